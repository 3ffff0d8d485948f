/*
 * Holds one collected store with its add time, rating, address, coordinates as strings, distance
 * text and open state.
 */
package cn.dorvivex.shoppingmall.bean;

public class StoreCollectBean extends BaseBean {
    public String region_name;
    public String store_logo;
    public String store_name;
    public int store_id;
    public long add_time;
    public int praise_rate_int;
    public String address;
    public String lng;
    public String lat;
    public String distance;
    public int state;//0 休息
}
