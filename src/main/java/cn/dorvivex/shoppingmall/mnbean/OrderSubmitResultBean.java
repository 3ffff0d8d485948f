/*
 * Holds the reply to submitting an order: the new order id, a log id, and an order_info block with
 * serial number, payment code, amount and texts for payment.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：提交订单的实体类
 * 类型：对象
 * 名称：OrderSubmitResultBean.java
 */
public class OrderSubmitResultBean extends BaseBean{
    public String order_id;//订单编号
    public String log_id;
    public OrderInfoBean order_info;

    public class OrderInfoBean{
        public String order_sn;
        public String pay_code;
        public String desc;
        public String subject;
        public String order_amount;
        public String order_id;
    }
}
