/*
 * Coupon record with its value, minimum amount, use and remaining counts, and start and end times
 * held as longs; it prints as JSON through BaseBean.
 */
package cn.dorvivex.shoppingmall.bean;

public class CouponBean extends BaseBean {
    public int valid;
    public int coupon_id;
    public String coupon_name;
    public long start_time;
    public long end_time;
    public float coupon_value;
    public int coupon_sn;
    public float min_amount;
    public int if_issue;
    public int use_times;
    public int remain_times;
    public String store_name;
}
