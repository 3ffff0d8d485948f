/*
 * Product detail split into a Goods part and a Store part. Goods holds the image list, parameter
 * pairs (CanShu) and the per-spec Spec list, each Spec carrying its own price, stock and two spec
 * values. ShopCartManager.buildCartBean reads store id, name and logo from Store, and from Goods
 * it takes the spec list, matched on spec_id, plus the two spec names. The boolean flags start as
 * false and the spec names as "" until the fields are filled.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class GoodsDetailBean{
    public Goods goods;
    public Store store;

    public class Goods {
        public List<Image> image;
        public boolean is_collect = false;
        public boolean isSupportCod = false;
        public boolean isSupportFastDeliver = false;
        public boolean isSupportReturnGoods = false;
        public int sales;
        public String thumbnail;
        public int goods_id;
        public int store_id;
        public String goods_name;
        public String description;
        public String default_image;
        public float price;
        public float reference_price;
        public int collect;
        public int spec_id;
        /**
         * Because these default to "", the "name:value name:value" cart label built from them
         * never contains the text "null" for a spec name.
         */
        public String spec_name_1 = "";
        public String spec_name_2 = "";
        public List<CanShu> canshu;
        public List<Spec> spec;
    }

    public class Image {
        public String thumbnail;
        public String image_url;
    }

    public class Store {
        public int service_rate;
        public int facepay;
        public int immediately;
        public int refund;
        public int efficiency_rate;
        public String region_name;
        public int state;
        public String shipping_area;
        public String address;
        public int store_id;
        public String store_name;
        public int praise_rate_int;
        public String store_logo;
    }

    /**
     * One buyable variant; buildCartBean takes its price, stock, spec_id and spec_1/spec_2 values
     * when spec_id matches.
     */
    public class Spec {
        public float price;
        public float reference_price;
        public int spec_id;
        public String spec_1;
        public String spec_2;
        public String sku;
        public int stock;
    }

    public class CanShu {
        public String canshu;
        public String canshu_name;
    }
}
