/*
 * Lists a store's goods for one of three kinds, all, promoted or new, as a paged pull-to-refresh
 * list. onCreate reads the target id and kind from the intent, sets the header title for that kind
 * and requests page 1. Each GoodsListCallback appends its page to the adapter and decides whether
 * pulling from the end may load more. The shared isRefresh flag picks between the full-screen
 * loading indicator for the first page and the list's own refresh indicator for later pages.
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

public class StoreGoodsListActivity extends BaseHeadActivity{
    private int targetId;
    PullToRefreshListView goodsListView;
    private StoreGoodsAdapter adapter;
    private int pageSize = 20;
    /**
     * Set by the load methods and read by the callback at start and finish, so it reflects the
     * most recent load.
     */
    private boolean isRefresh = true;
    /**
     * Kind of list taken from the intent; it is sent to the server and chooses the title.
     */
    private String actType;
    public static final String EXTRA_ID = "ext_id";
    public static final String EXTRA_ACT = "ext_act";
    /**
     * The values accepted in EXTRA_ACT; each one maps to one header title in onCreate.
     */
    public static final String ALL_GOODS = "all_goods";
    public static final String PROMOTE_GOODS = "promote_goods";
    public static final String NEW_GOODS = "new_goods";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		targetId = getIntent().getExtras().getInt(EXTRA_ID);
		// actType must be present, since equals is called on it below.
		actType = getIntent().getStringExtra(EXTRA_ACT);
		setContentView(R.layout.activity_store_goods_list);
		
		goodsListView = (PullToRefreshListView) findViewById(R.id.goodsList);
        adapter = new StoreGoodsAdapter(context);
        goodsListView.setAdapter(adapter);
        // Pulling stays off until a full first page arrives and enables it.
        goodsListView.setMode(PullToRefreshBase.Mode.DISABLED);
        goodsListView.setOnRefreshListener(new StoreGoodsListRefreshListener(this));
        this.setBackListener(new StoreGoodsListFinishListener(this));
        // The checks are independent; a kind matching none of them leaves the title unset.
        if(actType.equals(ALL_GOODS)){
        	setHeadTitle("全部商品");
        }
        if(actType.equals(PROMOTE_GOODS)){
        	setHeadTitle("促销商品");
        }
        if(actType.equals(NEW_GOODS)){
        	setHeadTitle("最新上架");
        }
        loadFirstPage();
	}
	private void loadFirstPage() {
    	isRefresh = true;
        Logger.debug("limit:" + pageSize);
        // Page 1 always starts from the kind and target id read in onCreate.
        addRequest(ApiRequests.fetchGoodsByAct(context,actType, targetId, 1, pageSize, new GoodsListCallback(context)));
    }
	final void loadNextPage() {
        isRefresh = false;
        // The next page comes from the items loaded: 60 items with pageSize 20 give 60/20+1 = 4,
        // which relies on every earlier page being full.
        int currentPage = adapter.getCount() / pageSize + 1;
        addRequest(ApiRequests.fetchGoodsByAct(context, actType,targetId, currentPage, pageSize, new GoodsListCallback(context)));
    }
	class GoodsListCallback extends JsonResponseHandler {

		public GoodsListCallback(Context context) {
			super(context);
		}
		@Override
		public void handleString(String response) {
			super.handleString(response);
			Gson gson = new Gson();
			List list = gson.fromJson(response, new StoreGoodsListTypeToken(this).getType());
			// A full page means more may follow, so pull-from-end is enabled; a shorter page,
			// including an empty one, disables pulling.
			if (list.size() == pageSize) {
                goodsListView.onRefreshComplete();
                goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else if (list.size() < pageSize) {
                goodsListView.onRefreshComplete();
                goodsListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Results are only appended; nothing here clears the list.
            adapter.goods.addAll(list);
            adapter.notifyDataSetChanged();
		}
		@Override
        public void onFinish() {
            super.onFinish();
            // The flag selects which indicator to stop: the loading view for the first page, the
            // list's refresh for later pages.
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
