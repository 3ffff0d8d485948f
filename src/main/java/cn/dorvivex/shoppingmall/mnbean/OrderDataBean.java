/*
 * Holds the order confirmation data: the consignee, goods lines with attribute lists, points
 * figures, and the shipping, payment and invoice choices. consignee uses the top-level
 * OrderConsigneeBean, since no inner class of that name exists here. Apart from goods_price and
 * goods_number, every value is a string, so callers must parse before doing arithmetic.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：提交订单信息的实体类
 * 类型：对象
 * 名称：OrderDataBean.java
 */
public class OrderDataBean extends BaseBean {
    //收货地址
    public OrderConsigneeBean consignee;
    //商品清单
    public List<OrderGoodsListBean> goods_list;
    //是否允许使用红包
    public String allow_use_bonus;
    public String exchange_integral;
    //您的积分数量
    public String your_integral;
    //您最多可以使用多少积分
    public String order_max_integral;
    //配送方式
    public List<OrderShippingListBean> shipping_list;
    //支付方式
    public List<OrderPaymentListBean> payment_list;
    //发票类型
    public List<OrderInvTypeListBean> inv_type_list;
    //发票内容种类
    public List<OrderInvContentListBean> inv_content_list;
    /**
     * These inner classes reuse the names of OrderBean's inner classes but are distinct types.
     * OrderDataBean.OrderGoodsListBean and OrderBean.OrderGoodsListBean cannot be assigned to each
     * other.
     */
    public class OrderGoodsListBean{
        public String goods_id;

        public String goods_name;

        public String goods_sn;

        public String market_price;

        public String parent_id;

        /**
         * goods_attr is a list of name and value pairs, where OrderBean keeps one string.
         */
        public List<GoodsAttr> goods_attr;

        public String goods_thumb;

        /**
         * goods_price is float and goods_number is int, so a line total is goods_price *
         * goods_number; e.g. 12.5 * 3 gives 37.5. subtotal below holds the figure as a string.
         */
        public float goods_price;

        public int goods_number;

        public String formated_market_price;
        public String formated_goods_price;
        public String formated_subtotal;
        public String is_real;
        public String extension_code;
        public String is_gift;
        public String is_shipping;
        public String rec_id;
        public String subtotal;
        public String user_id;

        public class GoodsAttr{
            public String value;

            public String name;
        }
    }
    //配送方式
    public class OrderShippingListBean{
        /**
         * Every shipping field is a string, including shipping_id and free_money, so a numeric
         * check such as the total against free_money needs parsing first.
         */
        public String support_cod;
        public String insure_formated;
        public String shipping_fee;
        public String shipping_code;
        public String format_shipping_fee;
        public String free_money;
        public String insure;
        public String shipping_id;
        public String shipping_name;
    }

    //支付方式
    public class OrderPaymentListBean{
        /**
         * Every payment field is a string, pay_id and pay_fee included.
         */
        public String pay_code;
        public String is_cod;
        public String pay_id;
        public String pay_name;
        public String pay_fee;
        public String format_pay_fee;
    }
    //发票类型
    public class OrderInvTypeListBean{
        public String value;
        public String id;
    }
    //发票内容种类
    public class OrderInvContentListBean{
        public String value;
        public String id;
    }
}
