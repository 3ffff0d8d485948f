/*
 * Opens the tapped message's html through NavigationHelper.openWebData, titled with the my-message
 * activity title string.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.common.NavigationHelper;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener {

    final MyMessageActivity activity;

    MyMessageItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * With one header view, tapping list position 1 reads messages.get(0).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position includes header views, so subtract them to index the adapter data.
        NavigationHelper.openWebData(activity.context, activity.getString(R.string.title_activity_my_message),
                activity.messageAdapter.messages.get(position - ((ListView) activity.listView.getRefreshableView()).getHeaderViewsCount()).html);
    }
}
