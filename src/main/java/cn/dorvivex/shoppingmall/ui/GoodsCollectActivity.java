/*
 * Lists collected goods a page at a time. Both loadFirstPage and loadNextPage set the shared
 * reloading flag before requesting a page. CollectCallback reads that flag when the reply arrives:
 * it clears the list for a reload, switches pull-from-end on or off depending on whether a full
 * page came back, then appends the records. pageSize is used both for the request and for that
 * full-page test.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.CollectGoodsAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONArray;

public class GoodsCollectActivity extends BaseHeadActivity {
	PullToRefreshListView listView;

    public static CollectGoodsAdapter adapter;

	// true when the list is reloaded from the first page
	private boolean reloading;

	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_goods_collect);

		listView = (PullToRefreshListView) findViewById(R.id.goodsList);
        adapter = new CollectGoodsAdapter(context);
		listView.setAdapter(adapter);
		// Pulling stays off until the first reply returns a full page.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnRefreshListener(new GoodsCollectRefreshListener(this));
		((ListView) listView.getRefreshableView()).setDividerHeight(1);

		// reloading is set to true here, so onStart does not show the refresh indicator for the
		// first load.
		loadFirstPage();

		setBackListener(new GoodsCollectBackClickListener(this));
		setHeadTitle(getString(R.string.title_activity_goods_collect));

		listView.setOnItemClickListener(
				new GoodsCollectItemClickListener(this));
	}


	class CollectCallback extends JsonResponseHandler {
		public CollectCallback(Context context) {
			super(context);
		}

		@Override
		public void handleArray(JSONArray jsonArray) {
			super.handleArray(jsonArray);
			// Gson parses the whole array into the raw list type described by
			// GoodsCollectListType.
			List records = new Gson().fromJson(jsonArray.toString()
					, new GoodsCollectListType(this).getType());
			// The old items are cleared only when the reply arrives, so they stay visible until
			// then.
			if (reloading) {
				adapter.goods.clear();
			}

			// A full page means more may follow
			if (records.size() == pageSize) {
				// A reply longer than pageSize matches neither branch and leaves the mode
				// unchanged.
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else if (records.size() < pageSize) {
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			adapter.goods.addAll(records);
			adapter.notifyDataSetChanged();

		}

		@Override
		public void onFinish() {
			super.onFinish();
			listView.onRefreshComplete();

		}

		@Override
		public void onStart() {
			super.onStart();
			// The refresh indicator is shown only for next-page loads.
			if (!reloading) {
				listView.setRefreshing(true);
			}
		}
	}

	private void loadFirstPage() {
		reloading = true;
		addRequest(ApiRequests.fetchCollectList(context
				, 1, pageSize,
				new CollectCallback(context)));
	}

	final void loadNextPage() {
		reloading = false;

		int startSize = adapter.getCount();
		// The page to fetch comes from the item count. For example, 40 items gives 40 / 20 + 1 =
		// 3.
		int currentPage = startSize / pageSize + 1;
		addRequest(ApiRequests.fetchCollectList(context
				, currentPage, pageSize,
				new CollectCallback(context)));
	}
}
