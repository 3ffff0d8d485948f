/*
 * Holds store detail data: the store itself, goods counts, coupons, promotion and recommended
 * goods lists, and ads. It does not extend BaseBean, and its inner classes are non-static, so they
 * need an enclosing StoreDetailBean instance.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class StoreDetailBean{
    public Store store;
    public int all_goods_amount;
    public int recommended_goods_amount;
    public int new_goods_amount;

    public List<Coupon> coupon;
    public List<GoodsListBean> promotion;
    public List<Ad> ad;
    public List<GoodsListBean> recommend;

    public class Store {
        public String map_mark;
        public int state;
        public String region_name;
        public int store_id;
        public String store_logo;
        public String store_name;
        public int praise_rate_int;
        public int refund;//7天无理由
        public int facepay;//当面付款
        public int immediately;//即时送达
        public String address;
        public String lat;
        public String lng;
        public String open;
        public int efficiency_rate;//效率
        public int service_rate;//服务
        public boolean is_collect;
        public String shipping_area;
        /**
         * Both flags start true, so they read true unless a value is assigned.
         */
        public boolean autonym = true;
        public boolean material = true;
    }

    public class Coupon {
        public int coupon_id;
        public String coupon_name;
        /**
         * Kept as a String here, unlike the float coupon_value in OrderReviewBean.
         */
        public String coupon_value;
    }

    public class Ad {
        public String image;
        public int goods_id;
    }
}
