/*
 * Shows a famous-sale goods list under a radio-group tab bar, loaded from
 * ApiRequests.fetchFamousSale by a classify value and starting with "all" when the view is first
 * built. The built view is kept in rootView and returned again on later onCreateView calls, so the
 * first request and the bound list are not repeated. requestSaleList records each request's
 * callback, and only the latest callback's reply is added to goodsList and shown.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.BeautyCartAdapter;
import cn.dorvivex.shoppingmall.mnbean.GoodsBean;
import cn.dorvivex.shoppingmall.mnbean.GoodsListBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainFamousSaleFragment extends BaseHeadFragment {
	private View rootView;
	private ListView saleListView;
	private RadioGroup saleRadioGroup;
	private RadioGroup saleCheckGroup;
	ArrayList<GoodsListBean> goodsList;
	BeautyCartAdapter goodsAdapter;
	/**
	 * The latest tab's request; an earlier tab's reply that arrives later is dropped.
	 */
	private SaleListCallback saleCallback;

	Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 已创建过的视图从原父布局移除后复用
		if (rootView != null){
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null){
				parent.removeView(rootView);
			}
			return rootView;
		}else{
			rootView = inflater.inflate(R.layout.fragment_main_famous_sale,
					null);
			// addContentView's return value replaces rootView, so the wrapped view is the one that
			// is reused later.
			rootView = addContentView(rootView);
			bindViews(rootView);
			// 设置标题
			setTitle("名品特卖");
			
			requestSaleList("all");
			return rootView;
		}
	};
	
	/**
	 * Replacing saleCallback makes any reply still pending for an earlier classify stale;
	 * handleObject compares itself against this field.
	 */
	void requestSaleList(String classify) {
		saleCallback = new SaleListCallback(getActivity());
		ApiRequests.fetchFamousSale(getActivity(), classify, saleCallback);

	}

	private void bindViews(View rootView) {

		saleRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_sale);
		RadioButton jewellery = (RadioButton) saleRadioGroup.getChildAt(0);
		// Checked before the checked-change listener is attached below, so this initial check does
		// not reach that listener.
		jewellery.setChecked(true);
		saleListView = (ListView) rootView.findViewById(R.id.lv_sale);
		goodsList = new ArrayList<GoodsListBean>();
		goodsAdapter = new BeautyCartAdapter(getActivity(), goodsList);
		saleListView.setAdapter(goodsAdapter);
		saleListView
				.setOnItemClickListener(new MainFamousSaleItemClickListener(this));
		// Looked up by the same id as saleRadioGroup, so both fields refer to the same group.
		saleCheckGroup = (RadioGroup) rootView.findViewById(R.id.rg_sale);
		saleCheckGroup
				.setOnCheckedChangeListener(new MainFamousSaleCheckedListener(
						this));

	}

	class SaleListCallback extends JsonResponseHandler {

		public SaleListCallback(Context context) {
			super(context);

		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void handleObject(JSONObject result) {
			super.handleObject(result);
			// Reference comparison: for example, after "all" is requested and then another tab,
			// saleCallback already holds the newer callback when the "all" reply arrives, so that
			// reply returns here.
			if (this != saleCallback) return;

			GoodsBean goodsBean = JSON.parseObject(
					result.toString(),
					new MainFamousSaleTypeReference(this));

			// Appends to the rows already in goodsList, the list the adapter was constructed with,
			// and then tells the adapter to redraw.
			goodsList.addAll(goodsBean.getList());
			goodsAdapter.notifyDataSetChanged();

		}

		@Override
		public void showError(String msg) {
			super.showError(msg);

		}

	}

}
