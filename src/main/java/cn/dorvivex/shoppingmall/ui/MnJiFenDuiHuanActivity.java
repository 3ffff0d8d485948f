/*
 * Points-exchange checkout. It loads the pending exchange order, shows its consignee address,
 * goods and required points, and submits the exchange with the chosen address and a shipping
 * method. Header and footer views are inflated and their children looked up before initViews
 * attaches the listeners. A different address is picked through AddressListActivity for a result.
 * selectedAddressId stays 0 until an address is shown, and submitExchange refuses ids below 1.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.OrderGoodsAdapter;
import cn.dorvivex.shoppingmall.mnbean.OrderConsigneeBean;
import cn.dorvivex.shoppingmall.mnbean.OrderDataBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

public class MnJiFenDuiHuanActivity extends BaseHeadActivity implements View.OnClickListener {

	public static final String EXTRA_GOODS_ID = "goods_id";
	/**
	 * Matches the address picker's result in onActivityResult.
	 */
	public static final int REQUEST_CODE_ADDRESS = 1023;

	private OrderDataBean orderData;

	private ListView listView;
	private OrderGoodsAdapter adapter;
	private View headerView;

	private RelativeLayout addressLayout;
	private TextView nameView;
	private TextView phoneView;
	private TextView detailView;
	private Button addAddressButton;

	private TextView payMoneyView;
	private Button submitButton;
	private View footerView;
	private LinearLayout payLayout;
	private TextView payLabelView;

	/**
	 * 0 means no address yet; submitExchange rejects any id below 1.
	 */
	private int selectedAddressId = 0;
	/**
	 * Not reassigned here, so the first entry of shipping_list is the one sent.
	 */
	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_order_submit);

		// The header and footer must be inflated first, because initFooter, initHeader and
		// initViews read views from them.
		headerView = View.inflate(context, R.layout.head_order_review, null);
		footerView = View.inflate(context, R.layout.foot_order_review, null);
		initFooter();
		initHeader();
		initViews();

		listView = (ListView) findViewById(R.id.list);
		// Both are added before setAdapter, which older Android versions require.
		listView.addFooterView(footerView);
		listView.addHeaderView(headerView);
		adapter = new OrderGoodsAdapter(getApplication());
		listView.setAdapter(adapter);

		setHeadTitle(getString(R.string.title_activity_order_submit));
		setBackListener(new JiFenBackClickListener(this));
		// The request is handed to addRequest on the base activity.
		addRequest(ApiRequests.checkExchangeOrder(context,
				new LoadOrderCallback(context)));
	}

	private void initViews() {
		submitButton.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	/**
	 * Does nothing until the order has loaded with a goods list, and stops with a toast when no
	 * address is chosen.
	 */
	final void submitExchange() {
		if (orderData != null && orderData.goods_list != null) {
			if (selectedAddressId < 1) {
				ToastUtil.show("请选择收货地址", context);
				return;
			}
			ApiRequests.finishExchangeFlow(context, selectedAddressId,
					orderData.shipping_list.get(selectedIndex).shipping_id,
					new ExchangeCallback(context));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the shown address or the add button opens the same picker.
		case R.id.addressContent:
		case R.id.addAddress:
			Intent intent = new Intent(context, AddressListActivity.class);
			intent.putExtra("extras_mode", AddressListActivity.MODE_PICK);
			startActivityForResult(intent, REQUEST_CODE_ADDRESS);
			break;
		case R.id.submitOrder:
			new AlertDialog.Builder(context).setTitle("确定兑换该商品？")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new JiFenExchangeDialogListener(this))
					.show();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled picks and picks without data.
		if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK
				&& data != null) {
			// The picker returns the address as JSON in "extras_address".
			OrderConsigneeBean consignee = new com.google.gson.Gson()
					.fromJson(data.getExtras().getString(
							"extras_address"),
							OrderConsigneeBean.class);
			showAddress(consignee);
		}
	}
	
	private void showAddress(OrderConsigneeBean consignee) {
		// Storing the id here is what allows submitExchange to proceed.
		selectedAddressId = consignee.id;
		addAddressButton.setVisibility(View.GONE);
		addressLayout.setVisibility(View.VISIBLE);
		nameView.setText(consignee.consignee);
		phoneView.setText(consignee.tel);
		// The address parts are joined with no separator, e.g. country, province, city, district,
		// then the street.
		detailView.setText(consignee.country_name + consignee.province_name
				+ consignee.city_name + consignee.district_name
				+ consignee.address);
	}

	class LoadOrderCallback extends JsonResponseHandler {
		public LoadOrderCallback(Context context) {
			super(context);
			withMessage("请稍后...");
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			orderData = new com.google.gson.Gson().fromJson(response,
					OrderDataBean.class);
			Logger.log(orderData.toString());
			// With no address on file, only the add button is shown.
			if (orderData.consignee == null) {
				addAddressButton.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
			} else {
				showAddress(orderData.consignee);
			}

			// A missing or empty goods list leaves the adapter as it is.
			if (orderData.goods_list != null && 
					orderData.goods_list.size() > 0) {
				adapter.goods = orderData.goods_list;
				adapter.notifyDataSetChanged();
			}
			payMoneyView.setText(orderData.exchange_integral);
		}

	}

	class ExchangeCallback extends JsonResponseHandler {
		final MnJiFenDuiHuanActivity activity = MnJiFenDuiHuanActivity.this;
		public ExchangeCallback(Context context) {
			super(context);
			enableProgressDialog();
			// The progress dialog cannot be dismissed while the exchange request is running.
			setCancelable(false);
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			AlertDialog.Builder builder = new AlertDialog.Builder(MnJiFenDuiHuanActivity.this.context);
			builder.setTitle("提示!");
			builder.setMessage("兑换成功!");
			builder.setPositiveButton("确定", new JiFenDialogCancelListener(this));
			// The success dialog can only be closed with its button, which goes to
			// JiFenDialogCancelListener.
			builder.setCancelable(false);
			builder.show();
		}
	}

	private void initHeader() {
		addressLayout = (RelativeLayout) headerView.findViewById(R.id.addressContent);
		nameView = (TextView) headerView.findViewById(R.id.addressName);
		phoneView = (TextView) headerView.findViewById(R.id.addressPhone);
		detailView = (TextView) headerView.findViewById(R.id.addressDetail);
		addAddressButton = (Button) headerView.findViewById(R.id.addAddress);
	}

	private void initFooter() {
		payMoneyView = (TextView) footerView.findViewById(R.id.payMoney);
		submitButton = (Button) footerView.findViewById(R.id.submitOrder);
		// The shared order-submit footer is relabelled for points: the pay-method section is
		// hidden and the total reads as points.
		submitButton.setText("兑换");
		// 隐藏支付方式
		payLayout = (LinearLayout) footerView.findViewById(R.id.ll_order_pay);
		payLayout.setVisibility(View.GONE);

		payLabelView = (TextView) footerView.findViewById(R.id.payMoneyLabel);
		payLabelView.setText("实付积分");
	}
}
