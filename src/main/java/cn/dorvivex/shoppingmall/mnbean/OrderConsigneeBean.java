/*
 * Holds one delivery address for an order, with region codes and region display names side by
 * side. It has the same fields as OrderBean's inner OrderConsigneeBean, but it is a separate
 * top-level type that extends BaseBean.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：收货的实体类
 * 类型：收货
 * 名称：OrderConsigneeBean.java
 */
public class OrderConsigneeBean extends BaseBean {

    public String address;
    public String city_name;
    public String country_name;
    public String address_name;
    public String district;
    public String sign_building;
    public String consignee;
    public String country;
    public String mobile;
    public String zipcode;
    public String district_name;
    public String province;
    /**
     * id is the only int field; every other field is a string.
     */
    public int id;
    public String best_time;
    public String city;
    public String province_name;
    public String email;
    public String tel;
}
