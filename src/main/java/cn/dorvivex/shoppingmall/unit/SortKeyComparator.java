/*
 * Orders regions by plain String compareTo of their sortKey, so pinyin keys sort cities
 * alphabetically. Both keys must be non-null.
 */
package cn.dorvivex.shoppingmall.unit;

import cn.dorvivex.shoppingmall.bean.RegionBean;

import java.util.Comparator;

/**
 * 按 sortKey（拼音）排序城市
 */
public class SortKeyComparator implements Comparator<RegionBean> {

    @Override
    public int compare(RegionBean lhs, RegionBean rhs) {
        return lhs.sortKey.compareTo(rhs.sortKey);
    }
}
