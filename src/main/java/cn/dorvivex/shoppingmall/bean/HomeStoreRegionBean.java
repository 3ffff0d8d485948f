/*
 * Region group: one RegionBean, its child regions, a selected flag, and childSelete, which starts
 * at -1, below any list index.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class HomeStoreRegionBean extends BaseBean {
    public RegionBean regionBean;
    public List<RegionBean> regions;
    public boolean isSelete = false;
    public int childSelete = -1;
}
