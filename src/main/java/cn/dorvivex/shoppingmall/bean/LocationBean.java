/*
 * Location result whose text fields start as "" and never null until assigned, plus longitude and
 * latitude.
 */
package cn.dorvivex.shoppingmall.bean;

public class LocationBean {
    public RegionBean regionBean;
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String address = "";
    public double longitude;
    public double latitude;
}
