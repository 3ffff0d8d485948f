/*
 * Minimal goods entry for lists: id, name, thumbnail and a float price.
 */
package cn.dorvivex.shoppingmall.bean;

public class GoodsListBean {
    public int goods_id;
    public String goods_name;
    public String thumbnail;
    public float price;
}
