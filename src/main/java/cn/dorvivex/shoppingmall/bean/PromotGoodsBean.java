/*
 * Public fields for one promoted goods entry: name, store, image, id and price.
 */
package cn.dorvivex.shoppingmall.bean;

public class PromotGoodsBean extends BaseBean {
    public String goods_name;
    public int store_id;
    public String default_image;
    public int goods_id;
    public float price;
}
