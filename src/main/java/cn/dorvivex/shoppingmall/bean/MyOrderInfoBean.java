/*
 * Order summary in which every field, including ids, amounts and counts, is a String, so callers
 * must parse before doing arithmetic. Each Goods entry carries its own Img with thumb, url and
 * small image strings, and the whole object prints as JSON through BaseBean.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class MyOrderInfoBean extends BaseBean {
    public String order_id;
    public String order_sn;
    public String order_status;
    public String buy_type;
    public String total_fee;
    public String log_id;
    public String consignee;
    public String tel;
    public String integral;
    public String address;
    public String country_name;
    public String formated_add_time;
    public String formated_shipping_fee;
    public String province_name;
    public String city_name;
    public String district_name;
    public List<Goods> goods_list;

    /**
     * Per-line goods record; subtotal, goods_number and prices are strings as well.
     */
    public class Goods {
        public String goods_id;
        public String name;
        public String subtotal;
        public String rec_id;
        public String formated_shop_price;
        public Img img;
        public String goods_number;

        public class Img {
            public String thumb;
            public String url;
            public String small;
        }
    }
}
