/*
 * Holds one level of region choices for address entry: a list of id and name string pairs, plus
 * the field more.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：收货地址省市区信息
 * 类型：对象
 * 名称：RegionBean.java
 */
public class RegionBean extends BaseBean {

    public String more;
    public List<RegionListBean> regions;

    public class RegionListBean  {
        public String id;
        public String name;
    }
}
