/*
 * Builds the shopping mall's home page: a header with city, search and map buttons, an
 * auto-scrolling banner pager, a grid of up to twelve category slots, two promotion blocks, a
 * goods list, and a city and district panel inflated from a stub. onCreateView inflates the layout
 * once, binds the views, and fills the page from JSON cached in preferences, or from a network
 * request whose callback parses the reply into homeData and calls bindHomeData. onResume picks the
 * current city, rebuilds the district list with a whole-city entry in front, and refreshes the
 * header title. The selected district id and the city id from that list go out with category and
 * shop list launches.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.HomeCityAdapter;
import cn.dorvivex.shoppingmall.bean.HomeBean;
import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.common.NavigationHelper;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.GoodsPromotListActivity;
import cn.dorvivex.shoppingmall.ui.MapActivity;
import cn.dorvivex.shoppingmall.ui.SearchActivity;
import cn.dorvivex.shoppingmall.ui.ShopListActivity;
import cn.dorvivex.shoppingmall.ui.StoreCategoryActivity;
import cn.dorvivex.shoppingmall.ui.location.LocationActivity;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the header, the promotion blocks, the twelfth category slot and
 * the city panel buttons. Its rootView outlives view recreation, so the fields below keep their
 * values across it.
 */
public class MainHomeFragment extends BaseHeadFragment implements View.OnClickListener {
    private TextView titleText;
    private TextView locationText;
    private ImageButton searchButton;
    private ImageButton mapButton;
    ViewPager bannerPager;
    private IconPageIndicator bannerIndicator;
    private ImageView categoryImage11;
    private TextView categoryTitle11;
    private ImageView categoryImage12;
    private TextView categoryTitle12;
    private ImageView categoryImage13;
    private TextView categoryTitle13;
    private ImageView categoryImage14;
    private TextView categoryTitle14;
    private ImageView categoryImage21;
    private TextView categoryTitle21;
    private ImageView categoryImage22;
    private TextView categoryTitle22;
    private ImageView categoryImage23;
    private TextView categoryTitle23;
    private ImageView categoryImage24;
    private TextView categoryTitle24;
    private ImageView categoryImage31;
    private TextView categoryTitle31;
    private ImageView categoryImage32;
    private TextView categoryTitle32;
    private ImageView categoryImage33;
    private TextView categoryTitle33;
    private ImageView categoryImage34;
    private TextView categoryTitle34;
    private LinearLayout promoteLayout1;
    private ImageView promoteImage1;
    private TextView promoteTitle1;
    private TextView promoteDesc1;
    private LinearLayout promoteLayout2;
    private ImageView promoteImage2;
    private TextView promoteTitle2;
    private TextView promoteDesc2;
    private LinearLayout goodsContainer;
    private LinearLayout shopsLine1;
    private LinearLayout shopsLine2;
    private LinearLayout shopsLine3;
    private ViewStub locationStub;
    View                        locationPanel;

    ImageView backgroundImage;

