/*
 * Holds a store summary with service flags, rating and location.
 */
package cn.dorvivex.shoppingmall.bean;

public class StoreBean extends BaseBean {
    public int state;
    public String region_name;
    public int store_id;
    public String store_logo;
    public String store_name;
    public int refund;//7天无理由
    public int facepay;//当面付款
    public int immediately;//即时送达
    public float praise_rate;//好评率
    public String address;
    public String lat;
    public String lng;

    /**
     * These three fields start at 0 or empty strings, and only callers fill them, never this
     * class.
     */
    public int praise_rate_int = 0;
    public String map_mark = "";
    public String distance_str = "";

}
