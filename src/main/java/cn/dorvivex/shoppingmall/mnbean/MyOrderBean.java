/*
 * Holds the user's orders. data lists order entries. Each entry keeps its money fields as
 * preformatted strings, one order_info block for payment and a goods_list of line items with
 * images.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：我的订单
 * 类型：对象
 * 名称：MyOrderBean.java
 */
public class MyOrderBean extends BaseBean {
    public List<MyOrderDataBean> data;

    /**
     * All four nested classes are non-static and sit side by side in MyOrderBean, so creating any
     * of them by hand needs a MyOrderBean instance.
     */
    public class  MyOrderDataBean {

        public String order_id;
        public String order_sn;
        public String order_status;
        public String formated_shipping_fee;
        public String formated_bonus;
        public String total_fee;
        public String order_time;
        public String formated_integral_money;

        public MyOrderDataOrderInfoBean order_info;

        public List<MyOrderDataGoodsListBean> goods_list;
    }

    /**
     * Repeats the order_sn and order_id keys of MyOrderDataBean, and adds pay_code, the amount and
     * subject and description texts for payment.
     */
    public class MyOrderDataOrderInfoBean{
        public String order_sn;
        public String pay_code;
        public String order_amount;
        public String subject;
        public String desc;
        public String order_id;
    }

    public class MyOrderDataGoodsListBean{
        public String rec_id;
        public String comment_status;
        public String goods_id;
        public String name;

        public MyOrderDataGoodsListImgBean img;
        public String formated_shop_price;
        /**
         * subtotal and goods_number are strings, so any arithmetic on them needs parsing first.
         */
        public String subtotal;
        public String goods_number;
    }
    public class MyOrderDataGoodsListImgBean{
        public String url;
        public String thumb;
        public String small;
    }
}
