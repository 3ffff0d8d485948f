/*
 * Plain data holder for a delivery address: recipient, phone, region ids and names, and a default
 * flag that starts at 0.
 */
package cn.dorvivex.shoppingmall.bean;

public class AddressBean extends BaseBean {
    public int addr_id;
    public String consignee;
    public int is_default = 0;
    public int province_id;
    public int city_id;
    public int district_id;
    public String region_name;
    public String address;
    public String phone_mob;
    public String province_name;
    public String city_name;
    public String district_name;
}
