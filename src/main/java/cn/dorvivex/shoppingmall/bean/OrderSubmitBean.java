/*
 * Holds the fields of one order submission; coupon_sn and invoice default to empty strings and
 * quantity defaults to 0.
 */
package cn.dorvivex.shoppingmall.bean;

public class OrderSubmitBean extends BaseBean {
    public int store_id;
    public String spec_id;
    public String spec_ids;
    public int quantity = 0;

    public String coupon_sn = "";

    public String invoice = "";
    public int shipping_id;
    public String shipping_name;
    public int payment_id;
}
