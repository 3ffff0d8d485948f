/*
 * Holds one store goods category id and its name.
 */
package cn.dorvivex.shoppingmall.bean;

public class StoreDetailCategoryBean extends BaseBean {
    public int cate_id;
    public String cate_name;
}
