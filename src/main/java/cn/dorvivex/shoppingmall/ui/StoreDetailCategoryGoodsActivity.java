/*
 * Shows one store category's goods as a paged pull-to-refresh list. onCreate reads the category id
 * and title from the intent, installs the adapter and requests page 1. Each CategoryGoodsCallback
 * appends its page to the adapter and decides whether pulling from the end may load more. The
 * shared isRefresh flag picks between the full-screen loading indicator for the first page and the
 * list's own refresh indicator for later pages.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.StoreGoodsAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class StoreDetailCategoryGoodsActivity extends BaseHeadActivity {
    PullToRefreshListView goodsListView;
    public static final String EXTRA_TITLE = "ext_title";
    public static final String EXTRA_ID = "ext_id";
    private int categoryId;
    /**
     * Sent as the page limit and also used to judge whether another page may exist.
     */
    private int pageSize = 20;
    /**
     * Set by the load methods and read by the callback when it starts and finishes, not when it is
     * created.
     */
    private boolean isRefresh = true;
    private StoreGoodsAdapter adapter;
    private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Both extras are expected; getExtras() must return a bundle holding the id.
		categoryId = getIntent().getExtras().getInt(EXTRA_ID);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		setContentView(R.layout.activity_store_detail_category_goods);
        goodsListView = (PullToRefreshListView) findViewById(R.id.goodsList);
        adapter = new StoreGoodsAdapter(context);
        goodsListView.setAdapter(adapter);
        // Pulling stays off until a full first page arrives and enables it.
        goodsListView.setMode(PullToRefreshBase.Mode.DISABLED);
        goodsListView.setOnRefreshListener(new StoreDetailCategoryGoodsRefreshListener(this));
        this.setBackListener(new StoreDetailCategoryGoodsFinishListener(this));
        setHeadTitle(title);
        loadFirstPage();
	}
	private void loadFirstPage() {
    	isRefresh = true;
        Logger.debug("limit:" + pageSize);
        addRequest(ApiRequests.fetchGoodsByCate(context, categoryId, 1, pageSize, new CategoryGoodsCallback(context)));
    }
	final void loadNextPage() {
        isRefresh = false;
        // The page number comes from the items already loaded: 40 items with pageSize 20 give
        // 40/20+1 = 3, which holds only while every earlier page was full.
        int currentPage = adapter.getCount() / pageSize + 1;
        addRequest(ApiRequests.fetchGoodsByCate(context, categoryId, currentPage, pageSize, new CategoryGoodsCallback(context)));
    }
	class CategoryGoodsCallback extends JsonResponseHandler {

		public CategoryGoodsCallback(Context context) {
			super(context);
		}
		@Override
		public void handleString(String response) {
			super.handleString(response);
			Gson gson = new Gson();
			List list = gson.fromJson(response,new StoreDetailCategoryGoodsTypeToken(this).getType());
			// A full page means more may follow, so pull-from-end is turned on; a shorter page,
			// including an empty one, ends paging by turning pull off.
			if (list.size() == pageSize) {
                goodsListView.onRefreshComplete();
                goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else if (list.size() < pageSize) {
                goodsListView.onRefreshComplete();
                goodsListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Pages are only appended; nothing here clears earlier results.
            adapter.goods.addAll(list);
            adapter.notifyDataSetChanged();
		}
		@Override
        public void onFinish() {
            super.onFinish();
            // The flag reflects the last load started, so it picks which indicator to stop.
            if (isRefresh) {
                hideLoading();
            } else {
                goodsListView.onRefreshComplete();
            }
        }
        @Override
        public void onStart() {
            super.onStart();
            if (isRefresh) {
            	showLoading();
            } else {
            	goodsListView.setRefreshing(true);
            }
        }
	}
}
