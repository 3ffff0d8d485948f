/*
 * Searches one store's goods by keyword and lists the results in a paged pull-to-refresh list
 * under a header row that names the current search. A search from the button or the editor action
 * checks the input, stores the keyword, requests page 1 and hides the keyboard. Pulling from the
 * end asks for the next page with the same keyword. Each SearchResultCallback copies isRefresh
 * when it is created, so a new search clears old results and uses a progress dialog, while later
 * pages append and use the list's refresh indicator.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.SearchGoodsAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class StoreDetailGoodsSearchActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout headArea;
	private ImageButton backButton;
	private EditText searchInput;
	private Button searchButton;
	private View headerView;
	private TextView keywordView;
	PullToRefreshListView listView;
	SearchGoodsAdapter adapter;
	public static final String EXTRA_STORE_ID = "extras_store_id";
	private int storeId;
	/**
	 * Sent as the page limit and compared with each result size to decide whether paging
	 * continues.
	 */
	private int pageSize = 20;
    private boolean isRefresh = true;
    /**
     * Last accepted keyword; next-page loads reuse it, so text edited in the input without
     * searching again does not change paging.
     */
    private String keyword = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_store_detail_goods_search);
		headerView = View.inflate(context, R.layout.head_search_result, null);
		initViews();
		initHeaderView();
		adapter = new SearchGoodsAdapter(context);
		// The keyword row is no item, so a tap on it opens nothing.
		((ListView)listView.getRefreshableView()).addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);
        // The header stays hidden until the first valid search makes it visible.
        headerView.setVisibility(View.GONE);
        // The store id must be in the intent extras, since getExtras() is read directly.
        storeId = getIntent().getExtras().getInt(EXTRA_STORE_ID);
        listView.setOnItemClickListener(new StoreDetailGoodsSearchItemClickListener(this));
        listView.setOnRefreshListener(new StoreDetailGoodsSearchRefreshListener(this));
		backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new StoreDetailGoodsSearchEditorActionListener(this));
	}
	/**
	 * Empty or whitespace-only input shows a toast and leaves the keyword, results and header as
	 * they were.
	 */
	final void searchFromInput() {
        String inputKeyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputKeyword)) {
            ToastUtil.show("请输入关键字", context);
        } else {
            keyword = inputKeyword;
            searchFirstPage();
            headerView.setVisibility(View.VISIBLE);
        }
    }
	@Override
	public void onClick(View v) {
		// Both the header back button and the search button route here by view id.
		switch (v.getId()) {
		case R.id.headLeftImageButton:
			finish();
			break;
		case R.id.search:
			searchFromInput();
			break;
		}
	}
	private void initHeaderView() {
        keywordView = (TextView) headerView.findViewById(R.id.keyword);
    }
	private void searchFirstPage() {
        isRefresh = true;
        // The header text is updated before the request is sent, so it names the new keyword even
        // while loading.
        keywordView.setText("当前搜索：" + keyword);
        addRequest(ApiRequests.searchGoodsInStore(context, storeId, keyword,1, pageSize, new SearchResultCallback(context)));
        // The keyboard is hidden after the request is queued, whether the search came from the
        // button or the editor action.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
	final void loadNextPage() {
        isRefresh = false;
        // The adapter's count excludes the header row added to the ListView, so 20 loaded items
        // give page 20/20+1 = 2.
        int currentPage = adapter.getCount() / pageSize + 1;
        addRequest(ApiRequests.searchGoodsInStore(context, storeId, keyword,currentPage, pageSize, new SearchResultCallback(context)));
    }
	private void initViews(){
		headArea = (LinearLayout) findViewById(R.id.headArea);
		backButton = (ImageButton) findViewById(R.id.headLeftImageButton);
		searchInput = (EditText) findViewById(R.id.searchInput);
		searchButton = (Button) findViewById(R.id.search);
		listView = (PullToRefreshListView) findViewById(R.id.list);
	}
	class SearchResultCallback extends JsonResponseHandler {
		// Whether this request is a new search, kept as it was when the request was sent.
		final boolean refresh = isRefresh;

		/**
		 * Only a new search asks the base handler for its progress dialog; next-page loads show
		 * the pull indicator in onStart instead.
		 */
		public SearchResultCallback(Context context) {
			super(context);
			if (isRefresh) {
				enableProgressDialog();
			}
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			Gson gson = new Gson();
			List list = gson.fromJson(response,new StoreDetailGoodsSearchTypeToken(this).getType());
			// A full page turns on pull-from-end for more; a shorter one, including zero results,
			// turns pulling off.
			if (list.size() == pageSize) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else if (list.size() < pageSize) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // 新的搜索替换旧的结果
            if (refresh) {
                adapter.goodsList.clear();
            }
            adapter.goodsList.addAll(list);
            Logger.debug("mAdapter.entities.size():" + adapter.goodsList.size());
            Logger.debug("mAdapter.getCount():" + adapter.getCount());
            adapter.notifyDataSetChanged();
		}
		@Override
		public void onFinish() {
			super.onFinish();
			// Uses the copied flag, so a search started in the meantime does not change how this
			// request finishes.
			if (!refresh) {
				listView.onRefreshComplete();
			}
		}
		@Override
		public void onStart() {
			super.onStart();
			if (!refresh) {
				listView.setRefreshing(true);
			}
		}
	}
}
