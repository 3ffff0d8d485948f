/*
 * Shows paged store search results for the keyword given to newInstance, reusing
 * NearbyStoreListAdapter for the rows. The first onCreateView builds a pull-to-refresh list whose
 * header shows the keyword, then loads page 1. SearchStoreRefreshListener calls loadNextPage when
 * the user pulls from the end. The isRefresh flag, set before each request, lets the one callback
 * class choose between the full loading indicator and the list's refresh spinner. Each reply is
 * added to adapter.stores, and a short page turns pulling off.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.NearbyStoreListAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class SearchStoreFragment extends BaseHeadFragment {

	public static final String EXTRAS_KEYWORD = "extras_keyword";

	private View rootView;
	private View headerView;
	
    PullToRefreshListView listView;
    NearbyStoreListAdapter adapter;
	private TextView keywordView;

	/**
	 * Sent as the page size and compared with each reply to tell whether another page may exist.
	 */
	private int pageSize = 20;
	/**
	 * True for page 1 and false for later pages; SearchStoreCallback reads it when a request
	 * starts and when it finishes.
	 */
	private boolean isRefresh = true;

	private String keyword = "";

	public static SearchStoreFragment newInstance(String keyword) {
		SearchStoreFragment fragment = new SearchStoreFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRAS_KEYWORD, keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the view is recreated, the cached root is detached and reused, so results stay and
		// no request is repeated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			super.onCreateView(inflater, container, savedInstanceState);
			rootView = inflater.inflate(R.layout.fragment_search_store,
					container, false);
			headerView = inflater.inflate(R.layout.head_search_result, null);
			hideHeadArea();
			// initKeywordView depends only on headerView, so it can run before the content view is
			// set up.
			initKeywordView();
			rootView = addContentView(rootView);
			bindViews(rootView);

			hideHeadArea();
            // Added before setAdapter, since older ListView versions reject addHeaderView once an
            // adapter is set. Not selectable, so a tap on it is no result's tap.
            listView.getRefreshableView().addHeaderView(headerView, null, false);

			// Read before the header text and the first request use it; getArguments must be
			// non-null, so the fragment must be created through newInstance.
			keyword = getArguments().getString(EXTRAS_KEYWORD);

			adapter = new NearbyStoreListAdapter(getActivity());
			listView.setAdapter(adapter);
			keywordView.setText("当前搜索：" + keyword);
			// 点击Item
            listView.setOnItemClickListener(new SearchStoreItemClickListener(this));
            // Pulling is off until a full page of stores arrives.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);

			// 下拉刷新
            listView.setOnRefreshListener(new SearchStoreRefreshListener(this));

            listView.getRefreshableView().setSelector(R.color.transparent);

			// 加载数据，显示Loading状态
			loadFirstPage();
		}
		return rootView;
	}

	private void bindViews(View rootView) {
		this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
	}

	/**
	 * 加载第一页
	 */
	private void loadFirstPage() {
		// Only the first onCreateView calls this, and it does not clear existing stores.
		isRefresh = true;
		addRequest(ApiRequests.searchStores(getActivity(), keyword, 1, pageSize,
				new SearchStoreCallback(getActivity())));
	}	
	
	private void initKeywordView() {
		keywordView = (TextView) headerView.findViewById(R.id.keyword);
	}	

	/**
	 * 加载下一页
	 */
	final void loadNextPage() {
	     isRefresh = false;

	        // For example, 20 stores already loaded give 20 / 20 + 1 = page 2.
	        int currentSize = adapter.getCount();
	        int page = currentSize / pageSize + 1;

	        addRequest(ApiRequests.searchStores(
	                getActivity(),
	                keyword,
	                page,
	                pageSize,
	                new SearchStoreCallback(getActivity())));
	}
	
	/**
	 * 搜索商铺回调
	 */
	class SearchStoreCallback extends JsonResponseHandler {

		public SearchStoreCallback(Context context) {
			super(context);
			disableToast();
		}

		@Override
		public void handleString(String responseString) {
			super.handleString(responseString);
			List stores = new com.google.gson.Gson().fromJson(responseString,
                    new SearchStoreTypeToken(this).getType());
			// A full page leaves pulling from the end enabled; a shorter one, including an empty
			// one, disables it. For example, 20 stores keep paging, while 12 stop it.
			if (stores.size() == pageSize) {
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else if (stores.size() < pageSize) {
				// 已经全部加载完成
                listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}

			// Stores are appended, so each page extends the list.
			adapter.stores.addAll(stores);

			Logger.debug("mAdapter.entities.size():" + adapter.stores.size());
			Logger.debug("mAdapter.getCount():" + adapter.getCount());

			adapter.notifyDataSetChanged();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// The flag is read when the callback fires, so it reflects the latest loadFirstPage or
			// loadNextPage call.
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
