/*
 * Holds one store category with a client-side selection flag that starts false.
 */
package cn.dorvivex.shoppingmall.bean;

public class StoreCategoryBean extends BaseBean {
    public int cate_id;
    public String cate_name;
    public boolean isSelete = false;
}
