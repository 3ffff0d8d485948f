/*
 * Holds one collected goods entry: int ids, three float prices and a nested image record with
 * three image strings.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：商品收藏
 * 类型：对象
 * 名称：GoodsCollectBean.java
 */
public class GoodsCollectBean extends BaseBean {

    public int rec_id;
    public int goods_id;
    public String name;
    public String brief;
    public float shop_price;
    public float market_price;
    public float promote_price;
    public Image img;

    /**
     * Image is a non-static inner class, so building one by hand needs an enclosing instance, e.g.
     * bean.new Image().
     */
    public class Image extends BaseBean {

        public String url;
        public String thumb;
        public String small;
    }
}
