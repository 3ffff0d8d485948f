/*
 * Clears the search history in both the stored records and the history adapter's list. It then
 * refreshes the list and lets the activity show or hide its footer, which depends on whether any
 * records remain.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import cn.dorvivex.shoppingmall.common.SearchHistory;

class SearchClearHistoryListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClearHistoryListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 清空本地搜索历史
        SearchHistory.clearSearchRecords();
        // 刷新视图
        activity.historyAdapter.records.clear();
        activity.historyAdapter.notifyDataSetChanged();
        // 显示/隐藏页脚
        activity.updateFooterVisibility();
    }

}
