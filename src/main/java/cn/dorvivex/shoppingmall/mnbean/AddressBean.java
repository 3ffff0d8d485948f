/*
 * Holds one saved delivery address of a user as public fields. Each region level is given twice:
 * an ID string and a display name. The class only carries data and adds no behaviour of its own.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：用户收货地址的实体类
 */
public class AddressBean extends BaseBean{
    public int id;
    public String consignee;
    public String email;
    public String country_id;
    public String province_id;
    public String city_id;
    public String district_id;
    public String address;
    public String zipcode;
    public String tel;
    public String mobile;
    public String best_time;
    public int default_address;
    public String country_name;
    public String province_name;
    public String city_name;
    public String district_name;
}
