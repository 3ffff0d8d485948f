/*
 * Opens the search results for a tapped hot keyword.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchHotItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchHotItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 produces no action. Positions above 0 index the adapter's keywords directly
        // with no header offset, so position 3 opens keywords.get(3).
        if (position > 0) {
            Intent intent = new Intent(activity.context, SearchResultActivity.class);
            intent.putExtra("extras_keyword", activity.hotAdapter.keywords.get(position).keyword);
            activity.startActivity(intent);
        }
    }

}
