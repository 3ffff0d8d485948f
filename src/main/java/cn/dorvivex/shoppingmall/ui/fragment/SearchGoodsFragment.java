/*
 * Shows paged goods search results for the keyword passed through newInstance. The first
 * onCreateView builds a pull-to-refresh list with a header that shows the keyword, then requests
 * page 1. Pulling from the end calls loadNextPage through SearchGoodsRefreshListener. isRefresh is
 * set before each request and tells the shared callback whether to drive the full loading
 * indicator or the list's refresh spinner. Each response is appended to the adapter, and its size
 * decides whether further pulls stay enabled.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.SearchGoodsAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class SearchGoodsFragment extends BaseHeadFragment {

	public static final String EXTRAS_KEYWORD = "extras_keyword";

	private View rootView;
	private View headerView;

    PullToRefreshListView listView;
    SearchGoodsAdapter adapter;
	private TextView keywordView;

	/**
	 * This size is both sent to the server and compared with each response to decide whether more
	 * pages exist.
	 */
	private int pageSize = 20;
	/**
	 * True for the first page and false for later ones; SearchGoodsCallback reads it in onStart
	 * and onFinish.
	 */
	private boolean isRefresh = true;

	private String keyword = "";

	public static SearchGoodsFragment newInstance(String keyword) {
		SearchGoodsFragment fragment = new SearchGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRAS_KEYWORD, keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A recreated view reuses the cached root after detaching it, so the keyword and results
		// are kept and no request repeats.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// 获取参数
			keyword = getArguments().getString(EXTRAS_KEYWORD);

			super.onCreateView(inflater, container, savedInstanceState);
			rootView = inflater.inflate(R.layout.fragment_search_goods,
					container, false);
			headerView = inflater.inflate(R.layout.head_search_result, null);
			hideHeadArea();
			rootView = addContentView(rootView);
			bindViews(rootView);
			initKeywordView();
			keywordView.setText("当前搜索：" + keyword);
			hideHeadArea();

            // Added before setAdapter, since older ListView versions reject addHeaderView once an
            // adapter is set. Not selectable, so a tap on it is no result's tap.
            listView.getRefreshableView().addHeaderView(headerView, null, false);

            listView.getRefreshableView().setSelector(R.color.transparent);
            // Pulling stays off until a full page arrives; the callback then switches the mode to
            // PULL_FROM_END.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);

			adapter = new SearchGoodsAdapter(getActivity());
			listView.setAdapter(adapter);

			// 点击Item
            listView.setOnItemClickListener(new SearchGoodsItemClickListener(this));

			// 下拉刷新
			listView.setOnRefreshListener(new SearchGoodsRefreshListener(this));

			// 加载第一页
			loadFirstPage();
		}
		return rootView;
	}

	private void bindViews(View rootView) {
		this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
	}

	private void initKeywordView() {
		keywordView = (TextView) headerView.findViewById(R.id.keyword);
	}

	/**
	 * 加载第一页
	 */
	private void loadFirstPage() {
		isRefresh = true;
		addRequest(ApiRequests.searchGoods(getActivity(), keyword, 1, pageSize,
				new SearchGoodsCallback(getActivity())));
	}

	/**
	 * 加载下一页
	 */
	final void loadNextPage() {
		isRefresh = false;

		// The next page is derived from how many results are already held; for example, 40 items
		// with a pageSize of 20 give 40 / 20 + 1 = page 3.
		int currentSize = adapter.getCount();
		int page = currentSize / pageSize + 1;

		addRequest(ApiRequests.searchGoods(getActivity(), keyword, page,
				pageSize, new SearchGoodsCallback(getActivity())));
	}


	/**
	 * 搜索商品回调
	 */
	class SearchGoodsCallback extends JsonResponseHandler {

		public SearchGoodsCallback(Context context) {
			super(context);
			disableToast();
		}

		@Override
		public void handleString(String responseString) {
			super.handleString(responseString);
			List goodses = new com.google.gson.Gson().fromJson(responseString,
                    new SearchGoodsTypeToken(this).getType());

			// Exactly pageSize items means more may follow, so pulling from the end is enabled;
			// fewer means this was the last page. For example, 20 of 20 keeps paging, while 7 or 0
			// stops it.
			if (goodses.size() == pageSize) {
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else if (goodses.size() < pageSize) {
				// 已经全部加载完成
                listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}

			// Results are appended to those already held, so each page extends the list rather
			// than replacing it.
			adapter.goodsList.addAll(goodses);

			Logger.debug("mAdapter.entities.size():" + adapter.goodsList.size());
			Logger.debug("mAdapter.getCount():" + adapter.getCount());

			adapter.notifyDataSetChanged();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// isRefresh is read when the callback fires, so it reflects the most recent load call,
			// not necessarily the one that started this request.
			if (isRefresh) {
				hideLoading();
			} else {
                listView.onRefreshComplete();
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			if (isRefresh) {
				showLoading();
			} else {
                listView.setRefreshing(true);
			}
		}
	}
}
