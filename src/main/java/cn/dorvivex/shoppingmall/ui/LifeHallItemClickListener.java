/*
 * Opens MnCommodityDetailsActivity for the tapped goods item, passing its id under the goods_id
 * extra.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LifeHallItemClickListener implements AdapterView.OnItemClickListener {

    final MnLifeHallActivity activity;

    LifeHallItemClickListener(MnLifeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Intent is kept in the activity's intent field; position indexes goodsList directly,
        // so row 0 maps to goodsList.get(0).
        activity.intent = new Intent();
        activity.intent.putExtra("goods_id", activity.goodsList.get(position).getId());
        activity.intent.setClass(activity.getApplication(), MnCommodityDetailsActivity.class);
        activity.startActivity(activity.intent);
    }
}
