/*
 * Marks a tapped spec value as selected in GoodsSpecAdapter and shows that value's id in a text
 * view on the goods details screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.adapter.GoodsSpecAdapter;
import cn.dorvivex.shoppingmall.mnbean.GoodsDetailsBean;

class GoodsSpecItemClickListener implements AdapterView.OnItemClickListener {

    final MnCommodityDetailsActivity activity;
    final GoodsSpecAdapter adapter;
    final TextView textView;
    final GoodsDetailsBean.GoodsSpec spec;

    GoodsSpecItemClickListener(MnCommodityDetailsActivity activity, GoodsSpecAdapter adapter, TextView textView, GoodsDetailsBean.GoodsSpec spec) {
        this.activity = activity;
        this.adapter = adapter;
        this.textView = textView;
        this.spec = spec;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before notifyDataSetChanged so the redraw sees the new selection.
        adapter.selectedPosition=position;
        adapter.notifyDataSetChanged();
        // Position indexes spec.value directly: tapping row 1 shows spec.value.get(1).id. Joining
        // with a string gives setText text rather than a bare int.
        textView.setText("" + spec.value.get(position).id);
    }
}
