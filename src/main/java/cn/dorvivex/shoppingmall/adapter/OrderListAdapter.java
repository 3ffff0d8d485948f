/*
 * Backs the order list: each row is an order card with its goods rows, totals and action buttons
 * chosen by status. getView builds fresh click listeners for every row, each holding the order and
 * its position. Paying is a chain: PayClickListener stores adapter.position, PayCheckCallback
 * fetches the Alipay string, and startAlipay runs AlipayTask on a new thread. PayResultHandler
 * then receives the result, and the dialog from showPaySuccess removes the order at
 * adapter.position. Delete and receive each go through a dialog, then a server request, then
 * removal of the row.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
	/**
	 * Message codes for handler: AlipayTask sends PAY_RESULT, and PayResultHandler shows
	 * CHECK_RESULT as a toast of msg.obj.
	 */
	static final int PAY_RESULT = 1;
	static final int CHECK_RESULT = 2;

	Context context;
	/**
	 * Public and changed directly by the callbacks and listeners in this package, so any removal
	 * must be followed by notifyDataSetChanged.
	 */
	public List<OrderListBean> orders;

	public OrderListAdapter(Context context) {
		this.context = context;
		orders = new ArrayList<OrderListBean>();

	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	/**
	 * Clears first, then reuses appendOrders, so a null or empty list leaves the adapter empty.
	 * notifyDataSetChanged runs twice, once inside appendOrders.
	 */
	public void replaceOrders(List<OrderListBean> orders) {
		this.orders.clear();
		appendOrders(orders);
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input adds nothing but still triggers a redraw.
	 */
	public void appendOrders(List<OrderListBean> orders) {
		if (orders != null && orders.size() > 0) {
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the position of the order being paid, set by PayClickListener. RemoveOrderListener
	 * removes the order at this index after payment.
	 */
	int position;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_order, null);
		}
		// Reuses the holder stored in the recycled view's tag, so findViewById runs once per
		// inflated row.
		OrderViewHolder holder = getOrderViewHolder(convertView);
		final OrderListBean order = orders.get(position);
		// 这里需要避免多次addView()
		holder.goodsContainer.removeAllViews();
		for (int i = 0; i < order.goods_list.size(); i++) {
			holder.goodsContainer.addView(createOrderGoodsView(context,
					order.goods_list.get(i)));
		}

		holder.orderSnText.setText(order.order_sn);
		holder.orderTimeText.setText("下单时间：" + order.order_time);
		int totalNumber = 0;
		// Sums goods_number over all goods; for example, quantities 2 and 3 give "共计5件商品  实付：".
		for (int j = 0; j < order.goods_list.size(); j++) {
			totalNumber += order.goods_list.get(j).goods_number;
		}
		holder.totalNumText.setText("共计" + totalNumber + "件商品  " + "实付：");
		// For points redemption (积分兑换) the price field shows order.integral followed by 积分 instead
		// of ￥ and total_fee.
		if (!"积分兑换".equals(order.buy_type)) {
			holder.totalPriceText.setText("￥" + order.total_fee);
		} else {
			holder.totalPriceText.setText(order.integral + " 积分");
		}
		// The status picks the visible buttons. Any other status, empty or not, shows none.
		if ("待付款".equals(order.order_status)) {
			holder.payButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.GONE);
			holder.commentButton.setVisibility(View.GONE);
		} else if ("已完成".equals(order.order_status)) {
			holder.payButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.receiveButton.setVisibility(View.GONE);
			// Only the first goods item's comment_status is checked; a value of 1 hides the
			// comment button for the whole order.
			if (order.goods_list.get(0).comment_status == 1) {
				holder.commentButton.setVisibility(View.GONE);
			} else {
				holder.commentButton.setVisibility(View.VISIBLE);
			}
		} else if ("待发货".equals(order.order_status)) {
			holder.payButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.GONE);
			holder.commentButton.setVisibility(View.GONE);
		} else if ("待收货".equals(order.order_status)) {
			holder.payButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.VISIBLE);
			holder.commentButton.setVisibility(View.GONE);
		} else {
			holder.payButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.GONE);
			holder.commentButton.setVisibility(View.GONE);
		}

		// Listeners are replaced on every bind, so a recycled row never keeps the previous order.
		holder.itemLayout.setOnClickListener(new OrderDetailClickListener(
				this, order, position));

		// No position is passed here; PayClickListener looks up the index at click time.
		holder.payButton.setOnClickListener(new PayClickListener(this, order));

		holder.receiveButton.setOnClickListener(new ReceiveClickListener(this,
				order, position));

		holder.commentButton.setOnClickListener(new CommentClickListener(this,
				order, position));

		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,
				order, position));

		return convertView;
	}

	/**
	 * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * constructs the adapter. AlipayTask posts results to it from its worker thread.
	 */
	Handler handler = new PayResultHandler(this);

	/** 开始支付宝 */
	private void startAlipay(String info) {
		// PayTask.pay blocks, so each payment starts its own plain thread.
		AlipayTask payRunnable = new AlipayTask(this, info);

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	/**
	 * 显示支付成功，确定后从列表移除当前订单
	 */
	public void showPaySuccess() {
		// Not cancelable, so 确定 is the only way out, and it removes the paid order.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("提示!");
		dialog.setMessage("支付成功");
		dialog.setPositiveButton("确定", new RemoveOrderListener(this));
		dialog.setCancelable(false);
		dialog.show();
	}

	/** 商品信息布局 */
	public View createOrderGoodsView(Context context, OrderListBean.Goods goods) {
		// Builds one goods row for an order card. The description view is always hidden, and the
		// whole row layout opens the goods detail page.
		View view = View.inflate(context, R.layout.item_order_goods, null);
		ImageView photo = (ImageView) view.findViewById(R.id.photo);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView price = (TextView) view.findViewById(R.id.price);
		TextView detail = (TextView) view.findViewById(R.id.detail);
		TextView num = (TextView) view.findViewById(R.id.num);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		layout.setOnClickListener(new GoodsClickListener(this, context, goods));
		ImageLoader.displayImage(goods.img.small, photo);
		name.setText(goods.name);
		detail.setVisibility(View.GONE);
		price.setText("￥：" + goods.formated_shop_price);
		num.setText("数量：" + goods.goods_number);

		return view;
	}

	private OrderViewHolder getOrderViewHolder(View convertView) {
		OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	/**
	 * Caches the row's child views; one is created per inflated row and kept in the row's tag.
	 */
	private class OrderViewHolder {
		public TextView orderSnText;

		// 下单时间
		public TextView orderTimeText;

		// 商品信息
		public LinearLayout goodsContainer;

		// 商品总数
		public TextView totalNumText;

		// 商品总价(积分兑换时显示积分)
		public TextView totalPriceText;

		// 删除
		public ImageButton deleteButton;

		// 评价
		public Button commentButton;

		// 支付
		public Button payButton;

		// 收货
		public Button receiveButton;

		// 每个item的layout
		public RelativeLayout itemLayout;

		public OrderViewHolder(View convertView) {
			orderSnText = (TextView) convertView.findViewById(R.id.orderSn);
			orderTimeText = (TextView) convertView.findViewById(R.id.time);
			goodsContainer = (LinearLayout) convertView
					.findViewById(R.id.goodsContent);
			totalNumText = (TextView) convertView.findViewById(R.id.allNumber);
			totalPriceText = (TextView) convertView.findViewById(R.id.allPrice);
			deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
			commentButton = (Button) convertView.findViewById(R.id.pingjia);
			payButton = (Button) convertView.findViewById(R.id.pay_money);
			receiveButton = (Button) convertView.findViewById(R.id.subit_ship);
			itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout);
		}
	}

	/**
	 * An inner class so it can call startAlipay on this adapter. PayClickListener creates it
	 * through adapter.new, with the progress dialog enabled before the request starts.
	 */
	class PayCheckCallback extends JsonResponseHandler {
		public PayCheckCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void handleObject(final JSONObject object) {
			super.handleObject(object);

			try {
				Log.e("返回数据", object.toString());
				// 这里开始调用支付宝接口
				final String info = object.getString("alistr");
				Log.e("INFO", info);
				Logger.info("info:" + info);
				startAlipay(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

}
