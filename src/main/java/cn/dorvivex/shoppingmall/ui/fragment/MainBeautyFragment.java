/*
 * Shows a pull-to-refresh list of exchange goods with four sort buttons, loaded page by page
 * through ApiRequests.fetchExchangeGoods. Every load goes through requestList, which sends the
 * current pageIndex with a new BeautyListCallback. Resume, pull-down and every reloading sort
 * click reset pageIndex to 1, and pull-up increments it. The callback reads the shared pageIndex
 * when the reply arrives, then either replaces the adapter's items (page 1) or appends to them,
 * and ends the pull-to-refresh animation. The sort flags track which button is highlighted and
 * which price arrow comes next.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.JiFenGridAdapter;
import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MainBeautyFragment extends BaseHeadFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	private Button buttonBeauty1;
	private Button buttonBeauty2;
	private Button buttonBeauty4;
	private Button priceButton; //价格
	private PullToRefreshListView pullListView;
	/**
	 * Page sent by the next request and read again by the callback when its reply arrives; 1 means
	 * the reply replaces the list, and any higher value appends to it.
	 */
	private int pageIndex = 1;
	/**
	 * Cleared by the first BeautyListCallback constructed in this fragment instance, so only that
	 * first request shows the loading message.
	 */
	private boolean firstLoad = true;
	/**
	 * Holds only the most recently parsed page, not every row the adapter shows.
	 */
	List<JiFenBean> beautyList;
	Intent intent;
	private Resources resources;
	private Drawable descDrawable; //箭头向下
	private Drawable ascDrawable; //箭头向上
	private Drawable defaultDrawable; //默认
	private JiFenGridAdapter adapter;

	// 各按钮状态, 为1时点击会刷新数据
	private int defaultSortFlag = 0;
	/**
	 * The default flag starts at 0 because the default sort is the active button when the fragment
	 * opens. After any click at most one of the three button flags is 0, and clicking the button
	 * whose flag is 0 only resets the flags without reloading.
	 */
	private int salesSortFlag = 1;
	private int priceSortState = 1; //1:下次点击箭头向上 2:下次点击箭头向下
	private int newSortFlag = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		//设置Fragment layout
		rootView = inflater.inflate(R.layout.fragment_main_beauty, null);
		bindViews(rootView);
		return rootView;
	};

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume from page 1, so the callback replaces the items already shown.
		pageIndex = 1;
		requestList();
	}
	
	/**
	 * Each call builds a new callback, so overlapping requests all deliver to the adapter; whether
	 * a reply replaces or appends depends on pageIndex when it arrives, not when it was sent.
	 */
	private void requestList() {
		// 访问网络
		ApiRequests.fetchExchangeGoods(getActivity(), pageIndex, new BeautyListCallback(getActivity()));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pull-down header's last-updated text is the current date and time in abbreviated
		// form.
		String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Do work to refresh the list here.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// 下拉刷新
		adapter.items.clear();
		// The adapter's items are emptied before the request goes out, and the page-1 reply then
		// refills them through replaceItems.
		pageIndex = 1;
		requestList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载更多
		pageIndex++;
		// pageIndex has already been raised, for example from 1 to 2, so this reply is appended
		// below the rows already shown.
		requestList();
	}

	/**
	 * BOTH mode makes a header pull call onPullDownToRefresh and a footer pull call
	 * onPullUpToRefresh. The adapter is created here, before onResume's first request can deliver
	 * to it.
	 */
	private void bindViews(View rootView) {
		buttonBeauty1 = (Button) rootView.findViewById(R.id.button_beauty1);
		buttonBeauty1.setOnClickListener(this);
		buttonBeauty2 = (Button) rootView.findViewById(R.id.button_beauty2);
		buttonBeauty2.setOnClickListener(this);
		buttonBeauty4 = (Button) rootView.findViewById(R.id.button_beauty4);
		buttonBeauty4.setOnClickListener(this);
		priceButton = (Button) rootView.findViewById(R.id.btn_beauty_price);
		priceButton.setOnClickListener(this);
		
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		// getLoadingLayoutProxy(false, true) addresses only the footer (pull-up) labels; the
		// (true, false) calls below address only the header.
		pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

		pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据...");

		pullListView.setOnRefreshListener(this);

		// 设置Adapter
		adapter = new JiFenGridAdapter(getActivity());
		pullListView.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
		// Fetched again on every click and used for the drawables; the colours call getResources()
		// directly.
		resources = getResources();
		switch (v.getId()) {
		case R.id.button_beauty1:
			// A flag of 1 means another button is active: reload page 1, highlight this button,
			// blacken the others and put the neutral icon back on the price button.
			if (defaultSortFlag == 1) {
				pageIndex = 1;
				requestList(); //刷新数据
				buttonBeauty1.setTextColor(getResources().getColor(R.color.pink_shopping_cart));
				buttonBeauty2.setTextColor(getResources().getColor(R.color.black));
				priceButton.setTextColor(getResources().getColor(R.color.black));
				buttonBeauty4.setTextColor(getResources().getColor(R.color.black));
				defaultDrawable = resources.getDrawable(R.drawable.sort_default);
				// setCompoundDrawables draws nothing without bounds, so each icon is given its
				// minimum width and height first.
				defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
				priceButton.setCompoundDrawables(null, null, defaultDrawable, null);
			}
			// This button becomes the active one. priceSortState returns to 1, so the next price
			// click starts again with the up arrow.
			defaultSortFlag = 0;
			salesSortFlag = 1;
			priceSortState = 1;
			newSortFlag = 1;
			break;
		case R.id.button_beauty2:
			if (salesSortFlag == 1) {
				pageIndex = 1;
				requestList(); //刷新数据
				buttonBeauty2.setTextColor(getResources().getColor(R.color.pink_shopping_cart));
				buttonBeauty1.setTextColor(getResources().getColor(R.color.black));
				priceButton.setTextColor(getResources().getColor(R.color.black));
				buttonBeauty4.setTextColor(getResources().getColor(R.color.black));
				defaultDrawable = resources.getDrawable(R.drawable.sort_default);
				defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
				priceButton.setCompoundDrawables(null, null, defaultDrawable, null);
			}
			defaultSortFlag = 1;
			salesSortFlag = 0;
			priceSortState = 1;
			newSortFlag = 1;
			break;
		case R.id.btn_beauty_price:
			//价格
			if (priceSortState == 1) {
				priceButton.setTextColor(getResources().getColor(R.color.pink_shopping_cart));
				buttonBeauty1.setTextColor(getResources().getColor(R.color.black));
				buttonBeauty2.setTextColor(getResources().getColor(R.color.black));
				buttonBeauty4.setTextColor(getResources().getColor(R.color.black));
				//箭头向上
				ascDrawable = resources.getDrawable(R.drawable.sort_asc);
				ascDrawable.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());
				priceButton.setCompoundDrawables(null, null, ascDrawable, null);
				pageIndex = 1;
				requestList();
				priceSortState = 2;
			} else if (priceSortState == 2) {
				//箭头向下
				descDrawable = resources.getDrawable(R.drawable.sort_desc);
				descDrawable.setBounds(0, 0, descDrawable.getMinimumWidth(), descDrawable.getMinimumHeight());
				priceButton.setCompoundDrawables(null, null, descDrawable, null);
				pageIndex = 1;
				requestList();
				priceSortState = 1;
			}
			// With all three button flags at 1, any of those buttons reloads on its next click.
			defaultSortFlag = 1;
			salesSortFlag = 1;
			newSortFlag = 1;
			break;
		case R.id.button_beauty4:
			if (newSortFlag == 1) {
				pageIndex = 1;
				requestList(); //刷新数据
				buttonBeauty4.setTextColor(getResources().getColor(R.color.pink_shopping_cart));
				buttonBeauty1.setTextColor(getResources().getColor(R.color.black));
				buttonBeauty2.setTextColor(getResources().getColor(R.color.black));
				priceButton.setTextColor(getResources().getColor(R.color.black));
				defaultDrawable = resources.getDrawable(R.drawable.sort_default);
				defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
				priceButton.setCompoundDrawables(null, null, defaultDrawable, null);
			}
			defaultSortFlag = 1;
			salesSortFlag = 1;
			priceSortState = 1;
			newSortFlag = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Inner class so it can read and write the fragment's firstLoad, pageIndex, adapter and
	 * pullListView directly.
	 */
	class BeautyListCallback extends JsonResponseHandler {

		public BeautyListCallback(Context context) {
			super(context);
			if (firstLoad) {
				withMessage("正在加载列表,请稍候...");
				firstLoad = false;
			}

		}

		@Override
		public void handleString(String result) {
			super.handleString(result);
			// The whole reply string is parsed by Gson into a List<JiFenBean>, using the type
			// supplied by MainBeautyTypeToken.
			beautyList = new com.google.gson.Gson().fromJson(result,
					new MainBeautyTypeToken(this).getType());
			Logger.log("beautyBean"+beautyList);
			// For example, if a pull-up has raised pageIndex to 3 this reply is appended; after
			// resume, pull-down or a sort click it is 1 and the reply replaces the list.
			if (pageIndex == 1) {
				adapter.replaceItems(beautyList);
			} else {
				adapter.appendItems(beautyList);
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Ends the refreshing state of whichever end was pulled, so the list accepts the next
			// pull.
			pullListView.onRefreshComplete();
		}

	}

}
