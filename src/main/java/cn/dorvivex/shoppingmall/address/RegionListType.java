/*
 * Gson type token that captures List<RegionBean> for parsing the region JSON; the task reference
 * is only stored.
 */
package cn.dorvivex.shoppingmall.address;

import cn.dorvivex.shoppingmall.bean.RegionBean;

import java.util.List;

/**
 * 解析地区列表时使用的类型标记
 */
class RegionListType extends com.google.gson.reflect.TypeToken<List<RegionBean>> {
    final RegionLoadTask task;

    RegionListType(RegionLoadTask task) {
        super();
        this.task = task;
    }
}
