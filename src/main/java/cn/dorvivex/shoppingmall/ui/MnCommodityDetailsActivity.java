/*
 * Shows one goods item whose id comes from the "goods_id" intent extra. onCreate looks up the
 * views and attaches the banner adapter to picturesList, then requests the details.
 * LoadDetailsCallback parses the reply into goodsDetails, fills the picture list, binds the text,
 * rating and HTML description, attaches the click listeners and sets the favourite icon. Later
 * clicks read goodsDetails, and the collect callbacks keep its collected flag in step with the
 * server. The banner auto-scrolls only between onResume and onPause.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.GoodsDetailsImagePagerAdapter;
import cn.dorvivex.shoppingmall.adapter.GoodsSpecAdapter;
import cn.dorvivex.shoppingmall.common.ShareHelper;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.mnbean.GoodsDetailsBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.AutoScrollViewPager;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MnCommodityDetailsActivity extends BaseActivity implements
        View.OnClickListener, PopupWindow.OnDismissListener {

	private AutoScrollViewPager bannerViewPager;
	private LinearLayout dotLayout;

	private ImageButton backButton;
	private ImageButton collectionButton;
	private ImageButton shareButton;
	private ImageButton shoppingCarButton;
	private Button takeCartButton;
	private WebView detailsWebView;
	private RatingBar ratingBar;
	private TextView headTitleView;
	private TextView priceView;
	private TextView marketPriceView;

	private GoodsDetailsImagePagerAdapter pagerAdapter;
	/**
	 * The pager adapter holds this same list instance, so items added here appear in the banner;
	 * reassigning the field would break that link.
	 */
	private List<GoodsDetailsBean.GoodsDetailPicturesBean> picturesList = new ArrayList<GoodsDetailsBean.GoodsDetailPicturesBean>();
	private GoodsDetailsBean goodsDetails;
	private String goodsId;
	private Intent intent;
	/**
	 * 1 means the goods is in the user's favourites and 0 means it is not; any other value leaves
	 * the icon as the layout set it.
	 */
	private int collectedState;

	private LinearLayout specContainer;
	private ImageButton extraImageButton;
	private Button extraButton;
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_commodity_details);
		
		// Null when the extra is absent; it is passed on to the request unchanged.
		goodsId = getIntent().getStringExtra("goods_id");
		// Views and pagerAdapter must exist before the request starts, because the response
		// callback writes into them.
		initViews();
		loadDetails(goodsId);
	}

	private void loadDetails(String goodsId) {
		ApiRequests.fetchGoods(this, goodsId, new LoadDetailsCallback(this));
	}

	class LoadDetailsCallback extends JsonResponseHandler {

		public LoadDetailsCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			// Gson maps the JSON fields onto GoodsDetailsBean by name, and the rest of the screen
			// reads this object.
			goodsDetails = new com.google.gson.Gson().fromJson(
					response, GoodsDetailsBean.class);
			Logger.log(goodsDetails.toString());
			// Appends to the list the pager adapter already holds, so the banner gets the
			// downloaded pictures.
			picturesList.addAll(goodsDetails.pictures);
			pagerAdapter.updateLoop(true);
			bindDetails(goodsDetails.goods_desc, goodsDetails.comment_rank,
					goodsDetails.goods_name, goodsDetails.shop_price,
					goodsDetails.market_price);


			// Kept so the icon matches the server state when the page opens.
			collectedState = goodsDetails.collected;
			if (collectedState == 1) {
				collectionButton.setImageResource(R.drawable.collecting_goods_ed);
			} else if (collectedState == 0) {
				collectionButton.setImageResource(R.drawable.collecting_goods);
			}
		}



		@Override
		public void showError(String errorMsg) {
			super.showError(errorMsg);
		}
	}

	private void bindDetails(String desc, int rank, String name, String price,
			String marketPrice) {
		// Listeners are attached only here, after a successful load, so the buttons do nothing
		// while goodsDetails is still null.
		backButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		takeCartButton.setOnClickListener(this);
		shoppingCarButton.setOnClickListener(this);
		detailsWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// The charset is given in the MIME type, so the encoding argument is left null.
		detailsWebView.loadData(desc, "text/html; charset=UTF-8", null);
		// The integer comment rank becomes the number of stars shown.
		ratingBar.setRating(rank);
		headTitleView.setText(name);
		priceView.setText("￥" + price);
		marketPriceView.setText("￥" + marketPrice);
		// Draws the market price struck through, next to the selling price.
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The pager adapter, which was also given dotLayout, is told about page changes.
		bannerViewPager.setOnPageChangeListener(pagerAdapter);
		
	}

	private void initViews() {
		dotLayout = (LinearLayout) findViewById(R.id.commodity_details_dot_ll);
		bannerViewPager = (AutoScrollViewPager) findViewById(R.id.commodity_details_banner_viewpager);
		backButton = (ImageButton) findViewById(R.id.ib_commodity_details_back);
		collectionButton = (ImageButton) findViewById(R.id.ib_commodity_details_collection);
		shareButton = (ImageButton) findViewById(R.id.ib_commodity_details_share);
		takeCartButton = (Button) findViewById(R.id.btn_commodity_details_take_shoppingcar);
		shoppingCarButton = (ImageButton) findViewById(R.id.ib_commodity_details_shopping_car);
		detailsWebView = (WebView) findViewById(R.id.goods_details_webview);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar_Indicator);
		headTitleView = (TextView) findViewById(R.id.headTitle);
		priceView = (TextView) findViewById(R.id.tv_goods_price);
		marketPriceView = (TextView) findViewById(R.id.tv_goods_market_price);

		// The adapter gets the shared picture list and the dot container for the banner.
		pagerAdapter = new GoodsDetailsImagePagerAdapter(this, picturesList,
				dotLayout);
		bannerViewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_commodity_details_back:
			finish();
			break;
		case R.id.ib_commodity_details_share:
			// Reachable only after bindDetails, so goodsDetails is set; the first picture's
			// thumbnail is the share image and the goods name is the text.
			ShareHelper.share(context, goodsDetails.pictures.get(0).thumb,
					"http://www.mall.example/app/", "优品商城", goodsDetails.goods_name);
			break;
		case R.id.ib_commodity_details_collection:
			// Continues only when UserManager.checkLogin returns true.
			if (UserManager.checkLogin(context)) {
				Logger.log("uid:"
						+ MyApplication.getPreferences().getString("uid",
								""));
				// Chooses the request from the current flag, e.g. collected 1 sends a delete, and
				// CancelCollectCallback then sets it back to 0.
				if (goodsDetails.collected == 0) {
					ApiRequests.createCollect(context, MyApplication.getPreferences().getString(
							"uid", ""), goodsId,
							new CollectCallback(context));

				} else {
					ApiRequests.deleteCollectGoods(context, MyApplication.getPreferences()
							.getString("uid", ""), goodsId,
							new CancelCollectCallback(context));

				}
			}
			break;
		case R.id.btn_commodity_details_take_shoppingcar:
			// A signed-in user adds the goods with an empty spec string; otherwise a toast is
			// shown and the login screen is opened.
			if (UserManager.getUser() != null) {
				ApiRequests.addToCart(this, goodsId, "",
						new AddToCartCallback(this));
			} else {
				ToastUtil.show("请先登陆", MnCommodityDetailsActivity.this);
				intent = new Intent(MnCommodityDetailsActivity.this,
						LogintActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ib_commodity_details_shopping_car:
    		// The flag is written before MainActivity2 starts, and commit writes it synchronously.
    		SharedPreferences sp = getSharedPreferences("spIsGoToShoppingCar", Context.MODE_PRIVATE);
    		SharedPreferences.Editor et= sp.edit();
    		et.putBoolean("isGoToShoppingCar", true);
    		et.commit();
            intent = new Intent(getApplication(), MainActivity2.class);
            // CLEAR_TOP finishes the activities above an existing MainActivity2 instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
			break;
		}
	}

	class AddToCartCallback extends JsonResponseHandler {

		public AddToCartCallback(Context context) {
			super(context);
			enableProgressDialog();
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void handleObject(JSONObject response) {
			super.handleObject(response);
			ToastUtil.show("已加入购物车",
					getApplication());
		}

		@Override
		public void showError(String errorMsg) {
			super.showError(errorMsg);
		}
	}

	class CollectCallback extends JsonResponseHandler {
		public CollectCallback(Context context) {
			super(context);
			withMessage("请稍候...");
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			// Updating the flag means the next tap on the same button sends a delete.
			goodsDetails.collected = 1;
			collectionButton
					.setImageResource(R.drawable.collecting_goods_ed);
			ToastUtil.show("收藏成功",
					MnCommodityDetailsActivity.this.context);
		}
	}

	/**
	 * On success, clears the collected flag and removes this goods from the favourites screen's
	 * shared list, if that screen has been opened.
	 */
	class CancelCollectCallback extends JsonResponseHandler {
		public CancelCollectCallback(Context context) {
			super(context);
			withMessage("请稍候...");
		}

		@Override
		public void handleString(String response) {
			super.handleString(response);
			goodsDetails.collected = 0;
			collectionButton.setImageResource(R.drawable.collecting_goods);
			ToastUtil.show("取消收藏",
					MnCommodityDetailsActivity.this.context);
			// GoodsCollectActivity.adapter is static and null until that screen has set it; ids
			// are compared as strings, so a numeric goods_id is converted first.
			for (int i = 0; GoodsCollectActivity.adapter != null && i <GoodsCollectActivity.adapter.goods.size(); i++) {
				if (goodsId.equals(String.valueOf(GoodsCollectActivity.adapter.goods.get(i).goods_id))) {
					GoodsCollectActivity.adapter.goods.remove(i);
					GoodsCollectActivity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Builds one row for a spec: its name, a grid of its values, and a text view holding the id of
	 * the selected value, which starts as the first value's id, so spec.value must not be empty.
	 */
	public View createSpecView(Context context, final GoodsDetailsBean.GoodsSpec spec) {
		View view = View.inflate(context, R.layout.item_speccomment_mn, null);
		final GoodsSpecAdapter adapter = new GoodsSpecAdapter(
				MnCommodityDetailsActivity.this.context);
		final TextView idView = (TextView) view.findViewById(R.id.id);
		TextView nameView = (TextView) view.findViewById(R.id.nameSpenc1);
		GridView gridView = (GridView) view.findViewById(R.id.gridViewSpec1);
		nameView.setText(spec.name);
		gridView.setAdapter(adapter);
		adapter.values = spec.value;
		adapter.notifyDataSetChanged();
		idView.setText(spec.value.get(0).id + "");
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.selectedPosition = position;
				adapter.notifyDataSetChanged();
				// Looks up the value by the row id the grid reports and stores its id in idView.
				idView.setText(spec.value.get((int) id).id + "");
			}
		});

		return view;
	}

	private void addSelectedSpecsToCart() {
		String spec = "";
		for (int i = 0; i < goodsDetails.specification
				.size(); i++) {
			spec += ((TextView) specContainer.getChildAt(i).findViewById(R.id.id))
					.getText() + ",";
		}
		ApiRequests.addToCart(context, goodsId, spec.substring(0,
				spec.length() - 1), new AddToCartCallback(context));

		popupWindow.dismiss();
	}

	@Override
	public void onDismiss() {
		// Restores full window opacity when the popup closes.
		setWindowAlpha(1);
	}

	public void setWindowAlpha(float alpha) {
		// Changes the alpha of this activity's whole window.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll runs only while the screen is in the foreground and stops in onPause.
		bannerViewPager.startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerViewPager.stopAutoScroll();
	}
	
}
