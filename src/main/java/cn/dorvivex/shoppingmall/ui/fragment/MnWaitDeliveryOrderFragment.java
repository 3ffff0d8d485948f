/*
 * Shows the user's orders with status "await_ship", ten per page, in a list that can be pulled
 * down to reload and pulled up for more. page holds the last page asked for. A resume or pull-down
 * sets it to 1 and the response replaces the adapter's orders, while a pull-up raises it and the
 * response is appended. A failed later page puts page back, and every finished request ends the
 * pull animation.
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
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.apache.http.Header;

public class MnWaitDeliveryOrderFragment extends BaseHeadFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private View rootView;
    private PullToRefreshListView listView;
    private OrderListAdapter adapter;

    private int page = 1;
    private int pageSize = 10;
    private boolean loadingMore;

    private String orderStatus = "await_ship";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_list, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
        // BOTH enables pulling from either end. The proxy for (false, true) sets the labels at the
        // end of the list, and (true, false) sets those at the top.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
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
        ApiRequests.fetchOrderList(getActivity(), page, pageSize, orderStatus, new DeliveryOrderCallback(getActivity()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The header shows when this refresh happened, as date and time in abbreviated form.
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The old rows are cleared at once, before the new page 1 arrives.
        adapter.orders.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The callback built inside loadOrders reads and clears loadingMore, so only a pull-up
        // load shows the loading message.
        loadingMore = true;
        page++;
        loadOrders();
    }

    class DeliveryOrderCallback extends JsonResponseHandler {

        public DeliveryOrderCallback(Context context) {
            super(context);
            if (loadingMore) {
                withMessage("正在加载列表,请稍候...");
                loadingMore = false;
            }
            disableToast();
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The type from WaitDeliveryOrderTypeToken tells Gson what element type the list
            // holds.
            List data = gson.fromJson(content, new WaitDeliveryOrderTypeToken(this).getType());
            Logger.log(data.toString());
            // page still holds the number that was asked for, so page 1 replaces the list and any
            // later page adds to it. For example, after two pull-ups, page 3's ten orders follow
            // the first twenty.
            if (page == 1) { // 初次加载
                adapter.replaceOrders(data);
            } else {
                adapter.appendOrders(data);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            // A next page that failed is asked for again on the next pull-up.
            if (page > 1) {
                // Page 1 is never lowered, so page stays at least 1.
                page--;
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the pull indicator when the request finishes.
            listView.onRefreshComplete();
        }
    }
}
