/*
 * Shows the buyer's orders of one type and keeps the list current through broadcasts. newInstance
 * stores the type in the arguments and onCreate reads it back. The first onCreateView builds the
 * list and starts a fetch; its OrderListCallback then replaces the adapter's orders as a whole. A
 * receiver registered in onAttach removes a cancelled order locally and refetches the list after a
 * payment, change or comment broadcast. It is unregistered in onDestroy.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.BuyerOrderListAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

public class OrderListFragment extends BaseHeadFragment {

	/**
	 * Cached across view recreation, so the list and its loaded data are kept.
	 */
	private View rootView;
	private BuyerOrderListAdapter adapter;
	private ListView listView;
	/**
	 * The type is sent to fetchBuyerOrders; it stays null if the fragment was created without
	 * arguments.
	 */
	private String type;
	/**
	 * 新建订单列表Fragment实例
	 */
	public static OrderListFragment newInstance(String type) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getString("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a later onCreateView, the cached view is detached from its old parent and returned
		// unchanged, so no new fetch starts. A view still attached elsewhere could not be added to
		// a new container.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else{
			super.onCreateView(inflater, container, savedInstanceState);
			rootView = inflater.inflate(R.layout.fragment_order_list, container,
					false);
			// The view returned by addContentView, not the inflated layout, is the one cached and
			// returned.
			rootView = addContentView(rootView);
			listView = (ListView) rootView.findViewById(R.id.orderList);
			hideHeadArea();
		
			adapter = new BuyerOrderListAdapter(getActivity());
			listView.setAdapter(adapter);

			Log.e("类型",type);
			// 点击Item
			listView.setOnItemClickListener(new OrderListItemClickListener(this));
			// 加载数据，显示Loading状态
			addRequest(ApiRequests.fetchBuyerOrders(getActivity(), type,
					new OrderListCallback(getActivity())));
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registration happens after super.onAttach, so getActivity already returns the host
		// activity here.
		initReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			getActivity().unregisterReceiver(receiver);
	}

	private OrderStatusReceiver receiver;

	/**
	 * One receiver is registered under four separate filters; the single unregisterReceiver call
	 * in onDestroy removes all four registrations.
	 */
	private void initReceiver() {
		receiver = new OrderStatusReceiver();
		getActivity().registerReceiver(receiver,
				new IntentFilter("cn.dorvivex.duoduomall.order.cancel"));
		getActivity().registerReceiver(receiver,
				new IntentFilter("cn.dorvivex.duoduomall.order.pay.success"));
		getActivity().registerReceiver(receiver,
				new IntentFilter("cn.dorvivex.duoduomall.order.change"));
		getActivity().registerReceiver(receiver,
				new IntentFilter("cn.dorvivex.duoduomall.order.comment.success"));
	}

	class OrderStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.dorvivex.duoduomall.order.cancel")) {
				// getInt returns 0 when the id extra is missing. Only the first order with a
				// matching id is removed, and break stops the loop right after the removal.
				int id = intent.getExtras().getInt("extras_order_id");
				for (int i = 0; i < adapter.orders.size(); i++) {
					if (adapter.orders.get(i).order_id == id) {
						adapter.orders.remove(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}

			// The other three actions refetch the whole list for the same type instead of editing
			// it locally.
			if (intent.getAction().equals("cn.dorvivex.duoduomall.order.pay.success")) {
				// 加载数据，显示Loading状态
				addRequest(ApiRequests.fetchBuyerOrders(getActivity(), type,
						new OrderListCallback(getActivity())));
			}
			if (intent.getAction().equals("cn.dorvivex.duoduomall.order.change")) {
				// 加载数据，显示Loading状态
				addRequest(ApiRequests.fetchBuyerOrders(getActivity(), type,
						new OrderListCallback(getActivity())));
			}
			if (intent.getAction().equals("cn.dorvivex.duoduomall.order.comment.success")) {
				// 加载数据，显示Loading状态
				addRequest(ApiRequests.fetchBuyerOrders(getActivity(), type,
						new OrderListCallback(getActivity())));
			}
		}

	}

	/**
	 * 请求回调
	 */
	class OrderListCallback extends JsonResponseHandler {

		public OrderListCallback(Context context) {
			super(context);
		}

		/**
		 * onStart and onFinish bracket each request with the fragment's loading indicator.
		 */
		@Override
		public void onStart() {
			super.onStart();
			showLoading();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideLoading();
		}

		@Override
		public void handleString(String responseString) {
			super.handleString(responseString);
			Log.e("我的订单数据", responseString);
			// The orders list is replaced rather than appended to, so a refetch after a broadcast
			// does not duplicate entries.
			adapter.orders = new com.google.gson.Gson().fromJson(responseString,
					new OrderListTypeToken(this).getType());
			adapter.notifyDataSetChanged();

		}
	}
}
