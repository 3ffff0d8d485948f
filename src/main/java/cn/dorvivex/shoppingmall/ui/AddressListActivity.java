/*
 * Shows the user's shipping addresses and keeps the list in step with changes. onCreate reads an
 * optional mode (pick or manage), attaches the adapter and item listeners and fetches the list,
 * and onResume fetches it again each time the screen returns. AddressListCallback replaces the
 * adapter's list wholesale. onActivityResult merges an address that an add or edit screen sends
 * back in EXTRA_ADDRESS, and leaves at most that one address marked as default.
 * AddressDeleteCallback removes a row once the server confirms the delete.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.AddressListAdapter;
import cn.dorvivex.shoppingmall.mnbean.AddressBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.List;

/**
 * 收货地址列表页面
 */
public class AddressListActivity extends BaseHeadActivity {
	public static final String EXTRA_MODE = "extras_mode";
	public static final String EXTRA_ADDRESS = "extras_address";
	public static final int REQUEST_ADD = 1024;
	public static final int REQUEST_EDIT = 1028;
	public static final int MODE_PICK = 1;
	public static final int MODE_MANAGE = 0;

	private ListView listView;
	AddressListAdapter adapter;

	/**
	 * Stays MODE_MANAGE unless the starting intent carries EXTRA_MODE.
	 */
	int mode = MODE_MANAGE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_address_list);
		initViews();
		if (getIntent() != null && getIntent().hasExtra(EXTRA_MODE)) {
			mode = getIntent().getExtras().getInt(EXTRA_MODE, MODE_MANAGE);
		}

		adapter = new AddressListAdapter(context);
		listView.setAdapter(adapter);
		addRequest(ApiRequests.fetchAddressList(context,
				new AddressListCallback(context)));

		setBackListener(new AddressListFinishListener(this));
		setHeadTitle(getString(R.string.title_activity_address_list));
		setRightButton("新增", new AddressListAddClickListener(this));
		listView.setItemsCanFocus(false);
		listView.setOnItemClickListener(new AddressListItemClickListener(
				this));
		listView.setOnItemLongClickListener(new AddressListItemLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, so changes made on other screens appear even when no result
		// was delivered.
		addRequest(ApiRequests.fetchAddressList(context,
				new AddressListCallback(context)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned new address is appended. If it is the default, every existing entry is
		// cleared first; for example, with three addresses where the second is default, all three
		// drop to 0 and the new one keeps its flag.
		if (requestCode == REQUEST_ADD && resultCode == RESULT_OK && data != null) {
			AddressBean bean = new com.google.gson.Gson().fromJson(data.getExtras().getString(
					EXTRA_ADDRESS), AddressBean.class);
			if (bean != null) {
				if (bean.default_address > 0) {
					for (int i = 0; i < adapter.addresses.size(); i++) {
						adapter.addresses.get(i).default_address = 0;
					}
				}
				adapter.addresses.add(bean);
				adapter.notifyDataSetChanged();
			}
		}
		if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
			AddressBean bean = new com.google.gson.Gson().fromJson(data.getExtras().getString(
					EXTRA_ADDRESS), AddressBean.class);
			Logger.info("bean.toString():" + bean);
			if (bean != null) {
				// A single pass clears the default flags when the edited address is the default,
				// and swaps in the edited bean where the id matches. Remove then add at i keeps
				// the size unchanged, so the loop index stays valid. Because the new bean is
				// inserted after its slot was cleared, it keeps its own default flag.
				for (int i = 0; i < adapter.addresses.size(); i++) {
					if (bean.default_address > 0) {
						adapter.addresses.get(i).default_address = 0;
					}
					if (adapter.addresses.get(i).id == bean.id){
						adapter.addresses.remove(i);
						adapter.addresses.add(i, bean);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Holds the list index chosen when the delete was requested, and removes that row only after
	 * the server succeeds. The progress dialog cannot be cancelled.
	 */
	class AddressDeleteCallback extends JsonResponseHandler {
		private int position;

		public AddressDeleteCallback(Context context, int pos) {
			super(context);
			position = pos;
			enableProgressDialog();
			setCancelable(false);
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			ToastUtil.show("已删除", AddressListActivity.this.context);
			adapter.addresses.remove(position);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows both the handler's progress dialog and the activity's loading view, which onStart and
	 * onFinish bracket around the request.
	 */
	class AddressListCallback extends JsonResponseHandler {
		public AddressListCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void handleString(String t) {
			super.handleString(t);
			Log.e("收货地址列表", t);
			// Gson needs a runtime Type to build a generic List<AddressBean>; AddressListTypeToken
			// supplies it through getType().
			List<AddressBean> addresslist = new com.google.gson.Gson().fromJson(t,
					new AddressListTypeToken(this).getType());
			adapter.addresses = addresslist;
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onStart() {
			super.onStart();
			AddressListActivity.this.showLoading();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			AddressListActivity.this.hideLoading();
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list);
	}
}
