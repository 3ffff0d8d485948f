/*
 * Captures the generic type List<SearchHotKeywordBean> so Gson can deserialize the hot keyword
 * list. The stored callback is only held and plays no part in that type.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.SearchHotKeywordBean;

import java.util.List;

class SearchHotKeywordTypeToken extends com.google.gson.reflect.TypeToken<List<SearchHotKeywordBean>> {

    final SearchActivity.HotKeywordCallback task;

    SearchHotKeywordTypeToken(final SearchActivity.HotKeywordCallback task) {
        this.task = task;
    }

}
