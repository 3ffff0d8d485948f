/*
 * Shows orders of status "all" in a pull-to-refresh list that pages through results ten at a time.
 * The page field selects the page each request asks for. The callback replaces the adapter's list
 * when page is 1 and appends otherwise, and it steps page back after a failed next-page request.
 * Pull-down and resume reset to page 1, pull-up advances the page, and every request ends by
 * closing the refresh indicator.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.OrderListAdapter;
import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.apache.http.Header;

public class MnAllOrderFragment extends BaseHeadFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private View rootView = null;
    private OrderListAdapter adapter;
    /**
     * One-based page number; any reply that arrives while this is above 1 is appended rather than
     * replacing the list.
     */
    private int page = 1;
    private int pageSize = 10;
    private String status = "all";
    private PullToRefreshListView listView;
    /**
     * Only the first callback created shows a loading message; its constructor clears this flag.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_list, null);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list);

        // 设置下拉刷新模式(下拉与上提)
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // In the pull-to-refresh library, (false, true) addresses the bottom pull-up indicator and
        // (true, false) the top pull-down one.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据...");

        listView.setOnRefreshListener(this);

        adapter = new OrderListAdapter(getActivity());
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes.
        page = 1;
        loadOrders();
    }

    public void loadOrders() {
        // A new callback is made for each request. It reads page when the reply arrives, not when
        // the request is sent.
        ApiRequests.fetchOrderList(getActivity(), page, pageSize, status,
                new AllOrderCallback(getActivity()));
    }

    class AllOrderCallback extends JsonResponseHandler {

        public AllOrderCallback(Context context) {
            super(context);
            if (firstLoad) {
                withMessage("正在加载列表,请稍候...");
                firstLoad = false;
            }
            //失败不提示信息。
            disableToast();
        }

        @Override
        public void handleString(String data) {
            super.handleString(data);
            Gson gson = new Gson();

            List<OrderListBean> orders = gson.fromJson(data, new TypeToken<List<OrderListBean>>() {
            }.getType());
            Logger.debug(orders.toString());
            // For example, after three pages have been appended, a resume sets page to 1 and the
            // reply replaces the list with the first ten orders.
            if (page == 1) {
                adapter.replaceOrders(orders);
            } else {
                adapter.appendOrders(orders);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            // A next page that failed is asked for again on the next pull-up.
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs whether the request succeeded or failed, so the refresh indicator never stays
            // spinning.
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        adapter.orders.clear();
        // The list is emptied before the reload starts, so old orders are not shown while the
        // request runs.
        adapter.notifyDataSetChanged();
        page = 1;
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 数据新增一页
        page++;
        // For example, from page 2 this requests page 3; if that fails, onFailure sets page back
        // to 2.
        loadOrders();
    }
}
