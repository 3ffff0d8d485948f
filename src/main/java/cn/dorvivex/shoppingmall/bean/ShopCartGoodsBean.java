/*
 * Holds one cart line item with its spec, stock, price and image data.
 */
package cn.dorvivex.shoppingmall.bean;

public class ShopCartGoodsBean extends BaseBean {
    /**
     * Client-side selection flag that is false on every new instance until a caller sets it.
     */
    public boolean isSelect = false;
    public int cart_id;
    public String goods_name;
    public String goods_attr;
    public int goods_number;
    public float price;
    public int spec_id;
    public int stock;

    public String spec_name_1;
    public String spec_name_2;
    public String cover;
    public int store_id;
    public int goods_id;

}
