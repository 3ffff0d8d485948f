/*
 * Holds the order-review data as public fields: a list of stores, each with its shipping, payment
 * and coupon options and its goods lines, plus the buyer's saved addresses. The inner classes are
 * not static, so each of their instances belongs to an enclosing OrderReviewBean and cannot be
 * built on its own.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class OrderReviewBean extends BaseBean {
    public List<Store> stores;

    public List<AddressNewBean> my_address;

    public class Store {
        public String type;
        public String otype;//卖家描述
        public int store_id;
        public String store_name;
        public List<ShippingMethod> shipping_methods;
        /**
         * Starts at 0 and this class never changes it; the same holds for seletePayment and
         * seleteCoupon, which only callers assign.
         */
        public int seleteShippingMethod = 0;
        public List<Payment> payment;
        public int seletePayment = 0;
        public int quantity;
        public float amount;
        public boolean allow_coupon;

        public List<Coupon> coupon;
        public int seleteCoupon = 0;

        public List<Goods> items;

        //发票
        public int invoice_type = 0;//0:不要发票 1发票
        /**
         * Defaults to an empty string rather than null, so it can be concatenated or sent without
         * a null check.
         */
        public String invoice_name = "";
        public int invoice = 0;//0 个人 1单位
    }

    public class ShippingMethod {
        public int shipping_id;
        public String shipping_name;
        public float first_price;
        public float step_price;
        public String shipping_desc;
    }

    public class Payment {
        public int payment_id;
        public String payment_name;
        public String payment_desc;
    }

    public class Coupon {
        public String coupon_name;
        public String coupon_sn;
        public float min_amount;
        public float coupon_value;
        public int coupon_id;
    }

    public class Goods {
        public String specification;
        public String spec_1;
        public String spec_2;
        public int rec_id;
        public int goods_id;
        public String goods_name;
        public int store_id;
        public String goods_image;
        public float price;
        public int quantity;
        public float subtotal;
        public int spec_id;
        public int sotck;
    }
}
