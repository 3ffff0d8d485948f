/*
 * Holds one goods entry of a store with its image, name, price and id.
 */
package cn.dorvivex.shoppingmall.bean;

public class StoreGoodsBean extends BaseBean {
    public int store_id;
    public String default_image;
    public String goods_name;
    public float price;
    public int goods_id;
}
