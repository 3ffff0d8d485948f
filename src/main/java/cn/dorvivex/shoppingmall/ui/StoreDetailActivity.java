/*
 * Shows one store's detail page. onCreate inflates a header layout that holds the store info, the
 * banner pager and four promotion slots, attaches it above a ListView of recommended goods, and
 * requests the store detail for the id passed in the intent. When the response arrives,
 * StoreDetailCallback parses it into storeDetail and showStoreDetail fills the header, the banner
 * and the list; until then storeDetail is null, so the collect and address taps are ignored. A
 * CountDownTimer started in initViews is cancelled in onDestroy, and scrollToNextBanner advances
 * the banner one page with wrap-around. Collect, uncollect and coupon taps send further requests
 * whose callbacks update the cached flag and star icon or show a toast.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.GoodsListAdapter;
import cn.dorvivex.shoppingmall.bean.StoreBean;
import cn.dorvivex.shoppingmall.bean.StoreDetailBean;
import cn.dorvivex.shoppingmall.common.StoreCollectBroadcast;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.HomeBannerFragment;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.view.BaseSquareImageView;

import com.google.gson.Gson;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺详情
 *
 */
public class StoreDetailActivity extends BaseHeadActivity implements View.OnClickListener{
	/**
	 * Separate layout inflated in onCreate and added as the ListView header, so the store info
	 * scrolls together with the goods list; every header field below is looked up inside it, not
	 * in the activity layout.
	 */
	private View  headerView;
	
	private ImageButton backButton;
	private Button searchInputView;
	private ImageButton moreButton;
	private ListView promoteGoodsList;
	
	/**
	 * Intent key for the int store id; onCreate reads it with getExtras(), so the starting intent
	 * must carry extras.
	 */
	public static final String EXTRA_STORE_ID = "extras_store_id";
	
	private ImageView shopPhotoView;
	private TextView shopTitleView;
	private RatingBar shopRatingBar;
	private TextView serverPointView;
	
	private TextView timeServerPointView;
	
	private TextView certifyCardView;
	private TextView certifyStoreView;
	private Button collectButton;
	private TextView shopAddressView;
	private TextView saleAreaView;
	private TextView saleTimeView;
	private Button allGoodsCountButton;
	private Button hotGoodsCountButton;
	private Button newGoodsCountButton;
	private Button coupon1Button;
	private Button coupon2Button;
	private Button coupon3Button;
	private CheckBox codCheckBox;
	private CheckBox sendImmediatelyCheckBox;
	private CheckBox returnCheckBox;
	ViewPager promoteViewPager;
	private IconPageIndicator bannerIndicator;
	private TextView promoteGoodsLabel;
	private LinearLayout promoteLine1;
	private LinearLayout promoteGoods1Layout;
	private BaseSquareImageView goodsPhoto1View;
	private TextView goodsTitle1View;
	private TextView goodsPrice1View;
	private LinearLayout promoteGoods2Layout;
	private BaseSquareImageView goodsPhoto2View;
	private TextView goodsTitle2View;
	private TextView goodsPrice2View;
	private LinearLayout promoteLine2;
	private LinearLayout promoteGoods3Layout;
	private BaseSquareImageView goodsPhoto3View;
	private TextView goodsTitle3View;
	private TextView goodsPrice3View;
	private LinearLayout promoteGoods4Layout;
	private LinearLayout couponArea;
	private BaseSquareImageView goodsPhoto4View;
	private TextView goodsTitle4View;
	private TextView goodsPrice4View;
	
	/**
	 * Starts with a null ad list, so its count is 0 until showStoreDetail assigns the ads from the
	 * response.
	 */
	BannerAdapter bannerAdapter;
	CountDownTimer bannerTimer;
	
	/**
	 * Parsed server response; null until StoreDetailCallback.handleObject runs, and the onClick
	 * branches check it before use.
	 */
	private StoreDetailBean storeDetail;
	
