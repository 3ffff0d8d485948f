/*
 * Full order record with amounts as floats, status and payment strings, a list of ordered Goods
 * and a single Contact block. It prints as JSON through BaseBean.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class OrderDetailBean extends BaseBean {
    public int evaluation_status;
    public int order_id;
    public String order_sn;
    public int placetime;
    public float discount;
    public float goods_amount;
    public float shipping_fee;
    public float order_amount;
    public String order_status;
    public String payment_name;
    public String shipping;
    public String payment_id;
    public String seller_name;
    public String postscript;
    public List<Goods> orderitems;
    public Contact contact;

    /**
     * One ordered line with price, quantity and rating fields; is_comment starts at 0, and the
     * spec field is named sepc_id.
     */
    public class Goods {
        public int order_id;
        public int rec_id;
        public int goods_id;
        public int sepc_id;
        public String goods_name;
        public float price;
        public int quantity;
        public int evaluation;
        public String comment;
        public String specification;
        public String goods_image;
        public int is_valid;
        public int credit_value;
        public int is_comment = 0;
    }

    /**
     * Delivery contact for the order, with mobile and landline phones and invoice text.
     */
    public class Contact {
        public int order_id;
        public String consignee;
        public String region_name;
        public String address;
        public String phone_mob;
        public String phone_tel;
        public String invoice;
    }
}
