/*
 * Plain record of a value, an order_sn and a time, all held as strings.
 */
package cn.dorvivex.shoppingmall.bean;

public class BeanYueBean extends BaseBean {
    public String value;
    public String order_sn;
    public String time;
}
