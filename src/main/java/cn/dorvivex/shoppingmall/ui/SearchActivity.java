/*
 * Search entry screen with a keyword field, a list of past searches and a grid of hot keywords
 * fetched from the server. The list view holds both extra sections: the hot-keyword grid as its
 * header, and a clear-history button as its footer that is hidden while there is no history.
 * Searching a non-empty keyword opens SearchResultActivity, stores the keyword through
 * SearchHistory and refreshes the list from the returned records. When hot keywords arrive, a
 * label cell is prepended and the grid's height is set by hand from measured row heights.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.SearchHotAdapter;
import cn.dorvivex.shoppingmall.adapter.SearchRecordAdapter;
import cn.dorvivex.shoppingmall.bean.SearchHotKeywordBean;
import cn.dorvivex.shoppingmall.common.SearchHistory;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.List;

public class SearchActivity extends BaseActivity {
	ListView contentList;
	private LinearLayout headArea;
	private ImageButton backButton;
	private EditText searchInput;
	private Button searchButton;
	private GridView hotKeywordGrid;
	private Button clearCacheButton;

	private View headerView;
	private View footerView;

	SearchHotAdapter hotAdapter;
	SearchRecordAdapter historyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.activity_search);

		// Header and footer are inflated before the find methods run, since findHeaderViews and
		// findFooterViews search inside them.
		headerView = View.inflate(context, R.layout.head_search, null);
		footerView = View.inflate(context, R.layout.foot_search, null);

		findFooterViews();
		findMainViews();

		findHeaderViews();
		backButton.setOnClickListener(new SearchBackListener(this));
		// Header and footer are added before setAdapter; older Android versions allow
		// addHeaderView on a ListView only before an adapter is set.
		contentList.addHeaderView(headerView);
		contentList.addFooterView(footerView);
		historyAdapter = new SearchRecordAdapter(context);
		hotAdapter = new SearchHotAdapter(context);
		hotKeywordGrid.setAdapter(hotAdapter);
		// History is loaded before updateFooterVisibility, which reads records.size().
		historyAdapter.records = SearchHistory.getSearchRecords();
		contentList.setAdapter(historyAdapter);

		searchButton.setOnClickListener(new SearchSubmitClickListener(this));

		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		clearCacheButton.setOnClickListener(new SearchClearHistoryListener(this));

		contentList.setOnItemClickListener(new SearchHistoryItemClickListener(
				this));
		hotKeywordGrid
				.setOnItemClickListener(new SearchHotItemClickListener(this));
		searchInput
				.setOnEditorActionListener(new SearchInputEditorListener(this));

		updateFooterVisibility();
		// The hot-keyword request is registered through addRequest, and its callback fills the
		// grid later.
		addRequest(ApiRequests.fetchHotSearch(context,
				new HotKeywordCallback(context)));

	}

	final void updateFooterVisibility() {
		// An empty history hides the footer, so the clear button appears only when there is
		// something to clear.
		if (historyAdapter.records.size() <= 0) {
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	
	final void doSearch() {
		String keyword = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show("请输入关键字", context);
		} else {
			Intent intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword);
			startActivity(intent);
			// saveKeyword returns the updated record list, which replaces the adapter's list
			// before the refresh and the footer check.
			historyAdapter.records = SearchHistory.saveKeyword(keyword);
			historyAdapter.notifyDataSetChanged();
			updateFooterVisibility();
		}
	}

	private void findMainViews() {
		headArea =  (LinearLayout) findViewById(R.id.headArea);
		backButton =  (ImageButton) findViewById(R.id.headLeftImageButton);
		searchInput =  (EditText) findViewById(R.id.searchInput);
		searchButton =  (Button) findViewById(R.id.search);
		contentList =  (ListView) findViewById(R.id.content);
	}

	private void findFooterViews() {
		clearCacheButton =  (Button) footerView
				.findViewById(R.id.clearSearchCache);
	}

	private void findHeaderViews() {
		hotKeywordGrid = (GridView) headerView.findViewById(R.id.keyword);
	}


	
	class HotKeywordCallback extends JsonResponseHandler {

		public HotKeywordCallback(Context context) {
			super(context);
		}

		@Override
		public void handleString(String content) {
			super.handleString(content);
			List<SearchHotKeywordBean> keywords = null;
			com.google.gson.Gson gson = new com.google.gson.Gson();
			keywords = gson.fromJson(content,
					new SearchHotKeywordTypeToken(this).getType());
			SearchHotKeywordBean placeHolder = new SearchHotKeywordBean();
			placeHolder.keyword = "热门搜索：";
			// A placeholder bean holding the label text goes in at index 0, so the grid's first
			// cell shows the label and real keywords start at position 1.
			keywords.add(0, placeHolder);
			hotAdapter.keywords = keywords;
			hotAdapter.notifyDataSetChanged();

			// The grid sits inside a ListView header, so its height is computed here. Every fourth
			// item is taken as the start of a row, measured with an unspecified size (0) and
			// summed, and then the grid count minus one is added. With 9 keywords plus the label,
			// items 0, 4 and 8 are measured for three rows, and a grid count of 10 adds 9.
			int totalHeight = 0;
			for (int i = 0; i < hotAdapter.getCount(); i++) {
				if (i % 4 == 0) {
					View listItem = hotAdapter.getView(i, null, hotKeywordGrid);
					listItem.measure(0, 0); // 计算子项View 的宽高
					totalHeight += listItem.getMeasuredHeight(); // 累计每行的高度
				}
			}
			android.view.ViewGroup.LayoutParams params = hotKeywordGrid
					.getLayoutParams();
			params.height = totalHeight + hotKeywordGrid.getCount() - 1;
			hotKeywordGrid.setLayoutParams(params);

		}
	}
}
