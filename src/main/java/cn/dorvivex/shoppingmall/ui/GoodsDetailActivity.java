/*
 * Shows one product: onCreate reads the goods id from the launching intent and requests its
 * details, and DetailCallback turns the JSON reply into goodsDetail, records it in browsing
 * history and calls bindGoodsData to fill the screen. Until that reply arrives only the back
 * button has a listener, because bindGoodsData attaches all the others. The fields goodsDetail,
 * specs, selectedSpecIndex and quantity are shared state: bindGoodsData and onActivityResult set
 * them, and onClick reads them to buy now, add to cart or toggle favourite. Product images fill a
 * swipeable banner that a CountDownTimer advances every five seconds until onDestroy cancels it.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean.Goods;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean.Image;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean.Spec;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean.Store;
import cn.dorvivex.shoppingmall.common.GoodsCollectNotifier;
import cn.dorvivex.shoppingmall.common.GoodsHistory;
import cn.dorvivex.shoppingmall.common.NavigationHelper;
import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.HomeBannerFragment;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.google.gson.Gson;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseHeadActivity implements View.OnClickListener {
	/**
	 * Intent extra key for the int goods id that onCreate reads.
	 */
	public static final String EXTRAS_GOODS_ID = "extras_goods_id";
	/**
	 * Request code that onActivityResult matches before it reads back a chosen spec index and
	 * quantity.
	 */
	public static final int REQUEST_SPEC_SELECT = 2134;
	/**
	 * Stays 0 when the intent carries no extras, because the read in onCreate swallows the
	 * exception.
	 */
	private int goodsId;
	private com.viewpagerindicator.IconPageIndicator bannerIndicator;
	ViewPager bannerPager;
	private BannerAdapter bannerAdapter;
	/**
	 * Null until DetailCallback.handleObject parses the server reply, so bindGoodsData and
	 * updatePriceForSpec check it first.
	 */
	GoodsDetailBean goodsDetail;
	private ImageView shopPhotoView;
	private TextView shopTitleView;
	private TextView shopAddressView;
	private RatingBar shopRatingBar;
	private TextView shopServiceView;
	private TextView shopEfficiencyView;
	private TextView cartCountView;
	private Button goToShopButton;
	private Button viewDetailButton;
	private ImageButton goToCartButton;
	private Button collectButton;
	private ImageButton backButton;
	private TextView goodsNameView;
	private TextView priceLabelView;
	private TextView goodsPriceView;
	private TextView shopPriceView;
	private TextView saleNumberView;
	private TextView specNumView;
	private CheckBox supportCodBox;
	private CheckBox supportImmediateBox;
	private CheckBox supportReturnBox;
	private TextView deliverDescView;
	private TextView specView;
	private Button buyNowButton;
	private Button addCartButton;
	/**
	 * Index into specs for the spec the user is buying; bindGoodsData resets it to 0 and the spec
	 * selection result replaces it.
	 */
	int selectedSpecIndex = 0;
	/**
	 * Purchase count that setQuantity clamps to the selected spec's stock; it is sent with buy-now
	 * and add-to-cart.
	 */
	int quantity = 0;
	boolean bannerPaused = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_goods_detail);
		hideHeadArea();
		bindViews();
		// getExtras() may be null; the empty catch leaves goodsId at 0 and the request still goes
		// out.
		try {
			goodsId = getIntent().getExtras().getInt(EXTRAS_GOODS_ID);
		} catch (Exception e) {
			
		}
		// Back is wired now so the user can leave while the detail is loading or after it fails.
		backButton.setOnClickListener(this);
		// On success DetailCallback binds the data; on error it closes this screen.
		addRequest(ApiRequests.fetchGoodsDetail(context, goodsId, new DetailCallback(context)));
	}
	
	/**
	 * Runs from bindGoodsData, so these buttons react only once goodsDetail is set.
	 */
	private void initViews() {
		goToShopButton.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		goToCartButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		viewDetailButton.setOnClickListener(this);
		goodsNameView.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a cart count changed on another screen shows when the user
		// comes back.
		refreshCartBadge();
	};

	private void bindGoodsData() {
		if (goodsDetail != null) {
			initViews();
			Goods goods = goodsDetail.goods;
			goodsNameView.setText(goodsDetail.goods.goods_name);
			// These three boxes are set again from the store flags further down, so the store
			// values are what finally shows.
			supportCodBox.setChecked(goods.isSupportCod);
			supportImmediateBox.setChecked(goods.isSupportFastDeliver);
			supportReturnBox.setChecked(goods.isSupportReturnGoods);
			saleNumberView.setText("销量：" + goodsDetail.goods.sales);
			setCollectIcon(goodsDetail.goods.is_collect);
			Store store = goodsDetail.store;
			ImageLoader.displayImage(store.store_logo, shopPhotoView);
			shopTitleView.setText(store.store_name);
			shopAddressView.setText(store.address);
			shopRatingBar.setRating(store.praise_rate_int);
			
			// Kept in a field because setQuantity, onClick and onActivityResult all index it with
			// selectedSpecIndex.
			specs = goodsDetail.goods.spec;
			if (specs != null && specs.size() > 0) {
				specView.setText(buildSpecLabel(goodsDetail.goods.spec_name_1, goodsDetail.goods.spec_name_2, specs.get(0)));
				selectedSpecIndex = 0;
				specNumView.setVisibility(View.VISIBLE);
				specView.setOnClickListener(new GoodsDetailBuyClickListener(this));
				// Must come after selectedSpecIndex is reset, since setQuantity reads that spec's
				// stock; with stock 0 it ends at 0, not 1.
				setQuantity(1);
				updatePriceForSpec(selectedSpecIndex);
			} else{
			 // With no specs there is nothing to buy, so the purchase controls stop taking clicks.
			 addCartButton.setClickable(false);
			 buyNowButton.setClickable(false);
			 specNumView.setClickable(false);
			 specView.setClickable(false);
			}
			// The banner and its timer are set up only when images exist, so bannerTimer can stay
			// null.
			if (goodsDetail.goods.image != null) {
				setupBanner(goodsDetail.goods.image);
			}
			//服务星级
			shopServiceView.setText(String.valueOf(goodsDetail.store.service_rate));
			shopEfficiencyView.setText(String.valueOf(goodsDetail.store.efficiency_rate));
			
			//支持项目
			supportImmediateBox.setChecked(goodsDetail.store.immediately > 0);
			supportReturnBox.setChecked(goodsDetail.store.refund > 0);
			supportCodBox.setChecked(goodsDetail.store.facepay > 0);
			
			deliverDescView.setText("配送区域：" + goodsDetail.store.shipping_area);
		}
	}


	private void setupBanner(List<Image> slides) {
		// Banner height is three quarters of the screen width, for example 1080 px wide gives 810
		// px, a 4:3 frame.
		int height = (int) (0.75 * DensityUtil.getDisplayMetrics(context).widthPixels);

		ViewGroup.LayoutParams lp = bannerPager.getLayoutParams();
		lp.height = height;
		bannerPager.setLayoutParams(lp);

		bannerAdapter = new BannerAdapter(getSupportFragmentManager(), slides);
		bannerPager.setAdapter(bannerAdapter);
		bannerIndicator.setViewPager(bannerPager);

		bannerIndicator.setOnPageChangeListener(new GoodsDetailPageChangeListener(this));
		

		// Ticks every 5000 ms over 300,000,000 ms (about 83 hours), so it works as a 5-second
		// autoplay for the life of the screen; onDestroy cancels it.
		bannerTimer = new GoodsDetailBannerTimer(this, 300000000, 5000);
		bannerTimer.start();
	}

	private CountDownTimer bannerTimer;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer exists only once a detail with images has arrived.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
	}

	/**
	 * One HomeBannerFragment per product image. Returning POSITION_NONE from getItemPosition makes
	 * the pager rebuild every page whenever the adapter's data set changes.
	 */
	class BannerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

		public List<GoodsDetailBean.Image> images;

		public BannerAdapter(FragmentManager fm, List<GoodsDetailBean.Image> slides) {
			super(fm);
			this.images = slides;
		}

		@Override
		public Fragment getItem(int position) {
			return HomeBannerFragment.newCenterInsideInstance(images.get(position).image_url);
		}

		@Override
		public int getIconResId(int index) {
			return R.drawable.icon_home_indicator;
		}

		@Override
		public int getCount() {
			// A null image list gives an empty banner rather than an exception.
			return images == null ? 0 : images.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}

	/**
	 * The badge is hidden (INVISIBLE, so it keeps its space) for counts of zero or below; its text
	 * is set either way.
	 */
	private void refreshCartBadge() {
		int count = ShopCartManager.getCartCount();
		if (count <= 0) {
			cartCountView.setVisibility(View.INVISIBLE);
		} else {
			cartCountView.setVisibility(View.VISIBLE);
		}
		cartCountView.setText(String.valueOf(count));
	}

	/**
	 * 设置商品数量
	 */
	private void setQuantity(int num) {
		// Clamps to the range 1..stock of the selected spec, lower bound first: 5 with stock 3
		// gives 3, 0 with stock 3 gives 1, and any value with stock 0 gives 0. Needs specs to be
		// non-null and selectedSpecIndex valid.
		quantity = num;
		int stock = specs.get(selectedSpecIndex).stock;
		if (quantity < 1) {
			quantity = 1;
		}
		if (quantity > stock) {
			quantity = stock;
		}
		specNumView.setText("数量：" + quantity + " （库存："+stock+"） ");
		specNumView.setOnClickListener(new GoodsDetailCartClickListener(this));
	}
	
	private List<Spec> specs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SPEC_SELECT) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// These keys must match what the spec selection screen puts in its result. The
				// index is stored before setQuantity so the clamp uses the new spec's stock.
				selectedSpecIndex = data.getExtras().getInt("extras_selete_position");
				quantity = data.getExtras().getInt("extras_goods_num");
				updatePriceForSpec(selectedSpecIndex);
				setQuantity(quantity);
				specView.setText(buildSpecLabel(goodsDetail.goods.spec_name_1, goodsDetail.goods.spec_name_2, specs.get(selectedSpecIndex)));
			}
		}
	}

	/**
	 * An out-of-range index leaves the shown price as it was. The struck-through reference price
	 * appears only when it is positive and differs from the selling price.
	 */
	private void updatePriceForSpec(int specIndex) {
		if(goodsDetail==null){
			return;
		}
		if (goodsDetail.goods.spec != null && goodsDetail.goods.spec.size() > specIndex) {
			goodsPriceView.setText(PriceFormatter.format(goodsDetail.goods.spec.get(specIndex).price));
			shopPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			if (goodsDetail.goods.spec.get(specIndex).reference_price > 0&&goodsDetail.goods.spec.get(specIndex).reference_price!=goodsDetail.goods.spec.get(specIndex).price) {
				shopPriceView.setText("参考价：" + PriceFormatter.format(goodsDetail.goods.spec.get(specIndex).reference_price));
				shopPriceView.setVisibility(View.VISIBLE);
			} else{
				shopPriceView.setVisibility(View.GONE);
			}
		}
	}

	// 轮播到下一张，到最后一张后回到第一张
	final void showNextBanner() {
		try {
			if (bannerAdapter != null) {
				int next = bannerPager.getCurrentItem() + 1;
				int item = next == bannerAdapter.getCount() ? 0 : next;
				bannerPager.setCurrentItem(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.goToShopCart:// 去购物车
				NavigationHelper.goToShopCart(context);
				finish();
				break;
			case R.id.buyNow:// 立即购买
				if (UserManager.checkLogin(context)) {
					int stock = specs.get(selectedSpecIndex).stock;
					// Rejects stock of zero or below, or a quantity above stock, before anything
					// is ordered.
					if (stock < 0 || stock == 0 || quantity > stock) {
						ToastUtil.show("库存不足", context);
						return;
					}
					Intent intent = new Intent(context, OrderSubmitActivity.class);
					intent.putExtra("extras_spec_id", goodsDetail.goods.spec.get(selectedSpecIndex).spec_id);
					intent.putExtra("extras_num", quantity);
					startActivity(intent);
				}
				break;
			case R.id.addShopcart:// 加入购物车
				int stock = specs.get(selectedSpecIndex).stock;
				if (stock < 0 || stock == 0 || quantity > stock) {
					ToastUtil.show("库存不足", context);
					return;
				}
				if (UserManager.isLoggedIn()) {
					// Logged-in users add to the server cart, and AddCartCallback updates the
					// count; guests get a locally built cart entry, the same two broadcasts and an
					// immediate badge refresh.
					addRequest(ApiRequests.addCartItem(context, specs.get(selectedSpecIndex).spec_id, quantity, new AddCartCallback(context)));
				} else {
					ShopCartManager.addToLocalCart(ShopCartManager.buildCartBean(goodsDetail, goodsDetail.goods.spec.get(selectedSpecIndex).spec_id, quantity));
					ShopCartManager.sendCartChangeBroadcast(context);
					ShopCartManager.sendCountChangeBroadcast(context);
					refreshCartBadge();
					ToastUtil.show("已加入购物车", context);
				}
				break;
			case R.id.goToShop:// 去店铺
				try {
					Intent intent1 = new Intent(context, StoreDetailActivity.class);
					intent1.putExtra("extras_store_id", goodsDetail.store.store_id);
					startActivity(intent1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.goodsCollect:
				// Chooses add or remove by the current flag; the flag and the icon change only in
				// the success callbacks, so a failed request leaves both as they were.
				if(goodsDetail.goods.is_collect){
					addRequest(ApiRequests.removeFavoriteGoods(context, goodsId, new CancelCollectCallback(context)));
				} else
					addRequest(ApiRequests.addFavoriteGoods(context,goodsId, new CollectCallback(context)));
				break;
			case R.id.goodsName:
				Intent i = new Intent(context, GoodsDetailMoreActivity.class);
				// Both the name and the detail button open the tabbed screen, passing the whole
				// detail as Gson JSON that the other screen parses back.
				i.putExtra(GoodsDetailMoreActivity.EXTRAS_DATA, new Gson().toJson(goodsDetail));
				startActivity(i);
				break;
			case R.id.viewDetaill:
				Intent intent = new Intent(context, GoodsDetailMoreActivity.class);
				intent.putExtra(GoodsDetailMoreActivity.EXTRAS_DATA, new Gson().toJson(goodsDetail));
				startActivity(intent);
				break;
		}
	}
	/**
	 * setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first; the
	 * star goes above the button text.
	 */
	private void setCollectIcon(boolean collect) {
		Drawable drawable;
	    if (collect) {
	    	drawable = getResources().getDrawable(R.drawable.ic_star_yellow);
	    } else {
	    	drawable = getResources().getDrawable(R.drawable.ic_start_gray);
	    }
	    drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() );
	    collectButton.setCompoundDrawables(null, drawable,  null, null );
	}
	
	/**
	 * "尺码：180,170,160    颜色：红色66,蓝色,黄色"；
	 */
	private String buildSpecLabel(String specName1, String specName2, Spec spec) {
		String specLabel = "";
		if (!TextUtils.isEmpty(spec.spec_1)) {
			specLabel = specName1 + "：" + spec.spec_1 + "    ";
		}
		if (!TextUtils.isEmpty(spec.spec_2)) {
			specLabel += specName2 + "：" + spec.spec_2;
		}
		return specLabel;
	}
	

	/**
	 * Must run after setContentView, since each lookup searches the inflated layout.
	 */
	private void bindViews() {
		bannerPager = (ViewPager) findViewById(R.id.homeBanner);
		bannerIndicator = (IconPageIndicator) findViewById(R.id.homeBannerIndicatorViewPagerIndicatorLibrary);
		backButton = (ImageButton) findViewById(R.id.back);
		goodsNameView = (TextView) findViewById(R.id.goodsName);
		priceLabelView = (TextView) findViewById(R.id.priceLabel);
		goodsPriceView = (TextView) findViewById(R.id.goodsPrice);
		shopPriceView = (TextView) findViewById(R.id.shopPrice);
		saleNumberView = (TextView) findViewById(R.id.saleNumber);
		supportCodBox = (CheckBox) findViewById(R.id.supoortCod);
		supportImmediateBox = (CheckBox) findViewById(R.id.supoortSendImmediately);
		supportReturnBox = (CheckBox) findViewById(R.id.supoortReturn);
		deliverDescView = (TextView) findViewById(R.id.goodsDeliverDesc);
		specView = (TextView) findViewById(R.id.seleteGoods);
		buyNowButton = (Button) findViewById(R.id.buyNow);
		addCartButton = (Button) findViewById(R.id.addShopcart);
		shopPhotoView = (ImageView) findViewById(R.id.shopPhoto);
		shopTitleView = (TextView) findViewById(R.id.shopTitle);
		shopAddressView = (TextView) findViewById(R.id.shopAddress);
		shopRatingBar = (RatingBar) findViewById(R.id.shopRatingBar);
		shopServiceView = (TextView) findViewById(R.id.shopServerPoint);
		shopEfficiencyView = (TextView) findViewById(R.id.shopTimeServerPoint);
		goToShopButton = (Button) findViewById(R.id.goToShop);
		viewDetailButton = (Button) findViewById(R.id.viewDetaill);
		goToCartButton = (ImageButton) findViewById(R.id.goToShopCart);
		collectButton = (Button) findViewById(R.id.goodsCollect);
		specNumView = (TextView) findViewById(R.id.seleteGoodsNum);
		cartCountView = (TextView) findViewById(R.id.shopcartCount);
	}
	
	/**
	 * Shows the loading indicator for the request's lifetime. Any error ends the activity, so no
	 * screen is left with a null goodsDetail.
	 */
	class DetailCallback extends JsonResponseHandler {
		public DetailCallback(Context context) {
			super(context);
		}
		@Override
		public void onStart() {
			super.onStart();
			GoodsDetailActivity.this.showLoading();
		}
		@Override
	    public void onFinish() {
			super.onFinish();
			GoodsDetailActivity.this.hideLoading();
	    }
		
		@Override
		public void showError(String error) {
			super.showError(error);
			GoodsDetailActivity.this.finish();
		}

		@Override
		public void handleObject(JSONObject object) {
			super.handleObject(object);
			// goodsDetail is assigned before bindGoodsData because that method reads the field
			// rather than taking a parameter.
			goodsDetail = new Gson().fromJson(object.toString(), GoodsDetailBean.class);
			GoodsHistory.addHistory(goodsDetail);
			bindGoodsData();
		}
	}
	
	/**
	 * On success it marks the goods as collected, so the next tap takes the remove branch, and
	 * broadcasts the change for other screens.
	 */
	class CollectCallback extends JsonResponseHandler {

		public CollectCallback(Context context) {
			super(context);
			withMessage("正在提交……");
		}

		@Override
		public void handleString(String r) {
			super.handleString(r);
			goodsDetail.goods.is_collect = true;
			setCollectIcon(true);
			GoodsCollectNotifier.sendCollectChanged(GoodsDetailActivity.this.context);
		}
	}
	
	/**
	 * Mirror of CollectCallback: it clears the flag, so the next tap adds the goods again.
	 */
	class CancelCollectCallback extends JsonResponseHandler {

		public CancelCollectCallback(Context context) {
			super(context);
			withMessage("正在提交……");
		}

		@Override
		public void handleString(String r) {
			super.handleString(r);
			goodsDetail.goods.is_collect = false;
			setCollectIcon(false);
			GoodsCollectNotifier.sendCollectChanged(GoodsDetailActivity.this.context);
		}
	}
	
	/**
	 * The progress dialog cannot be cancelled. On success the stored count goes up by the quantity
	 * added instead of being fetched again: a count of 2 plus quantity 3 saves 5.
	 */
	class AddCartCallback extends JsonResponseHandler {

		public AddCartCallback(Context context) {
			super(context);
			withMessage("正在添加到购物车……");
			setCancelable(false);
		}

		@Override
		public void handleString(String r) {
			super.handleString(r);
			ToastUtil.show("已添加到购物车", GoodsDetailActivity.this.context);
			// 更新购物车商品数目
			ShopCartManager.saveCartCount(ShopCartManager.getCartCount() + GoodsDetailActivity.this.quantity);
			// 发送添加购物车商品的广播
			ShopCartManager.sendCartChangeBroadcast(GoodsDetailActivity.this.context);
			// 发送更新购物车商品数目的广播
			ShopCartManager.sendCountChangeBroadcast(GoodsDetailActivity.this.context);

			refreshCartBadge();
		}
	}
}
