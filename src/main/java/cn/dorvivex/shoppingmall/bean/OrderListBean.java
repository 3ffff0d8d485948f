/*
 * Order entry for lists: seller and logo, status, float amounts, pay and order times as longs, and
 * the ordered Goods lines.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class OrderListBean extends BaseBean {
    public String seller_name;
    public int order_id;
    public String order_sn;
    public String order_status;
    public String payment_name;
    public long pay_time;
    public float shipping_fee;
    public float order_amount;
    public float goods_amount;
    public long order_time;
    public List<Goods> order_goods;
    public String store_logo;

    /**
     * One ordered line with spec, record and goods ids, quantity, a float price and a cover image.
     */
    public class Goods {
        public int spec_id;
        public int order_id;
        public int rec_id;
        public int goods_id;
        public String goods_name;
        public int quantity;
        public String specification;
        public float price;
        public String cover;
    }

}
