/*
 * Holds one goods search result with its store name, image, price and address, with the
 * coordinates kept as strings.
 */
package cn.dorvivex.shoppingmall.bean;

public class SearchGoodsBean extends BaseBean {
    public String goods_name;
    public String store_name;
    public String default_image;
    public float price;
    public int goods_id;
    public String address;
    public String lng;
    public String lat;
}
