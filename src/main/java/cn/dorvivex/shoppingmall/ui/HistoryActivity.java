/*
 * Lists browsing history by handing the adapter the list from GoodsHistory.getHistory(). The
 * header gets a back listener and a right-hand clear button whose action lives in
 * HistoryClearClickListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.CollectHistoryAdapter;
import cn.dorvivex.shoppingmall.common.GoodsHistory;

public class HistoryActivity extends BaseHeadActivity {
    private ListView listView;
    CollectHistoryAdapter historyAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history);
        this.initViews();
        this.setBackListener(new HistoryBackClickListener(this));
        this.setHeadTitle(this.getString(R.string.title_activity_view_history));
        this.historyAdapter = new CollectHistoryAdapter(this.context);
        // The adapter receives whatever list getHistory returns at creation time; nothing in this
        // class reloads it.
        this.historyAdapter.goods = GoodsHistory.getHistory();
        this.listView.setAdapter(this.historyAdapter);
        this.setRightButton("清空", new HistoryClearClickListener(this));
    }

    private void initViews() {
        this.listView = (ListView) findViewById(R.id.list);
    }
}
