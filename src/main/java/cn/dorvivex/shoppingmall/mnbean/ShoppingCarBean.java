/*
 * Holds cart data as a total block and a goods list, each behind a getter and setter; toString
 * prints both. It shares its field names with ShoppingCartBean but uses different types,
 * ShoppingCarTotalBean and ShoppingCarGoodsListBean, and keeps its fields private.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：购物车信息
 * 名称：ShoppingCarBean
 */
public class ShoppingCarBean implements Serializable{
    private ShoppingCarTotalBean total;
    private List<ShoppingCarGoodsListBean> goods_list;

    public ShoppingCarTotalBean getTotal() {
        return total;
    }

    public void setTotal(ShoppingCarTotalBean total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * bean.
     */
    public List<ShoppingCarGoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ShoppingCarGoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    @Override
    public String toString() {
        return "ShoppingCarBean{" +
                "total=" + total +
                ", goods_list=" + goods_list +
                '}';
    }
}
