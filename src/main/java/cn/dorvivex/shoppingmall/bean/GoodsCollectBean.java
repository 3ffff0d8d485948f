/*
 * Saved-goods entry with spec id, price and added time; store_name starts as "" rather than null.
 */
package cn.dorvivex.shoppingmall.bean;

public class GoodsCollectBean extends BaseBean {
    public String store_name = "";
    public String default_image;
    public long add_time;
    public int spec_id;
    public String goods_name;
    public float price;
    public int goods_id;
}
