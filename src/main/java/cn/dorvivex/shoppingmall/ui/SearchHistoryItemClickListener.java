/*
 * Opens the search results for a tapped history keyword.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchHistoryItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity.context, SearchResultActivity.class);
        // The ListView position counts header views, so the header count is subtracted to index
        // the records. For example, with one header, position 1 maps to record 0.
        intent.putExtra("extras_keyword", activity.historyAdapter.records.get(position - activity.contentList.getHeaderViewsCount()).keyword);
        activity.startActivity(intent);
    }

}