    GridView        cityGrid;
    TextView currentCityText;
    Button          changeCityButton;
    CountDownTimer          bannerTimer;
    private View                rootView;
    /**
     * Parsed home page payload; it stays null until the cache or the server reply supplies one.
     */
    HomeBean homeData;
    private BannerPagerAdapter bannerAdapter;
    /**
     * These two lists run in parallel in row order: row 1 left to right, then row 2, then row 3.
     * Index i in each list belongs to the same category.
     */
    private List<ImageView>     categoryIcons;
    private List<TextView>      categoryTitles;
    private LocationChangeReceiver  locationReceiver;
    HomeCityAdapter regionAdapter;
    private RegionDao               regionStore;
    private RegionBean currentRegion;
    /**
     * Whole-city entry rebuilt by refreshRegionList. While it is null, updateCityTitle shows only
     * the city name.
     */
    RegionBean allRegion;
    boolean bannerTouched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept between view recreations. A view can have only one parent, so
        // it is detached from its old container before being returned again, and the setup below
        // runs only on the first call.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            rootView = addContentView(rootView);
            hideHeadArea();
            bindViews(rootView);
            initViews();
            regionStore = new RegionDao(getActivity());
            locationReceiver = new LocationChangeReceiver();
            // Registered only on first creation, which matches the single unregister in onDestroy.
            getActivity().registerReceiver(locationReceiver, new IntentFilter("cn.dorvivex.mailshop.action.location.chagne"));
            try {
                //首页数据
                String cachedHomeJson = MyApplication.getPreferences().getString("home_data", "");
                homeData = new com.google.gson.Gson().fromJson(cachedHomeJson, HomeBean.class);
                // Nothing cached yet: the server's reply fills the page instead.
                if (homeData == null) requestHomeData();
                // Returns at once while homeData is still null, which leaves the binding to the
                // request callback.
                bindHomeData();
            } catch (Exception e) {
                e.printStackTrace();
                showLoading();
                requestHomeData();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        // Read again on every resume, so a region stored while the fragment was paused is picked
        // up. With no stored region, a fixed default city is used.
        currentRegion = LocationHelper.getRegion();
        if (currentRegion == null) {
            currentRegion = new RegionBean();
            currentRegion.setN("中山市");
            currentRegion.setP(6);
            currentRegion.setI(95);
        }
        try {
            // refreshRegionList must run first: it creates allRegion and may reset the selection,
            // and updateCityTitle reads both.
            refreshRegionList();
            updateCityTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新城市名字
     */
    final void updateCityTitle() {
        // Shows the city alone when no list is built yet or the whole-city entry is selected.
        // Otherwise it shows the city name, a middle dot and the district name.
        if (allRegion == null || regionAdapter.regions.get(regionAdapter.selectedPosition).getN().equals("全市")) {//选择了全市
            locationText.setText(currentRegion.getN());
        } else {
            locationText.setText(currentRegion.getN() + "·" + regionAdapter.regions.get(regionAdapter.selectedPosition).getN());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            // Both are created only on first view creation. Unregistering and cancelling here
            // keeps the receiver and the banner timer from outliving the fragment.
            getActivity().unregisterReceiver(locationReceiver);
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

    private void requestHomeData() {
        // HomeJsonCallback shows the spinner when the request starts, parses and binds the reply,
        // and hides the spinner when the request finishes.
        addRequest(ApiRequests.fetchShopIndex(getActivity(), new HomeJsonCallback(getActivity())));
    }

    private void initViews() {
        searchButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        categoryImage11.setOnClickListener(this);
        categoryImage12.setOnClickListener(this);
        categoryImage13.setOnClickListener(this);
        categoryImage14.setOnClickListener(this);
        categoryImage21.setOnClickListener(this);
        categoryImage22.setOnClickListener(this);
        categoryImage23.setOnClickListener(this);
        categoryImage24.setOnClickListener(this);
        categoryImage31.setOnClickListener(this);
        categoryImage32.setOnClickListener(this);
        categoryImage33.setOnClickListener(this);
        categoryImage34.setOnClickListener(this);
        promoteLayout1.setOnClickListener(this);
        promoteLayout2.setOnClickListener(this);
        locationText.setOnClickListener(this);

        categoryIcons = new ArrayList<>();
        categoryIcons.add(categoryImage11);
        categoryIcons.add(categoryImage12);
        categoryIcons.add(categoryImage13);
        categoryIcons.add(categoryImage14);
        categoryIcons.add(categoryImage21);
        categoryIcons.add(categoryImage22);
        categoryIcons.add(categoryImage23);
        categoryIcons.add(categoryImage24);
        categoryIcons.add(categoryImage31);
        categoryIcons.add(categoryImage32);
        categoryIcons.add(categoryImage33);
        categoryIcons.add(categoryImage34);

        categoryTitles = new ArrayList<>();
        categoryTitles.add(categoryTitle11);
        categoryTitles.add(categoryTitle12);
        categoryTitles.add(categoryTitle13);
        categoryTitles.add(categoryTitle14);
        categoryTitles.add(categoryTitle21);
        categoryTitles.add(categoryTitle22);
        categoryTitles.add(categoryTitle23);
        categoryTitles.add(categoryTitle24);
        categoryTitles.add(categoryTitle31);
        categoryTitles.add(categoryTitle32);
        categoryTitles.add(categoryTitle33);
        categoryTitles.add(categoryTitle34);

        // Integer division runs before the multiply. For example, 1080 px / 4 = 270, times 0.5
        // gives 135 px square icons, half of one grid column.
        int itemSize = (int) (DensityUtil.getDisplayMetrics(getActivity()).widthPixels / 4 * 0.5);
        for (int i = 0; i < categoryIcons.size(); i++) {
            ViewGroup.LayoutParams param = categoryIcons.get(i).getLayoutParams();
            param.width = itemSize;
            param.height = itemSize;
            categoryIcons.get(i).setLayoutParams(param);
            // Slots start hidden; bindHomeData shows only the ones that receive a category.
            categoryIcons.get(i).setVisibility(View.GONE);
            categoryTitles.get(i).setVisibility(View.GONE);
        }

        // The banner is 40% of screen width tall, for example 432 px on a 1080 px wide screen.
        int bannerHeight = (int) (DensityUtil.getDisplayMetrics(getActivity()).widthPixels * 0.4);
        ViewGroup.LayoutParams param = bannerPager.getLayoutParams();
        param.height = bannerHeight;
        bannerPager.setLayoutParams(param);

        // Built with a null list, so getCount is 0 until bindHomeData hands it the banners.
        bannerAdapter = new BannerPagerAdapter(getFragmentManager(), null);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        bannerPager.setOnTouchListener(new MainHomeTouchListener(this));
        bannerIndicator.setOnPageChangeListener(new MainHomePageChangeListener(this));

        // Runs for 5*1000*60*1000 = 300,000,000 ms in total, which still fits in an int, and ticks
        // every 5000 ms.
        bannerTimer = new MainHomeAutoScrollTimer(this, 5 * 1000 * 60 * 1000, 5000L).start();

        // A ViewStub can be inflated only once. The panel starts invisible, and its adapter is
        // created here, before onResume calls refreshRegionList on it.
        if (locationPanel == null) {
            locationPanel = locationStub.inflate();
            locationPanel.setVisibility(View.INVISIBLE);
            bindCityViews(locationPanel);
            regionAdapter = new HomeCityAdapter(getActivity());
            cityGrid.setAdapter(regionAdapter);
            changeCityButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLocation:
                // The location label toggles the panel: it hides it when it is visible and opens
                // it otherwise.
                if (locationPanel.getVisibility() == View.VISIBLE) {
                    hideCityGrid();
                } else {
                    showCityGrid();
                }
                break;
            case R.id.headSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.headMap:
                try {
                    Intent mIntentMap = new Intent(getActivity(), MapActivity.class);
                    // Any exception here is caught and printed, for example when homeData is still
                    // null before any data has arrived.
                    mIntentMap.putExtra("extras_bannaer_data", new com.google.gson.Gson().toJson(homeData.category));
                    startActivity(mIntentMap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.changeCity:
                startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
            // Only the twelfth slot reaches this case. bindHomeData gives slots 0 to 10 their own
            // per-category listeners, so this fragment stays the listener only for the last one.
            case R.id.categoryImage34:
                Intent intent = new Intent(getActivity(), StoreCategoryActivity.class);
                intent.putExtra("extras_data", new com.google.gson.Gson().toJson(homeData.category));
                // Sends the selected entry's id and the id of entry 0. refreshRegionList always
                // makes entry 0 the whole-city entry, so the second id is the city's own.
                intent.putExtra("extras_seltet_region_id", regionAdapter.regions.get(regionAdapter.selectedPosition).getI());
                intent.putExtra("extras_city_region_id", regionAdapter.regions.get(0).getI());
                startActivity(intent);
                break;
            case R.id.homePromote1:
                // No home data yet, or no brand for this area: the tap does nothing.
                if (homeData == null || homeData.brand.size() < 1) break;
                Intent promoteIntent1 = new Intent(getActivity(), GoodsPromotListActivity.class);
                promoteIntent1.putExtra("extras_id", homeData.brand.get(0).id);
                promoteIntent1.putExtra("extras_title", homeData.brand.get(0).title);
                startActivity(promoteIntent1);
                break;
            case R.id.homePromote2:
                if (homeData == null || homeData.brand.size() < 2) break;
                Intent promoteIntent2 = new Intent(getActivity(), GoodsPromotListActivity.class);
                promoteIntent2.putExtra("extras_id", homeData.brand.get(1).id);
                promoteIntent2.putExtra("extras_title", homeData.brand.get(1).title);
                startActivity(promoteIntent2);
                break;
            case R.id.currentCity:
                startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
            default:
        }
    }

    /**
     * Opens the shop list for one category, with the same two region ids as the twelfth slot.
     * regionAdapter.regions must already have been filled by refreshRegionList.
     */
    void openShopList(String title, int id) {
        Intent intent = new Intent(getActivity(), ShopListActivity.class);
        intent.putExtra("extras_title", title);
        intent.putExtra("extras_id", id);
        intent.putExtra("extras_seltet_region_id", regionAdapter.regions.get(regionAdapter.selectedPosition).getI());
        intent.putExtra("extras_city_region_id", regionAdapter.regions.get(0).getI());
        startActivity(intent);
    }

    private void bindHomeData() {
        if (homeData == null) return;
        // The pager and the indicator are both notified, so the number of indicator icons matches
        // the new banner count.
        bannerAdapter.banners = homeData.banner;
        bannerAdapter.notifyDataSetChanged();
        bannerIndicator.notifyDataSetChanged();
        // The twelfth slot appears only when there are at least 11 categories. Its title text is
        // not set by the loop below.
        if (homeData.category.size() >= 11) {
            categoryImage34.setVisibility(View.VISIBLE);
            categoryTitle34.setVisibility(View.VISIBLE);
        }
        // At most 11 categories are bound, to slots 0 to 10. For example, 13 categories fill slots
        // 0 to 10 and ignore the last two.
        for (int i = 0; i < homeData.category.size() && i < 11; i++) {
            ImageLoader.displayImage(homeData.category.get(i).icon, categoryIcons.get(i));
            categoryTitles.get(i).setText(homeData.category.get(i).cate_name);
            categoryIcons.get(i).setOnClickListener(new MainHomeCategoryClickListener(this, i));
            categoryIcons.get(i).setVisibility(View.VISIBLE);
            categoryTitles.get(i).setVisibility(View.VISIBLE);
            // These checks sit inside the loop, so they run only when there is at least one
            // category. For example, 6 categories hide row 3 and leave two icons in row 2, and 3
            // categories hide rows 2 and 3.
            if (homeData.category.size() <= 8) {
                shopsLine3.setVisibility(View.GONE);
            }
            if (homeData.category.size() <= 4) {
                shopsLine3.setVisibility(View.GONE);
                shopsLine2.setVisibility(View.GONE);
            }
        }
        // Only the first two brands reach the two promotion blocks; any further ones are ignored.
        for (int i = 0; i < homeData.brand.size(); i++) {
            HomeBean.Brand promote = homeData.brand.get(i);
            if (i == 0) {
                promoteDesc1.setText(promote.description);
                promoteTitle1.setText(promote.title);
                ImageLoader.displayImage(promote.image, promoteImage1);
            }
            if (i == 1) {
                promoteDesc2.setText(promote.description);
                promoteTitle2.setText(promote.title);
                ImageLoader.displayImage(promote.image, promoteImage2);
            }
        }
        // Each goods entry's view is appended in list order below any views already in the
        // container.
        for (int i = 0; i < homeData.goods.size(); i++)
            goodsContainer.addView(NavigationHelper.createGoodsView(getActivity(), homeData.goods.get(i)));
    }

    //    接收广播
    class LocationChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.dorvivex.mailshop.action.location.chagne")) {
            }
        }
    }

    //    滚动至下一个
    final void scrollBannerToNext() {
        try {
            if (bannerAdapter != null) {
                // Wraps to the first page after the last. For example, with 3 banners on page 2,
                // next becomes 3, which equals the count, so it resets to 0.
                int next = bannerPager.getCurrentItem() + 1;
                if (next == bannerAdapter.getCount()) next = 0;
                bannerPager.setCurrentItem(next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    展开城市
    private void showCityGrid() {
        // Rebuilding the list first means the grid shows the current city's districts. The panel
        // is then left to a global layout listener, which runs after the grid has been laid out
        // and its size is known.
        refreshRegionList();
        cityGrid.getViewTreeObserver().addOnGlobalLayoutListener(new CityGridLayoutListener(this));
    }

    //    刷新当前城市的区域列表
    private void refreshRegionList() {
        // The list's first entry carries the id of the city it was built for. If that differs from
        // the current city, the selection goes back to 0, so an old index such as 5 cannot point
        // into another city's shorter list.
        if (regionAdapter.regions != null && regionAdapter.regions.size() > 0 && regionAdapter.regions.get(0).getI() != currentRegion.getI()) {
            regionAdapter.selectedPosition = 0;
        }
        // The returned list is changed in place: the whole-city entry is put in front, with the
        // city's own id and parent. Every reader of regions.get(0) relies on this entry.
        List<RegionBean> regions = regionStore.getRegionsByParentId(currentRegion.getI());
        allRegion = new RegionBean();
        allRegion.setN("全市");
        allRegion.setI(currentRegion.getI());
        allRegion.setP(currentRegion.getP());
        regions.add(0, allRegion);
        regionAdapter.regions = regions;
        regionAdapter.notifyDataSetChanged();
        // The label shows the prefix text followed by the current city's name.
        currentCityText.setText("当前城市：" + currentRegion.getN());
    }

    //    关闭城市
    final void hideCityGrid() {
        // The grid slides up by its own height, and the label and button slide up by the label's
        // top offset, so they leave together. The background fades out at the same time. Only the
        // grid's animator carries the listener that acts when the hide finishes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cityGrid, "translationY", 0.0f, -cityGrid.getHeight());
        animator.addListener(new CityGridAnimatorListener(this));
        ObjectAnimator.ofFloat(currentCityText, "translationY", 0f, -currentCityText.getTop()).start();
        ObjectAnimator.ofFloat(changeCityButton, "translationY", 0f, -currentCityText.getTop()).start();
        ObjectAnimator.ofFloat(backgroundImage, "alpha", 1.0f, 0f).start();
        animator.start();
    }

    private void bindViews(View view) {
        // Every view lookup here depends on the ids in fragment_home. initViews dereferences these
        // fields, so a missing id there fails on first creation.
        this.titleText = (TextView) view.findViewById(R.id.headTitle);
        this.locationText = (TextView) view.findViewById(R.id.headLocation);
        this.searchButton = (ImageButton) view.findViewById(R.id.headSearch);
        this.mapButton = (ImageButton) view.findViewById(R.id.headMap);
        this.bannerPager = (ViewPager) view.findViewById(R.id.homeBanner);
        this.bannerIndicator = (IconPageIndicator) view.findViewById(R.id.homeBannerIndicatorViewPagerIndicatorLibrary);
        this.categoryImage11 = (ImageView) view.findViewById(R.id.categoryImage11);
        this.categoryTitle11 = (TextView) view.findViewById(R.id.categoryTitle11);
        this.categoryImage12 = (ImageView) view.findViewById(R.id.categoryImage12);
        this.categoryTitle12 = (TextView) view.findViewById(R.id.categoryTitle12);
        this.categoryImage13 = (ImageView) view.findViewById(R.id.categoryImage13);
        this.categoryTitle13 = (TextView) view.findViewById(R.id.categoryTitle13);
        this.categoryImage14 = (ImageView) view.findViewById(R.id.categoryImage14);
        this.categoryTitle14 = (TextView) view.findViewById(R.id.categoryTitle14);
        this.categoryImage21 = (ImageView) view.findViewById(R.id.categoryImage21);
        this.categoryTitle21 = (TextView) view.findViewById(R.id.categoryTitle21);
        this.categoryImage22 = (ImageView) view.findViewById(R.id.categoryImage22);
        this.categoryTitle22 = (TextView) view.findViewById(R.id.categoryTitle22);
        this.categoryImage23 = (ImageView) view.findViewById(R.id.categoryImage23);
        this.categoryTitle23 = (TextView) view.findViewById(R.id.categoryTitle23);
        this.categoryImage24 = (ImageView) view.findViewById(R.id.categoryImage24);
        this.categoryTitle24 = (TextView) view.findViewById(R.id.categoryTitle24);
        this.categoryImage31 = (ImageView) view.findViewById(R.id.categoryImage31);
        this.categoryTitle31 = (TextView) view.findViewById(R.id.categoryTitle31);
        this.categoryImage32 = (ImageView) view.findViewById(R.id.categoryImage32);
        this.categoryTitle32 = (TextView) view.findViewById(R.id.categoryTitle32);
        this.categoryImage33 = (ImageView) view.findViewById(R.id.categoryImage33);
        this.categoryTitle33 = (TextView) view.findViewById(R.id.categoryTitle33);
        this.categoryImage34 = (ImageView) view.findViewById(R.id.categoryImage34);
        this.categoryTitle34 = (TextView) view.findViewById(R.id.categoryTitle34);
        this.promoteLayout1 = (LinearLayout) view.findViewById(R.id.homePromote1);
        this.promoteImage1 = (ImageView) view.findViewById(R.id.homePromoteImage1);
        this.promoteTitle1 = (TextView) view.findViewById(R.id.homePromoteTitle1);
        this.promoteDesc1 = (TextView) view.findViewById(R.id.homePromoteDesc1);
        this.promoteLayout2 = (LinearLayout) view.findViewById(R.id.homePromote2);
        this.promoteImage2 = (ImageView) view.findViewById(R.id.homePromoteImage2);
        this.promoteTitle2 = (TextView) view.findViewById(R.id.homePromoteTitle2);
        this.promoteDesc2 = (TextView) view.findViewById(R.id.homePromoteDesc2);
        this.goodsContainer = (LinearLayout) view.findViewById(R.id.goodsContent);
        shopsLine1 = (LinearLayout) view.findViewById(R.id.shopsLine1);
        shopsLine2 = (LinearLayout) view.findViewById(R.id.shopsLine2);
        shopsLine3 = (LinearLayout) view.findViewById(R.id.shopsLine3);
        this.locationStub = (ViewStub) view.findViewById(R.id.locationSeleteStub);
    }

    private void bindCityViews(View view) {
        // These views live inside the panel inflated from the stub, so this must run after
        // locationStub.inflate().
        backgroundImage = (ImageView) view.findViewById(R.id.background);
        this.cityGrid = (GridView) view.findViewById(R.id.grid);
        this.currentCityText = (TextView) view.findViewById(R.id.currentCity);
        this.changeCityButton = (Button) view.findViewById(R.id.changeCity);
        // Tapping the current-city label opens LocationActivity, the same as the change-city
        // button does.
        currentCityText.setOnClickListener(this);

        this.cityGrid.setOnItemClickListener(new CityItemClickListener(this));
    }

    class HomeJsonCallback extends JsonResponseHandler {
        public HomeJsonCallback(Context context) {
            super(context);
        }

        @Override
        public void handleObject(JSONObject object) {
            super.handleObject(object);
            // The reply replaces homeData and goes through the same binding path as the cached
            // copy.
            homeData = new com.google.gson.Gson().fromJson(object.toString(), HomeBean.class);
            bindHomeData();
            hideLoading();
        }

        @Override
        public void onStart() {
            super.onStart();
            // The spinner goes up as the request starts; handleObject and onFinish both take it
            // down.
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Also on a failed request, so the page is not left behind the spinner.
            hideLoading();
        }
    }

    class BannerPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

        public List<HomeBean.Banner> banners;

        public BannerPagerAdapter(FragmentManager fm, List<HomeBean.Banner> banners) {
            super(fm);
            this.banners = banners;
        }

        @Override
        public Fragment getItem(int i) {
            // Each page is a fresh fragment built from banner i's image. It is valid only for i
            // below getCount.
            return HomeBannerFragment.newInstance(banners.get(i).image);
        }

        @Override
        public int getIconResId(int index) {
            // Every indicator position uses the same drawable.
            return R.drawable.icon_home_indicator;
        }

        @Override
        public int getCount() {
            // Null counts as empty, which covers the adapter's first state before any data is
            // bound.
            return banners == null ? 0 : banners.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page after
            // notifyDataSetChanged, so a new banner list replaces the pages already built from the
            // old one.
            return POSITION_NONE;
        }
    }
}
