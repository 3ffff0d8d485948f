/*
 * Holds one subordinate user for display: portrait, real name and user name, all as strings.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 名称：SubordinatesBean
 * 作用：下级
 */
public class SubordinatesBean extends BaseBean {

    public String portrait;
    public String real_name;
    public String user_name;
}
