/*
 * Shows the user's favourite stores in a pull-to-refresh list loaded 20 at a time. loadFirstPage
 * and loadNextPage both go through CollectCallback, and the shared isRefresh flag tells the
 * callback whether to clear the list first. Pulling from the end is switched on after a full page
 * arrives and off after a short one. A registered broadcast receiver reloads the first page when
 * the store-collect change action is sent, and it is unregistered in onDestroy.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.StoreCollectAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class StoreCollectActivity extends BaseHeadActivity {
	PullToRefreshListView collectList;
	StoreCollectAdapter collectAdapter;

	private CollectChangeReceiver changeReceiver;

	private boolean isRefresh;
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_store_collect);
		collectList = (PullToRefreshListView) findViewById(R.id.goodsList);
		collectAdapter = new StoreCollectAdapter(context);
		collectList.setAdapter(collectAdapter);
		// Paging starts disabled; CollectCallback turns on PULL_FROM_END once a full page comes
		// back.
		collectList.setMode(PullToRefreshBase.Mode.DISABLED);
		collectList.setOnRefreshListener(new StoreCollectRefreshListener(this));

		changeReceiver = new CollectChangeReceiver();
		// The action string here must match the one checked in onReceive, or broadcasts are
		// delivered but ignored.
		registerReceiver(changeReceiver, new IntentFilter(
				"cn.ddm.shoppingmail.aciton.store.collect.change"));

		((ListView) collectList.getRefreshableView()).setDividerHeight(1);

		loadFirstPage();

		setBackListener(new StoreCollectBackListener(this));
		setHeadTitle(getString(R.string.title_activity_goods_collect));

		collectList
				.setOnItemClickListener(new StoreCollectItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (changeReceiver != null) {
			unregisterReceiver(changeReceiver);
		}
	}

	private void loadFirstPage() {
		isRefresh = true;
		addRequest(ApiRequests.fetchFavoriteStores(context, 1,
				pageSize, new CollectCallback(context)));

	}

	final void loadNextPage() {
		// The next page number comes from the item count: 40 items with pageSize 20 gives page 3,
		// and 45 also gives 3 because integer division drops the remainder.
		isRefresh = false;
		int size = collectAdapter.getCount();
		int page = (size / pageSize) + 1;
		addRequest(ApiRequests.fetchFavoriteStores(context, page, pageSize,
				new CollectCallback(context)));
	}

	class CollectCallback extends JsonResponseHandler {

		public CollectCallback(Context context) {
			super(context);

		}

		@Override
		public void onStart() {
			super.onStart();
			// Only a next-page load shows the refresh indicator; the first load runs without it.
			if (!isRefresh) {
				collectList.setRefreshing(true);
			}

		}

		@Override
		public void handleString(String content) {
			super.handleString(content);
			List beans;
			com.google.gson.Gson gson = new com.google.gson.Gson();
			beans = gson.fromJson(content,
					new StoreCollectTypeToken(this).getType());
			// A first-page load empties the list so the response replaces it; a next-page load
			// appends to it.
			if (isRefresh) {  
				collectAdapter.collects.clear();
			}
			// Exactly pageSize items means more may follow, so pulling from the end is enabled;
			// fewer means the last page was reached, so pulling is disabled. A size above pageSize
			// matches neither branch and leaves the mode unchanged.
			if (beans.size() == pageSize) {  
				collectList.onRefreshComplete();
				collectList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else if (beans.size() < pageSize) { 
				collectList.onRefreshComplete();
				collectList.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			collectAdapter.collects.addAll(beans);
			collectAdapter.notifyDataSetChanged();

		}

		@Override
		public void onFinish() {
			super.onFinish();
			// onRefreshComplete also runs when the request ends, so the indicator stops whether or
			// not handleString completed.
			collectList.onRefreshComplete();
		}

	}

	class CollectChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("cn.ddm.shoppingmail.aciton.store.collect.change")) {
				loadFirstPage();
			}
		}

	}
}
