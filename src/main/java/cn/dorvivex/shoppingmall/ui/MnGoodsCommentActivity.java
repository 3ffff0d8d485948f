/*
 * Collects a star rating and text review for each goods in one order. onCreate parses the order
 * from the EXTRA_DATA JSON and adds one inflated row per goods to goodsContainer, in goods_list
 * order. showCommentConfirm reads the rows back by the same index and builds a rec_id/content/rank
 * map for each goods. After a confirm dialog, those maps go to GoodsCommentDialogListener. On
 * success, SubmitCommentCallback shows a toast, updates the received-orders fragment's static list
 * and closes the screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.MnReceivedOrderFragment;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Review screen for one order. The order arrives as JSON in EXTRA_DATA; the row index that the
 * list also sends in EXTRA_POSITION is not needed, as the order is found by its id.
 */
public class MnGoodsCommentActivity extends BaseHeadActivity {

	public static final String EXTRA_DATA = "extras_data";
	public static final String EXTRA_POSITION = "extras_position";
	private LinearLayout goodsContainer;
	private OrderListBean orderData;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the rows are built, because createGoodsView and the dialogs use this field.
		context = this;
		setContentView(R.layout.activity_gooods_comment_mn);
		initViews();
		// Requires extras carrying EXTRA_DATA; getExtras() is read without a null check.
		orderData = new com.google.gson.Gson().fromJson(getIntent()
				.getExtras().getString(EXTRA_DATA), OrderListBean.class);
		setBackListener(new CommentBackClickListener(this));
		setHeadTitle(getString(R.string.title_activity_goods_comment));
		// Child i of goodsContainer is the row for goods_list item i, and showCommentConfirm
		// relies on that order.
		for (int i = 0; i < orderData.goods_list.size(); i++) {
			goodsContainer.addView(createGoodsView(context,
					orderData.goods_list.get(i)));
		}
		submitButton.setOnClickListener(new CommentSubmitClickListener(this));
	}

	final void showCommentConfirm() {
		List<Map<String, String>> commentListData = new ArrayList<Map<String, String>>();
		for (int i = 0; i < orderData.goods_list.size(); i++) {
			// Reads the row at the same index as the goods, so the rating and text are matched to
			// that goods' rec_id.
			RatingBar ratingBar = (RatingBar) goodsContainer.getChildAt(i)
					.findViewById(R.id.evaluationRatingBar);
			EditText commentEdit = (EditText) goodsContainer.getChildAt(i)
					.findViewById(R.id.comment);
			// Half stars are cut off, e.g. 3.5 becomes rank 3.
			int rank = (int) ratingBar.getRating();
			String content = commentEdit.getText().toString();
			// an empty comment is still submitted
			if (TextUtils.isEmpty(content)) {
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("rec_id", String.valueOf(orderData.goods_list.get(i).rec_id));
			map.put("content", content);
			map.put("rank", String.valueOf(rank));
			commentListData.add(map);
		}

		// "否" only closes the dialog; "是" passes the collected maps on.
		new AlertDialog.Builder(context).setTitle("是否确定评价？")
				.setNegativeButton("否", null)
				.setPositiveButton("是", new GoodsCommentDialogListener(this, commentListData))
				.show();
	}

	private void initViews() {
		goodsContainer = (LinearLayout) findViewById(R.id.goodsContent);
		submitButton = (Button) findViewById(R.id.submit);
	}

	public View createGoodsView(Context context, final OrderListBean.Goods goods) {
		View view = View.inflate(context, R.layout.item_goodscomment_mn, null);
		ImageView goodsPhotoView = (ImageView) view.findViewById(R.id.photo);
		TextView nameView = (TextView) view.findViewById(R.id.name);
		TextView priceView = (TextView) view.findViewById(R.id.price);
		TextView detailView = (TextView) view.findViewById(R.id.detail);
		TextView numView = (TextView) view.findViewById(R.id.num);
		// Loads the small image of the goods into the row.
		ImageLoader.display(goods.img.small, goodsPhotoView);
		nameView.setText(goods.name);
		// The detail line is not used on this screen.
		detailView.setVisibility(View.GONE);
		priceView.setText("￥：" + goods.formated_shop_price);
		numView.setText("数量：" + goods.goods_number);
		return view;
	}
	
	class SubmitCommentCallback extends JsonResponseHandler {
		public SubmitCommentCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			ToastUtil.show("评价成功", MnGoodsCommentActivity.this.context);
			// Marks only the first goods of the commented order in the finished list as commented.
			for (OrderListBean order : MnReceivedOrderFragment.adapter.orders) {
				if (order.order_id == orderData.order_id) {
					order.goods_list.get(0).comment_status = 1;
				}
			}
			finish();
		}
	}
}