	/**
	 * Kept separately from storeDetail so requests and intents for this store can use it before
	 * the details arrive.
	 */
	int storeId;
	boolean bannerPaused = false;
	
	private GoodsListAdapter goodsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_store_detail);
		
		headerView = View.inflate(context, R.layout.head_store_detail, null);
		findTopViews();
		findHeaderViews(headerView);
		hideHeadArea();
		
		storeId = getIntent().getExtras().getInt(EXTRA_STORE_ID);
		initViews();
		//加载店铺详情
		addRequest(ApiRequests.fetchStoreDetail(context, storeId, new StoreDetailCallback(context)));
	}

	/**
	 * Must run after findTopViews and findHeaderViews, because it registers listeners on and sizes
	 * the views those methods assign.
	 */
	private void initViews(){
		
		goodsAdapter = new GoodsListAdapter(context);
		
		// The header is added before setAdapter, as older ListView versions require for
		// addHeaderView.
		promoteGoodsList.addHeaderView(headerView);
		promoteGoodsList.setAdapter(goodsAdapter);
		
		backButton.setOnClickListener(this);
		allGoodsCountButton.setOnClickListener(this);
		hotGoodsCountButton.setOnClickListener(this);
		newGoodsCountButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		shopAddressView.setOnClickListener(this);
		
		searchInputView.setOnClickListener(new StoreDetailSearchClickListener(this));
		
		//设置banner
		int bannerHeight = (int)(DensityUtil.getDisplayMetrics(context).widthPixels * 0.4);
		ViewGroup.LayoutParams layoutParams = promoteViewPager.getLayoutParams();
		layoutParams.height = bannerHeight;
		promoteViewPager.setLayoutParams(layoutParams);
		bannerAdapter = new BannerAdapter(getSupportFragmentManager(), null);
		promoteViewPager.setAdapter(bannerAdapter);
		
		bannerIndicator.setViewPager(promoteViewPager);
		
		promoteViewPager.setOnTouchListener(new StoreDetailPhotoTouchListener(this));
		
		bannerIndicator.setOnPageChangeListener(new StoreDetailPageChangeListener(this));
		
		// The total of 5 * 60 * 1000 * 1000 is 300,000,000 ms, about 83 hours, which still fits in
		// an int. The second argument makes the timer tick every 5000 ms. The started timer is
		// kept in bannerTimer and cancelled in onDestroy.
		bannerTimer = new StoreDetailBannerTimer(this,5 * 60 * 1000 * 1000,5000).start();
		
		// Promotion rows start hidden; showStoreDetail reveals only as many slots as the response
		// has promotion goods.
		promoteLine1.setVisibility(View.GONE);
		promoteLine2.setVisibility(View.GONE);
		promoteGoodsLabel.setVisibility(View.GONE);
		// Slots 2 and 4 use INVISIBLE rather than GONE, so a lone first or third item keeps its
		// space within its row.
		promoteGoods2Layout.setVisibility(View.INVISIBLE);
		promoteGoods4Layout.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks once the activity is gone.
		bannerTimer.cancel();
	}
	
	/**
	 * Copies storeDetail into the header views and list adapter; does nothing when storeDetail is
	 * null. It resets the coupon buttons before showing them, so calling it again after a new
	 * response hides coupons that are no longer present.
	 */
	private void showStoreDetail(){
		if(storeDetail != null){
			StoreDetailBean.Store store = storeDetail.store;
			
			//店铺logo
			ImageLoader.displayImage(store.store_logo, shopPhotoView);
			shopTitleView.setText(store.store_name);
			
			shopRatingBar.setRating(store.praise_rate_int);
			
			shopAddressView.setText(store.region_name + store.address);
			
			allGoodsCountButton.setText(String.valueOf(storeDetail.all_goods_amount) + "\n全部商品");
			newGoodsCountButton.setText(String.valueOf(storeDetail.new_goods_amount) + "\n最新上架");
			hotGoodsCountButton.setText(String.valueOf(storeDetail.recommended_goods_amount) + "\n促销商品");
			// Star state follows the server's is_collect flag, which the collect callbacks later
			// overwrite locally.
			updateCollectIcon(store.is_collect);
			
			// The three service flags are numeric; any positive value checks the box, and zero or
			// a negative value leaves it unchecked.
			codCheckBox.setChecked(store.facepay > 0);
			returnCheckBox.setChecked(store.refund > 0);
			sendImmediatelyCheckBox.setChecked(store.immediately > 0);
			serverPointView.setText(String.valueOf(store.service_rate));
			timeServerPointView.setText(String.valueOf(store.efficiency_rate));
			
			//底部商品
			goodsAdapter.goods = storeDetail.recommend;
			goodsAdapter.notifyDataSetChanged();
			
			coupon1Button.setVisibility(View.INVISIBLE);
			coupon2Button.setVisibility(View.INVISIBLE);
			coupon3Button.setVisibility(View.INVISIBLE);
			couponArea.setVisibility(View.GONE);
			//优惠券
			if(storeDetail.coupon != null){
				// Shows at most three coupons, filling buttons in list order; e.g. two coupons
				// make buttons 1 and 2 visible, leave button 3 invisible, and the coupon area
				// becomes visible on the first one.
				for (int i = 0; i < storeDetail.coupon.size() && i < 3; i++) {
					if(i == 0){
						couponArea.setVisibility(View.VISIBLE);
						coupon1Button.setVisibility(View.VISIBLE);
						coupon1Button.setText("优惠券\n" + storeDetail.coupon.get(i).coupon_name);
						coupon1Button.setOnClickListener(this);
					}
					if(i == 1){
						coupon2Button.setVisibility(View.VISIBLE);
						coupon2Button.setText("优惠券\n" + storeDetail.coupon.get(i).coupon_name);
						coupon2Button.setOnClickListener(this);
					}
					if(i == 2){
						coupon3Button.setVisibility(View.VISIBLE);
						coupon3Button.setText("优惠券\n" + storeDetail.coupon.get(i).coupon_name);
						coupon3Button.setOnClickListener(this);
					}
				}
			}
			//配送
			saleAreaView.setText("配送范围：" + storeDetail.store.shipping_area);
			//营业时间
			saleTimeView.setText("营业时间：" + storeDetail.store.open);
				
			//认证信息
			if(storeDetail.store.autonym){//实名认证
				certifyCardView.setVisibility(View.VISIBLE);
			}else{
				certifyCardView.setVisibility(View.GONE);
			}
			
			if(storeDetail.store.material){//实体认证
				certifyStoreView.setVisibility(View.VISIBLE);
			}else{
				certifyStoreView.setVisibility(View.GONE);
			}
			
			//banner
			bannerAdapter.ads = storeDetail.ad;
			bannerAdapter.notifyDataSetChanged();
			bannerIndicator.notifyDataSetChanged();
			
			//活动商品图标
			if(storeDetail.promotion != null && storeDetail.promotion.size() > 0){
				promoteGoodsLabel.setVisibility(View.VISIBLE);
				promoteLine1.setVisibility(View.VISIBLE);
				// Up to four promotion goods fill the fixed slots: one or two use row 1 only,
				// three or four also show row 2; e.g. three items show slots 1 to 3 and leave slot
				// 4 invisible. The price is converted with Float.valueOf before PriceFormatter
				// formats it.
				if(storeDetail.promotion.size() >= 1){
				ImageLoader.displayImage(storeDetail.promotion.get(0).thumbnail, goodsPhoto1View);
					goodsPrice1View.setText(PriceFormatter.format(Float.valueOf(storeDetail.promotion.get(0).price)));
					goodsTitle1View.setText(storeDetail.promotion.get(0).goods_name);
					// Each listener captures the goods id at render time, so a tap opens that item
					// even if the list changes later.
					goodsPhoto1View.setOnClickListener(new PromoteGoodsClickListener(storeDetail.promotion.get(0).goods_id));
				}
				
				if(storeDetail.promotion.size() >= 2){
					promoteGoods2Layout.setVisibility(View.VISIBLE);
					
					ImageLoader.displayImage(storeDetail.promotion.get(1).thumbnail, goodsPhoto2View);
					goodsPrice2View.setText(PriceFormatter.format(Float.valueOf(storeDetail.promotion.get(1).price)));
					goodsTitle2View.setText(storeDetail.promotion.get(1).goods_name);
					goodsPhoto2View.setOnClickListener(new PromoteGoodsClickListener(storeDetail.promotion.get(1).goods_id));
				}
				
				if(storeDetail.promotion.size() >= 3){
					promoteLine2.setVisibility(View.VISIBLE);
					promoteGoods3Layout.setVisibility(View.VISIBLE);
					
					ImageLoader.displayImage(storeDetail.promotion.get(2).thumbnail, goodsPhoto3View);
					goodsPrice3View.setText(PriceFormatter.format(Float.valueOf(storeDetail.promotion.get(2).price)));
					goodsTitle3View.setText(storeDetail.promotion.get(2).goods_name);
					goodsPhoto3View.setOnClickListener(new PromoteGoodsClickListener(storeDetail.promotion.get(2).goods_id));
				}
				if(storeDetail.promotion.size() >= 4){
					promoteGoods4Layout.setVisibility(View.VISIBLE);
					
					ImageLoader.displayImage(storeDetail.promotion.get(3).thumbnail, goodsPhoto4View);
					goodsPrice4View.setText(PriceFormatter.format(Float.valueOf(storeDetail.promotion.get(3).price)));
					goodsTitle4View.setText(storeDetail.promotion.get(3).goods_name);
					goodsPhoto4View.setOnClickListener(new PromoteGoodsClickListener(storeDetail.promotion.get(3).goods_id));
				}
			}
			
			
			
			
		}
	}
	
	/**
	 * Sets the top drawable of the collect button to a yellow star when collected or a gray one
	 * otherwise.
	 */
	private void updateCollectIcon(boolean isCollected){
		Drawable img ;
		if(isCollected){
			img = getResources().getDrawable(R.drawable.ic_star_yellow);
		}else{
			img = getResources().getDrawable(R.drawable.ic_start_gray);
		}
		
		// setCompoundDrawables draws with the bounds already on the drawable, so they are set to
		// the drawable's minimum size first.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); 
		collectButton.setCompoundDrawables(null, img, null, null);
	}
	
	/**
	 * Single handler for the header and top-bar controls, dispatched by view id; the coupon
	 * buttons join it only once showStoreDetail registers them.
	 */
	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Opens the category screen for this store, passing an empty title when the details have
		// not loaded yet.
		case R.id.headMore://商品分类
			intent = new Intent(context, StoreDetailCategoryActivity.class);
			intent.putExtra(StoreDetailCategoryActivity.EXTRA_STORE_ID, storeId);
			if(storeDetail == null){
				intent.putExtra(StoreDetailCategoryActivity.EXTRA_STORE_TITLE, "");
			}else{
				intent.putExtra(StoreDetailCategoryActivity.EXTRA_STORE_TITLE, storeDetail.store.store_name);
			}
			
			startActivity(intent);
			break;
		case R.id.collect:
			// The request sent depends on the cached is_collect flag. The flag and icon change
			// only in the callbacks, after the server responds. Before the details have loaded,
			// the tap does nothing.
			if(storeDetail == null){
				break;
			}
			if(storeDetail.store.is_collect){//取消收藏
				addRequest(ApiRequests.removeFavoriteStore(context, storeId, new UncollectCallback(context)));
			}else{
				addRequest(ApiRequests.addFavoriteStore(context, storeId, new CollectCallback(context)));
			}
			break;
		// The three count buttons open the same goods list screen; the ext_act value chooses which
		// list, and ext_id is the store id.
		case R.id.allGoodsCount:
			intent = new Intent(context, StoreGoodsListActivity.class);
			intent.putExtra("ext_act","all_goods");
			intent.putExtra("ext_id", storeId);
			startActivity(intent);
			break;
		case R.id.shopAddress:
			// Before the details have loaded, the store's position is not known yet.
			if(storeDetail != null){
				openMap();
			}
			break;
		case R.id.hotGoodsCount:
			intent = new Intent(context, StoreGoodsListActivity.class);
			intent.putExtra("ext_act","promote_goods");
			intent.putExtra("ext_id", storeId);
			startActivity(intent);
			break;
		case R.id.newGoodsCount:
			intent = new Intent(context, StoreGoodsListActivity.class);
			intent.putExtra("ext_act","new_goods");
			intent.putExtra("ext_id", storeId);
			startActivity(intent);
			break;
		// Button n claims coupon n-1 of the list, matching the order showStoreDetail used to fill
		// the buttons.
		case R.id.coupon1:
			addRequest(ApiRequests.fetchCouponGet(context, storeDetail.coupon.get(0).coupon_id, new CouponCallback(context)));
			break;
		case R.id.coupon2:
			addRequest(ApiRequests.fetchCouponGet(context, storeDetail.coupon.get(1).coupon_id, new CouponCallback(context)));
			break;
		case R.id.coupon3:
			addRequest(ApiRequests.fetchCouponGet(context, storeDetail.coupon.get(2).coupon_id, new CouponCallback(context)));
			break;
		}
	}
	
	/**
	 * 查看该店铺位置
	 */
	private void openMap(){
		// Builds a one-element list of StoreBean with the store's position and marker fields, lat
		// and lng turned into strings, and passes it to MapActivity as a Gson JSON string; the
		// extras_shopdetail flag is set to true alongside it.
		List<StoreBean> shops = new ArrayList<StoreBean>();
		StoreBean store = new StoreBean();
		store.lat = String.valueOf(storeDetail.store.lat);
		store.lng = String.valueOf(storeDetail.store.lng);
		store.store_id = storeDetail.store.store_id;
		store.store_name = storeDetail.store.store_name;
		store.praise_rate_int = storeDetail.store.praise_rate_int;
		store.map_mark = storeDetail.store.map_mark;
		shops.add(store);
		Intent  intent = new Intent(context, MapActivity.class);
		Gson gson = new Gson();
		String json = gson.toJson(shops);
		intent.putExtra("extras_data", json);
		intent.putExtra("extras_shopdetail", true);
		startActivity(intent);
	}
	
	/**
	 * Takes the text on the search button as the keyword; an empty text shows a toast instead of
	 * opening the results screen.
	 */
	private void startSearch(){
		String keyword = searchInputView.getText().toString();
		if(TextUtils.isEmpty(keyword)){
			ToastUtil.show("不能为空",context);
		}else{
			Intent  intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra("extras_keyword", keyword);
			startActivity(intent);
		}
	}
	
	/**
	 * Looks up views in the activity layout; it needs setContentView to have run first.
	 */
	private void findTopViews(){
		backButton = (ImageButton)findViewById(R.id.back);
		searchInputView = (Button)findViewById(R.id.searchInput);
		moreButton = (ImageButton)findViewById(R.id.headMore);
		promoteGoodsList = (ListView)findViewById(R.id.promoteGoodsList);
	}
	
	/**
	 * Looks up every store, banner, coupon and promotion view inside the inflated header, which is
	 * not yet attached when this runs.
	 */
	private void findHeaderViews(View view){
		shopPhotoView = (ImageView)view.findViewById(R.id.shopPhoto);
		shopTitleView = (TextView)view.findViewById(R.id.shopTitle);
		shopRatingBar = (RatingBar)view.findViewById(R.id.shopRatingBar);
		serverPointView = (TextView)view.findViewById(R.id.shopServerPoint);
		
		timeServerPointView = (TextView)view.findViewById(R.id.shopTimeServerPoint);
		
		certifyCardView = (TextView)view.findViewById(R.id.certifyCardId);
		certifyStoreView = (TextView)view.findViewById(R.id.certifyStore);
		collectButton = (Button)view.findViewById(R.id.collect);
		shopAddressView = (TextView)view.findViewById(R.id.shopAddress);
		saleAreaView = (TextView)view.findViewById(R.id.saleArea);
		saleTimeView = (TextView)view.findViewById(R.id.saleTime);
		allGoodsCountButton = (Button)view.findViewById(R.id.allGoodsCount);
		hotGoodsCountButton = (Button)view.findViewById(R.id.hotGoodsCount);
		newGoodsCountButton = (Button)view.findViewById(R.id.newGoodsCount);
		coupon1Button = (Button)view.findViewById(R.id.coupon1);
		coupon2Button = (Button)view.findViewById(R.id.coupon2);
		coupon3Button = (Button)view.findViewById(R.id.coupon3);
		codCheckBox = (CheckBox)view.findViewById(R.id.supoortCod);
		sendImmediatelyCheckBox = (CheckBox)view.findViewById(R.id.supoortSendImmediately);
		returnCheckBox = (CheckBox)view.findViewById(R.id.supoortReturn);
		promoteViewPager = (ViewPager)view.findViewById(R.id.promote);
		bannerIndicator = (IconPageIndicator)view.findViewById(R.id.homeBannerIndicator);
		
		promoteGoodsLabel = (TextView) view.findViewById(R.id.promoteGoodsLable);
		promoteLine1 = (LinearLayout)view.findViewById(R.id.promoteLine1);
		promoteGoods1Layout = (LinearLayout)view.findViewById(R.id.promoteGoods1);
		goodsPhoto1View = (BaseSquareImageView)view.findViewById(R.id.goodsPhoto1);
		goodsTitle1View = (TextView)view.findViewById(R.id.goodsTitle1);
		goodsPrice1View = (TextView)view.findViewById(R.id.goodsPrice1);
		
		promoteGoods2Layout = (LinearLayout)view.findViewById(R.id.promoteGoods2);
		goodsPhoto2View = (BaseSquareImageView)view.findViewById(R.id.goodsPhoto2);
		goodsTitle2View = (TextView)view.findViewById(R.id.goodsTitle2);
		goodsPrice2View = (TextView)view.findViewById(R.id.goodsPrice2);
		
		promoteLine2 = (LinearLayout)view.findViewById(R.id.promoteLine2);
		promoteGoods3Layout = (LinearLayout)view.findViewById(R.id.promoteGoods3);
		goodsPhoto3View = (BaseSquareImageView)view.findViewById(R.id.goodsPhoto3);
		goodsTitle3View = (TextView)view.findViewById(R.id.goodsTitle3);
		goodsPrice3View = (TextView)view.findViewById(R.id.goodsPrice3);
		
		promoteGoods4Layout = (LinearLayout)view.findViewById(R.id.promoteGoods4);
		goodsPhoto4View = (BaseSquareImageView)view.findViewById(R.id.goodsPhoto4);
		goodsTitle4View = (TextView)view.findViewById(R.id.goodsTitle4);
		goodsPrice4View = (TextView)view.findViewById(R.id.goodsPrice4);
		
		couponArea = (LinearLayout)view.findViewById(R.id.couponArea);
	}
	
	/**
	 * 滚动banner
	 */
	final void scrollToNextBanner(){
		// Any exception from the pager is caught and printed, so a failed step does not stop later
		// calls.
		try{
			if(bannerAdapter != null){
				int index = promoteViewPager.getCurrentItem();
				index ++;
				// Wraps from the last page to the first: with three ads, current page 2 becomes 3,
				// which equals the count, so it goes back to 0.
				index = index == bannerAdapter.getCount() ? 0 : index;
				
				promoteViewPager.setCurrentItem(index);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one HomeBannerFragment per ad image and gives the indicator the same icon for every
	 * page.
	 */
	class BannerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter{
		public List<StoreDetailBean.Ad> ads;
		
		public BannerAdapter(FragmentManager fm, List<StoreDetailBean.Ad> banners) {
			super(fm);
			ads= banners;
		}

		/**
		 * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
		 * newly assigned ads list replaces any pages shown before.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			return HomeBannerFragment.newInstance(ads.get(position).image);
		}
		
		@Override
		public int getIconResId(int index) {
			return R.drawable.icon_home_indicator;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages, which keeps the pager and indicator empty before
			// the response arrives.
			return ads == null ? 0 : ads.size();
		}

	}
	
	/**
	 * 获取店铺详情回调
	 *
	 */
	class StoreDetailCallback extends JsonResponseHandler{
		
		public StoreDetailCallback(Context context) {
			super(context);
		}
		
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

		/**
		 * A failed load shows the error and then closes the screen rather than leaving the header
		 * unfilled.
		 */
		@Override
		public void showError(String error) {
			super.showError(error);
			finish();
		}
		
		/**
		 * Converts the JSON object back to text for Gson, stores the result in storeDetail, and
		 * then renders it.
		 */
		@Override
		public void handleObject(JSONObject json) {
			super.handleObject(json);
			Gson gson = new Gson();
			storeDetail = gson.fromJson(json.toString(), StoreDetailBean.class);
			showStoreDetail();
		}
		

	}
	
	/**
	 * 收藏
	 *
	 */
	class CollectCallback extends JsonResponseHandler{
		
		/**
		 * withMessage sets the text shown while the request is running.
		 */
		public CollectCallback(Context context) {
			super(context);
			this.withMessage("正在提交……");
		}
		
		@Override
		public void handleString(String json) {
			super.handleString(json);
			// Updates the cached flag so the next tap on the collect button sends the removal
			// request; the broadcast lets other screens refresh their collected-store data.
			storeDetail.store.is_collect = true;
			updateCollectIcon(true);
			StoreCollectBroadcast.sendStoreCollectBroadcast(StoreDetailActivity.this.context);
		}
	}
	
	/**
	 * 取消收藏
	 *
	 */
	class UncollectCallback extends JsonResponseHandler{
		
		public UncollectCallback(Context context) {
			super(context);
			this.withMessage("正在提交……");
		}
		
		@Override
		public void handleString(String json) {
			super.handleString(json);
			// Clears the cached flag so the next tap sends the add request again.
			storeDetail.store.is_collect = false;
			updateCollectIcon(false);
			StoreCollectBroadcast.sendStoreCollectBroadcast(StoreDetailActivity.this.context);
		}
	}
	
	/**
	 * 领取优惠券回调
	 *
	 */
	class CouponCallback extends JsonResponseHandler{
		public CouponCallback(Context context) {
			super(context);
			// Shows a progress dialog while the claim request runs; on success only a toast is
			// shown and no state changes.
			this.enableProgressDialog();
		}
		
		@Override
		public void handleString(String json) {
			super.handleString(json);
			
			ToastUtil.show("已领取优惠券",StoreDetailActivity.this.context);
		}

	}
	
	/**
	 * Opens the goods detail screen for the id captured when the promotion slot was filled.
	 */
	class PromoteGoodsClickListener implements View.OnClickListener{
		int promoteGoodsId;
		
		public PromoteGoodsClickListener(int promoteGoodsId){
			this.promoteGoodsId = promoteGoodsId;
		}
		
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("extras_goods_id", promoteGoodsId);
			startActivity(intent);
		}
		
	}
	
}
