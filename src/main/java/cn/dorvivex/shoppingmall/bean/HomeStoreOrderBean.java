/*
 * Sort option with a type and name, and an isSelete flag that starts false.
 */
package cn.dorvivex.shoppingmall.bean;

public class HomeStoreOrderBean extends BaseBean {
    public String type;
    public String name;

    public boolean isSelete = false;
}
