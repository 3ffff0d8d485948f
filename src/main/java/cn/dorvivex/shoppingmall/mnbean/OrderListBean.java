/*
 * Holds one order as listed: ids and status, money figures as formatted strings, an order_info
 * block for payment, and goods lines with images.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：所有订单请求  的实体类
 * 类型：对象
 * 名称：OrderListBean.java
 */
public class OrderListBean extends BaseBean{
    public List<OrderListBean.Goods> goods_list;
    public OrderListBean.OrderInfo order_info;
    /**
     * order_id is int here, while OrderInfo.order_id is a string, so convert one side before
     * comparing them.
     */
    public int order_id;
    public String order_sn;
    public String order_status;
    public String formated_shipping_fee;
    public String order_time;
    public String buy_type;
    public String total_fee;
    public String formated_integral_money;
    public String formated_bonus;
    public String integral;
    public String log_id;
    public class OrderInfo{
        public String order_sn;
        public String pay_code;
        public String order_amount;
        public String subject;
        public String desc;
        public String order_id;
    }
    public class Goods{
        public int goods_id;
        /**
         * formated_shop_price is a float, while subtotal is a string.
         */
        public float formated_shop_price;
        public int comment_status;  //评论状态。1-已评论，0-未评论
        public String name;

        public Img img;
        public int rec_id;
        public String subtotal;
        public int goods_number;

        /**
         * Img is nested two levels deep as non-static inner classes, so creating one by hand needs
         * a Goods instance.
         */
        public class Img {
            public String small;
            public String thumb;
            public String url;
        }
    }
}
