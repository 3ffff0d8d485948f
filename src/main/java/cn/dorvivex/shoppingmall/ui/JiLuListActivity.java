/*
 * Shows a paged account record list in one of two modes chosen by the "fildes" extra. An empty
 * value gives the red-packet view with a withdraw button; anything else gives the points view, and
 * the adapter receives the same value as scoreSource. onCreate requests page 1 at once through
 * loadMore, and RecordListCallback then fills in the adapter's totals and records. The appending
 * flag, set before each request, tells the callback whether to replace or append records and
 * whether to show the refresh spinner.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.RecordAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.mnbean.JiLuBean;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class JiLuListActivity extends BaseHeadActivity {

    private PullToRefreshListView listView;
    private RecordAdapter recordAdapter;
    private String fildes;
    private boolean appending;
    /**
     * A response with exactly pageSize records is treated as possibly having more pages.
     */
    private int page = 1;
    private int pageSize = 10;
    private JiLuBean jiLuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu_list);
        setBackListener(new JiLuListBackClickListener(JiLuListActivity.this));
        fildes = getIntent().getStringExtra("fildes");
        if (TextUtils.isEmpty(fildes)) {
            setHeadTitle("红包");
            setRightButton("提现",new JiLuListWithdrawClickListener(JiLuListActivity.this));
        } else {
            setHeadTitle("积分");
        }

        initListView();
        loadMore();

    }


    final void refresh() {
        this.appending = false;
        // The next page is derived from how many records are already shown; 23 records with
        // pageSize 10 give 23 / 10 + 1 = 3.
        int nextPage = this.recordAdapter.getCount() / this.pageSize + 1;
        ApiRequests.fetchAccountDetail(context, nextPage, fildes, new RecordListCallback(this.context));

    }

    private void loadMore() {
        // Setting appending to true makes the callback replace the adapter's records and skip the
        // refresh spinner.
        this.appending = true;
        ApiRequests.fetchAccountDetail(context, this.page, fildes, new RecordListCallback(this.context));
    }

    private void initListView() {
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        this.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        // Pulling stays off until a full page arrives in the callback.
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.listView.setOnRefreshListener(new JiLuListRefreshListener(JiLuListActivity.this));
        this.recordAdapter = new RecordAdapter(this.context);
        this.recordAdapter.scoreSource = this.fildes;
        this.listView.setAdapter(this.recordAdapter);
    }

    class RecordListCallback extends JsonResponseHandler {
        public RecordListCallback(Context context) {
            super(context);
        }


        @Override
        public void handleString(String response) {
            super.handleString(response);
            jiLuBean = new Gson().fromJson(response, JiLuBean.class);
            Logger.log(jiLuBean.toString());
            recordAdapter.totalMoney = jiLuBean.surplus_amount;
            recordAdapter.totalScore = jiLuBean.integral_amount;

            // A full page switches to pull-from-end so more can be requested, and a short page
            // disables pulling; a page longer than pageSize changes neither mode.
            if (jiLuBean.detail.size() == pageSize) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else if (jiLuBean.detail.size() < pageSize) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.DISABLED);

            }

            // With appending set the whole list is replaced; otherwise the new records are added
            // to those already shown.
            if (appending) {
                recordAdapter.replaceRecords(jiLuBean.detail);
            } else {
                recordAdapter.appendRecords(jiLuBean.detail);
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Ends the refresh indicator here as well as in handleString.
            listView.onRefreshComplete();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!appending) {
                listView.setRefreshing(true);

            }
        }
    }

}
