/*
 * Holds one income figure, value, paired with the int month it belongs to.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：账户一定日内收入数据
 * 类型：对象
 * 名称：MyAccountBean.java
 */
public class MyAccountBean extends BaseBean {

    public float value;
    public int month;
}
