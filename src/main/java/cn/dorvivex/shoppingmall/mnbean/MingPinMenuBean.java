/*
 * Holds a category name and id as public String fields, on top of BaseBean.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：名品推荐的样式布局
 * 类型：对象
 * 名称：MingPinMenuBean.java
 */
public class MingPinMenuBean extends BaseBean {

    public String cat_name;
    /**
     * cat_id is kept as a String, not an int.
     */
    public String cat_id;
}
