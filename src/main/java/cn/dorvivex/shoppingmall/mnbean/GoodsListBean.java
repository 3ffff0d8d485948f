/*
 * Serializable goods item whose id, pic, goods_name and price are all Strings. Callers must parse
 * price or id themselves before doing arithmetic or comparing them as numbers.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：商品列表中的一项
 */
public class GoodsListBean implements Serializable {
    private String id;
    private String pic;
    private String goods_name;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
