/*
 * Shows a pull-to-refresh list of shops that three dropdown panels filter by category, by area or
 * distance, and by sort order. Building the view sends a category request. It also either builds
 * the area list at once from the last known city or first starts the location client. The category
 * response and loadRegions each set a flag, and refreshIfReady asks for the first page only once
 * both are set. loadShops turns the selected category, region (with its childSelete) and order
 * indices into either a region-based or a coordinate-based request. ShopCallback then replaces or
 * extends the adapter's rows and decides whether another page can be pulled.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.HomeStoreChildRegionAdapter;
import cn.dorvivex.shoppingmall.adapter.HomeStoreOrderAdapter;
import cn.dorvivex.shoppingmall.adapter.HomeStoreRegionAdapter;
import cn.dorvivex.shoppingmall.adapter.HomeStoreCategoryAdapter;
import cn.dorvivex.shoppingmall.adapter.StoreListAdapter;
import cn.dorvivex.shoppingmall.bean.HomeStoreOrderBean;
import cn.dorvivex.shoppingmall.bean.HomeStoreRegionBean;
import cn.dorvivex.shoppingmall.bean.LocationBean;
import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.bean.StoreCategoryBean;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two entry modes held in entryType: the default nearby mode, and the region mode set up by
 * newInstance, which preselects a city, an area and a category from the arguments and hides the
 * head area.
 */
public class MainStoreFragment extends BaseHeadFragment implements View.OnClickListener {

    /**
     * Values stored in entryType; newInstance always passes TYPE_REGION, and a fragment built
     * without arguments keeps TYPE_NEARBY.
     */
    public static final int TYPE_NEARBY = 0x01;
    public static final int TYPE_REGION = 0x02;
    public static final String EXTRAS_STORE_ID = "extras_store_id";
    public static final String EXTRAS_SELETE_REGION_ID = "extras_seltet_region_id";
    public static final String EXTRAS_CITY_REGION_ID = "extras_city_region_id";
    public static final String EXTRAS_TYPE = "extras_type";
    public static final int SORT_DEFAULT = 0x00;
    public static final int SORT_STORE_SCORE = 0x01;
    LocationBean location;
    StoreListAdapter shopAdapter;
    HomeStoreCategoryAdapter categoryAdapter;
    HomeStoreRegionAdapter regionAdapter;
    HomeStoreChildRegionAdapter subRegionAdapter;
    HomeStoreOrderAdapter orderAdapter;
    ImageView backgroundView;
    int lastIndex;
    ListView leftList;
    ListView rightList;
    View selectAreaView;
    LocationClient locationClient;
    PullToRefreshListView shopListView;
    /**
     * sortNames and sortTypes are parallel arrays: index i gives the label and the server sort key
     * of one order choice, and index 0 sends an empty key.
     */
    private String[] sortNames = new String[]{"默认", "店铺评分", "信用度", "热门"};
    private String[] sortTypes = new String[]{"", "praiserate", "creditvalue", "sort_order"};
    /**
     * Parallel arrays that become the children of the "附近" region entry; each label's value is
     * stored with setI, and loadShops reads it back as the search distance, e.g. index 2 gives
     * 5000 for "5千米".
     */
    private String[] distanceLabels = new String[]{"1千米", "3千米", "5千米", "10千米", "15千米"};
    private int[] distanceValues = new int[]{1000, 3000, 5000, 10000, 15000};
    /**
     * 当前所选分类
     */
    int selectedCategoryIndex = 0;
    /**
     * 所选地区
     */
    int selectedRegionIndex = 0;
    /**
     * 当前所选排序方式
     */
    int selectedOrderIndex = 0;
    /**
     * 是否是从第一页开始
     */
    public boolean isFirstPage = true;
    /**
     * Rows asked for per request; the next page number and the end-of-list check both rely on it.
     */
    private int pageSize = 20;
    private int selectedRegionId;
    private int cityRegionId;
    private int storeId;
    private ProgressDialog loadingDialog;
    private List<StoreCategoryBean> categories;
    private List<HomeStoreRegionBean> regionItems;
    private List<HomeStoreOrderBean> orderItems;
    private View contentView;
    private Button shopSelectButton;
    private Button locationSelectButton;
    private Button orderSelectButton;
    private TextView currentLocationText;
    /**
     * Both flags must be true before refreshIfReady loads shops, because the request needs both
     * the category list and the region list.
     */
    private boolean categoriesLoaded = false;
    private boolean regionsLoaded = false;
    // 区分从什么入口进来的
    private int entryType = TYPE_NEARBY;
    private ViewStub selectAreaStub;
    private RelativeLayout loadingLayout;
    private RegionDao regionRepository;

    /**
     * Fills the arguments that onCreateView reads back; EXTRAS_TYPE is what switches the fragment
     * into region mode.
     */
    public static MainStoreFragment newInstance(int storeId, int cityRegionId,
                                                int selectedRegionId) {
        MainStoreFragment fragment = new MainStoreFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRAS_STORE_ID, storeId);
        args.putInt(EXTRAS_SELETE_REGION_ID, selectedRegionId);
        args.putInt(EXTRAS_CITY_REGION_ID, cityRegionId);
        args.putInt(EXTRAS_TYPE, TYPE_REGION);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View contentView) {
        shopSelectButton = (Button) contentView.findViewById(R.id.shopSelete);
        locationSelectButton = (Button) contentView.findViewById(R.id.locationSelete);
        orderSelectButton = (Button) contentView.findViewById(R.id.orderSelete);
        currentLocationText = (TextView) contentView.findViewById(R.id.currentLocation);
        shopListView = (PullToRefreshListView) contentView.findViewById(R.id.shopList);
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading);
        selectAreaStub = (ViewStub) contentView.findViewById(R.id.seleteAreaViewStub);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("附近"); //统计页面
        // Takes the latest stored location each time the page returns, since loadShops reads this
        // field for coordinate searches.
        location = LocationHelper.getLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("附近");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fix after the screen is gone would find no activity to report to.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment keeps its inflated view across view recreation; a view can have only one
        // parent, so it is detached from the old container and returned as is, without sending the
        // requests again.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }
        contentView = inflater.inflate(R.layout.fragment_main_location, null);
        // The header wrapper returned by addContentView replaces the inflated layout, so later
        // lookups and the returned view use the wrapped tree.
        contentView = addContentView(contentView);
        regionRepository = new RegionDao(getActivity());
        setTitle("附近的商家");
        setLeftButton(R.drawable.ic_home_map, new MapClickListener(this));
        setRightImageButton(R.drawable.ic_home_search, new MainStoreSearchClickListener(this));
        bindViews(contentView);
        // Adapters and the select panel must exist before the category request and initOrders,
        // whose results are written into them.
        initAdapters();
        addRequest(ApiRequests.fetchShopCategories(getActivity(),
                new CategoryCallback(getActivity())));
        initOrders();
        orderAdapter.orders = orderItems;
        // Arguments are read only after the category request has been sent; its handler reads
        // entryType and storeId only when the response arrives.
        if (getArguments() != null && getArguments().containsKey(EXTRAS_TYPE)) {
            entryType = getArguments().getInt(EXTRAS_TYPE);
            selectedRegionId = getArguments().getInt(EXTRAS_SELETE_REGION_ID);
            cityRegionId = getArguments().getInt(EXTRAS_CITY_REGION_ID);
            storeId = getArguments().getInt(EXTRAS_STORE_ID);
        }
        location = LocationHelper.getLocation();
        // A stored location with a city lets the region list be built at once; otherwise the
        // location client is started and the region list is not built here.
        if (!TextUtils.isEmpty(location.city)) {
            loadRegionsForCity(location);
            updateLocationText();
        } else {
            startLocation();
        }

        if (entryType == TYPE_REGION) {
            hideHeadArea();
        }

        return contentView;
    }

    /**
     * Prepares a non-cancelable progress dialog and starts a high-accuracy, GPS-enabled location
     * request with address data; results go to MainStoreLocationListener.
     */
    private void startLocation() {
        loadingDialog = new ProgressDialog(this.getActivity());
        loadingDialog.setMessage("正在定位…");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        locationClient = new LocationClient(this.getActivity().getApplicationContext());
        // A fresh empty LocationBean replaces the stored one while the request is pending.
        location = new LocationBean();
        locationClient.registerLocationListener(new MainStoreLocationListener(this));
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setOpenGps(true);//设置使用gps
        option.setIsNeedAddress(true);//需要地址信息
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * In nearby mode the city is looked up by name in RegionDao and its getI() value is used as
     * the parent; in region mode the city passed through newInstance is used instead.
     */
    void loadRegionsForCity(LocationBean location) {

        if (entryType == TYPE_NEARBY) {
            loadRegions(regionRepository.getRegionByName(location.city).getI());
        } else if (entryType == TYPE_REGION) {
            loadRegions(cityRegionId);
        }
    }

    /**
     * Builds the region panel data: index 0 is the whole-city entry, index 1 the distance entry,
     * and from index 2 one entry per child region of regionId. The shift of two explains the j + 2
     * below.
     */
    private void loadRegions(int regionId) {
        regionItems = new ArrayList<>();
        List<RegionBean> areas = regionRepository.getRegionsByParentId(regionId);
        for (int j = 0; j < areas.size(); j++) {
            HomeStoreRegionBean homeStoreRegionBean = new HomeStoreRegionBean();
            homeStoreRegionBean.regionBean = areas.get(j);
            if (entryType == TYPE_REGION) {
                // In region mode the area whose getI() equals the preselected id is marked. For
                // example, a match at the third area (j = 2) gives selectedRegionIndex 4.
                if (selectedRegionId == areas.get(j).getI()) {
                    homeStoreRegionBean.isSelete = true;
                    selectedRegionIndex = j + 2;
                } else {
                    homeStoreRegionBean.isSelete = false;
                }
            }

            Logger.log("areas.get(i)" + areas.get(j).getI());
            List<RegionBean> subAreas = regionRepository.getRegionsByParentId(areas.get(j).getI());
            homeStoreRegionBean.regions = subAreas;
            Logger.log("homeStoreRegionBean.regions" + homeStoreRegionBean.regions.size());
            // Areas with sub-areas get an extra first child "全部" carrying the area's own getI()
            // and getP() values. Child index 0 therefore means the whole area, both for the button
            // text and for the request.
            if (homeStoreRegionBean.regions != null && homeStoreRegionBean.regions.size() > 0) {
                RegionBean regionBean = new RegionBean();
                regionBean.setN("全部");
                regionBean.setI(areas.get(j).getI());
                regionBean.setP(areas.get(j).getP());
                homeStoreRegionBean.regions.add(0, regionBean);
            }
            regionItems.add(homeStoreRegionBean);
        }
        // The whole-city entry has no children list, so loadShops and updateRegionText use its own
        // getI(), which is the parent regionId.
        RegionBean allAreas = new RegionBean();
        allAreas.setN("全城");
        allAreas.setI(regionId);
        HomeStoreRegionBean homeStoreRegionBeanAllArea = new HomeStoreRegionBean();
        homeStoreRegionBeanAllArea.regionBean = allAreas;
        // Nearby mode always starts on the whole city. In region mode this entry is only marked
        // when the preselected id is the city itself; selectedRegionIndex is left as the loop set
        // it.
        if (entryType == TYPE_NEARBY) {
            homeStoreRegionBeanAllArea.isSelete = true;
            selectedRegionIndex = 0;
        } else if (entryType == TYPE_REGION) {
            if (selectedRegionId == regionId) {
                homeStoreRegionBeanAllArea.isSelete = true;
            } else {
                homeStoreRegionBeanAllArea.isSelete = false;
            }
        }
        // The distance entry has no getI() of its own; its children carry the distances from
        // distanceValues.
        HomeStoreRegionBean homeStoreRegionDistance = new HomeStoreRegionBean();
        List<RegionBean> distanceAreas = new ArrayList<>();
        for (int i = 0; i < distanceLabels.length; i++) {
            RegionBean regionBean = new RegionBean();
            regionBean.setN(distanceLabels[i]);
            regionBean.setI(distanceValues[i]);
            distanceAreas.add(regionBean);
        }
        homeStoreRegionDistance.regions = distanceAreas;
        RegionBean distanceRegionBean = new RegionBean();
        distanceRegionBean.setN("附近");
        homeStoreRegionDistance.regionBean = distanceRegionBean;
        // Inserting the distance entry first and then the whole-city entry at index 0 yields the
        // order whole city, distance, areas.
        regionItems.add(0, homeStoreRegionDistance);
        regionItems.add(0, homeStoreRegionBeanAllArea);
        regionAdapter.regions = regionItems;
        updateRegionText();
        // The location button stays unclickable from initAdapters until this list exists, so its
        // click handler never reads an empty regionItems.
        locationSelectButton.setClickable(true);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        regionsLoaded = true;
        // Whichever of the category and region loads finishes second triggers the first page.
        refreshIfReady();
    }

    /**
     * Uses the getN() text of the selected entry while its child index is 0 and of the chosen
     * child otherwise. For example, the distance entry with childSelete 2 shows "5千米", and with 0
     * shows "附近".
     */
    final void updateRegionText() {
        HomeStoreRegionBean regionBean = regionItems.get(selectedRegionIndex);
        if (regionBean.regions != null && regionBean.regions.size() > 0) {
            if (regionBean.childSelete == 0) {
                this.locationSelectButton.setText(regionBean.regionBean.getN());
            } else {
                this.locationSelectButton.setText(regionBean.regions.get(regionBean.childSelete).getN());
            }
        } else {
            this.locationSelectButton.setText(regionBean.regionBean.getN());
        }

    }

    /**
     * A null location shows the prompt text; a location with empty fields still takes the second
     * branch.
     */
    final void updateLocationText() {
        if (location == null) {
            currentLocationText.setText("当前位置：无法确定，点击重新定位");
        } else {
            currentLocationText.setText("当前位置：" + location.city + " " + location.district);
        }
    }

    /**
     * Builds one order item per sortNames entry and marks only the first as selected, so the
     * default order sends no sort key.
     */
    private void initOrders() {
        orderItems = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            HomeStoreOrderBean homeStoreOrderBean = new HomeStoreOrderBean();
            homeStoreOrderBean.name = sortNames[i];
            homeStoreOrderBean.type = sortTypes[i];
            if (i == 0) {
                homeStoreOrderBean.isSelete = true;
                selectedOrderIndex = 0;
            }
            orderItems.add(homeStoreOrderBean);
        }
        updateOrderText();
    }

    final void updateOrderText() {
        this.orderSelectButton.setText(orderItems.get(selectedOrderIndex).name);
    }

    /**
     * The shop list gets its adapter and its item, refresh and pull listeners here. The select
     * panel stub is inflated once and kept invisible until a button opens it.
     */
    private void initAdapters() {
        shopAdapter = new StoreListAdapter(getActivity());
        this.shopListView.setAdapter(shopAdapter);
        this.shopListView.setOnItemClickListener(new StoreItemClickListener(this));
        this.shopListView.setOnRefreshListener(new StoreRefreshListener(this));
        selectAreaView = selectAreaStub.inflate();
        selectAreaView.setVisibility(View.INVISIBLE);
        bindSelectArea(selectAreaView);
        categoryAdapter = new HomeStoreCategoryAdapter(getActivity());
        orderAdapter = new HomeStoreOrderAdapter(getActivity());
        regionAdapter = new HomeStoreRegionAdapter(getActivity());
        subRegionAdapter = new HomeStoreChildRegionAdapter(getActivity(), null);

        this.shopSelectButton.setOnClickListener(this);
        this.orderSelectButton.setOnClickListener(this);
        this.locationSelectButton.setOnClickListener(this);
        // All three buttons start unclickable: the region load and the category response enable
        // them once their data is ready.
        this.shopSelectButton.setClickable(false);
        this.orderSelectButton.setClickable(false);
        this.locationSelectButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.locationSelete:

                if (selectAreaView.getVisibility() == View.VISIBLE) {
                    if (leftList.getAdapter() instanceof HomeStoreRegionAdapter) {
                        hideSelectPanel();
                    } else {
                        leftList.setAdapter(regionAdapter);
                        regionAdapter.notifyDataSetChanged();
                        rightList.setVisibility(View.VISIBLE);
                        rightList.setAdapter(subRegionAdapter);
                        // The right list shows the children of the selected region entry. It is
                        // pointed at that entry again each time because the selection may have
                        // changed since the last open.
                        subRegionAdapter.region = regionItems.get(selectedRegionIndex);
                        subRegionAdapter.notifyDataSetChanged();
                    }

                } else {
                    leftList.setAdapter(regionAdapter);
                    regionAdapter.notifyDataSetChanged();
                    rightList.setVisibility(View.VISIBLE);
                    rightList.setAdapter(subRegionAdapter);
                    subRegionAdapter.region = regionItems.get(selectedRegionIndex);
                    subRegionAdapter.notifyDataSetChanged();
                    waitForLayoutThenShow();
                }
                break;
            case R.id.shopSelete:

                if (selectAreaView.getVisibility() == View.VISIBLE) {
                    if (leftList.getAdapter() instanceof HomeStoreCategoryAdapter) {
                        hideSelectPanel();
                    } else {
                        leftList.setAdapter(categoryAdapter);
                        categoryAdapter.notifyDataSetChanged();
                        // Category and order choices have no second level, so the right list is
                        // removed from the layout while they are shown.
                        rightList.setVisibility(View.GONE);
                    }

                } else {
                    leftList.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                    waitForLayoutThenShow();
                }
                break;

            case R.id.orderSelete:

                if (selectAreaView.getVisibility() == View.VISIBLE) {
                    if (leftList.getAdapter() instanceof HomeStoreOrderAdapter) {
                        hideSelectPanel();
                    } else {
                        leftList.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        rightList.setVisibility(View.GONE);
                    }

                } else {
                    leftList.setAdapter(orderAdapter);
                    orderAdapter.notifyDataSetChanged();
                    waitForLayoutThenShow();
                }

                break;

        }
    }

    /**
     * Clears the rows before the new first-page request, so an old result set is not shown under
     * new filters.
     */
    final void refreshIfReady() {
        if (regionsLoaded && categoriesLoaded) {
            this.shopAdapter.stores.clear();
            this.shopAdapter.notifyDataSetInvalidated();
            loadShops(true);
        }
    }

    /**
     * The listener runs after leftList's next layout pass, when the rows just set on it have been
     * laid out.
     */
    private void waitForLayoutThenShow() {
        leftList.getViewTreeObserver().addOnGlobalLayoutListener(new MainStoreLayoutListener(this));
    }

    /**
     * Slides the left list up by its own height while fading the background and the right list
     * out. Only the slide carries MainStoreAnimatorListener, so its end callback is tied to that
     * animation.
     */
    final void hideSelectPanel() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(leftList, "translationY",
                0, -leftList.getHeight());
        animator.addListener(new MainStoreAnimatorListener(this));

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1, 0);
        fadeAnimator.start();
        ObjectAnimator rightListAnimator = ObjectAnimator.ofFloat(rightList, "alpha", 1, 0);
        rightListAnimator.start();
        animator.start();
    }

    /**
     * Stores the page flag in a field, so ShopCallback reads the value of the latest call rather
     * than the value at the time its request was sent.
     */
    private void loadShops(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
        String orderType = "";
        // Index 0 is the default order and sends an empty sort key; index 1 sends "praiserate".
        if (selectedOrderIndex > 0)
            orderType = orderItems.get(selectedOrderIndex).type;
        int selectCategoryId = 0;
        // Index 0 is the inserted "全部" category, so category id 0 is sent for it without reading
        // the list. This also works when the category response was empty.
        if (selectedCategoryIndex > 0) {
            selectCategoryId = categories.get(selectedCategoryIndex).cate_id;
        }
        String lat = "";
        String lnt = "";
        int regionId = 0;
        int mile = 1000;

        // Index 1 is the distance entry, so this branch searches around the stored coordinates. If
        // location is null, empty latitude and longitude strings are sent.
        if (selectedRegionIndex == 1) {
            Logger.log("getShopNearByLatLnt loading");
            if (location != null) {
                lnt = String.valueOf(location.longitude);
                lat = String.valueOf(location.latitude);
            }
            // “附近”一项的子项 id 即为距离
            mile = this.regionItems.get(selectedRegionIndex).regions.get(this.regionItems.get(selectedRegionIndex).childSelete).getI();

            if (this.isFirstPage) {
                addRequest(ApiRequests.fetchNearStoresByLocation(getActivity(),
                        selectCategoryId, lnt, lat, mile, orderType, 1, pageSize,
                        new ShopCallback(getActivity())));
            } else {
                // The next page follows from how many rows are already loaded. For example, 40
                // rows with pageSize 20 give page 3.
                int page = shopAdapter.getCount() / pageSize + 1;
                Logger.log("page:" + page);
                addRequest(ApiRequests.fetchNearStoresByLocation(getActivity(),
                        selectCategoryId, lnt, lat, mile, orderType, page, pageSize,
                        new ShopCallback(getActivity())));
            }
        } else {
            Logger.log("getShopNearRegionId loading");
            // Any other entry searches by region. An entry with children uses the chosen child's
            // getI() value, where child 0 is the whole area. An entry without children uses its
            // own.
            HomeStoreRegionBean selectRegion = regionItems.get(selectedRegionIndex);
            if (selectRegion.regions != null && selectRegion.regions.size() > 0) {
                regionId = selectRegion.regions.get(selectRegion.childSelete).getI();
            } else {
                regionId = selectRegion.regionBean.getI();
            }

            if (this.isFirstPage) {

                addRequest(ApiRequests.fetchNearStores(getActivity(),
                        selectCategoryId, regionId, orderType, 1, pageSize,
                        new ShopCallback(getActivity())));
            } else {
                int page = shopAdapter.getCount() / pageSize + 1;
                addRequest(ApiRequests.fetchNearStores(getActivity(),
                        selectCategoryId, regionId, orderType, page, pageSize,
                        new ShopCallback(getActivity())));
            }
        }
        Logger.log("lnt:" + lnt);
        Logger.log("lat:" + lat);
        Logger.log("cateId:" + selectCategoryId);
        Logger.log("orderType:" + orderType);
        Logger.log("regionId:" + regionId);
        Logger.log("distance:" + mile);

    }

    /**
     * Used for pull-from-end loads: the current filters are kept and rows are appended after those
     * already loaded.
     */
    final void loadNextPage() {
        loadShops(false);
    }

    /**
     * Assumes categories holds selectedCategoryIndex; the category response calls this only after
     * a non-empty list has been stored.
     */
    final void updateCategoryText() {
        this.shopSelectButton
                .setText(categories.get(selectedCategoryIndex).cate_name);
    }

    /**
     * The left list's one item listener and the right list's listener handle every adapter that is
     * swapped into these lists, and a tap on the background is passed to BackgroundClickListener.
     */
    private void bindSelectArea(View areaView) {
        backgroundView = (ImageView) areaView.findViewById(R.id.background);
        leftList = (ListView) areaView.findViewById(R.id.listLeft);
        rightList = (ListView) areaView.findViewById(R.id.listRight);
        leftList.setOnItemClickListener(new CategoryItemClickListener(this));
        rightList.setOnItemClickListener(new SubRegionItemClickListener(this));
        backgroundView.setOnClickListener(new BackgroundClickListener(this));
    }

    /**
     * Parses the category list, prepends a "全部" entry with id 0, and marks the selection before
     * enabling the category button.
     */
    class CategoryCallback extends JsonResponseHandler {

        public CategoryCallback(Context context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            showLoading();
            // The order button is kept disabled while categories load and enabled when the
            // response text arrives.
            orderSelectButton.setClickable(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoading();
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);
            StoreCategoryBean categoryBean = null;
            orderSelectButton.setClickable(true);
            categories = new Gson().fromJson(response,
                    new StoreCategoryTypeToken(this).getType());
            // A null or empty list skips the "全部" entry and leaves the category button disabled.
            // The loaded flag is still set, so shops load with category 0.
            if (categories != null && categories.size() > 0) {
                categoryBean = new StoreCategoryBean();
                categoryBean.cate_id = 0;
                categoryBean.cate_name = "全部";
                if (entryType == TYPE_NEARBY) {
                    categoryBean.isSelete = true;
                    categories.add(0, categoryBean);
                    selectedCategoryIndex = 0;
                } else if (entryType == TYPE_REGION) {
                    categoryBean.isSelete = false;
                    categories.add(0, categoryBean);
                    selectedCategoryIndex = 0;
                    // The search includes the "全部" entry at index 0. For example, a storeId of 0
                    // selects it, and a storeId equal to a category's cate_id selects that
                    // category instead.
                    for (int i = 0; i < categories.size(); i++) {
                        if (storeId == categories.get(i).cate_id) {
                            categories.get(i).isSelete = true;
                            selectedCategoryIndex = i;
                            break;
                        }
                    }
                }

                categoryAdapter.categories = categories;
                updateCategoryText();
                shopSelectButton.setClickable(true);
            }
            categoriesLoaded = true;
            refreshIfReady();
        }
    }

    /**
     * Shows a full-screen loading layout for first pages and the pull indicator for later pages,
     * then merges the parsed rows into the shop adapter.
     */
    class ShopCallback extends JsonResponseHandler {

        public ShopCallback(Context context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (isFirstPage) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                shopListView.setRefreshing(true);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (isFirstPage) {
                loadingLayout.setVisibility(View.GONE);
            } else {
                shopListView.onRefreshComplete();
            }
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);

            try {
                List entities = new Gson().fromJson(response,
                        new StoreTypeToken(this).getType());
                // A first page replaces the rows; a later page is appended to them.
                if (isFirstPage) {
                    shopAdapter.stores.clear();
                }
                shopListView.onRefreshComplete();
                // With pageSize 20, a full page of 20 allows pulling from the end for more, while
                // 7 rows disables pulling because the list has ended.
                if (entities.size() == pageSize)
                    shopListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                if (entities.size() < pageSize) {
                    shopListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                Logger.log("entities.size():" + entities.size());
                shopAdapter.stores.addAll(entities);
                shopAdapter.notifyDataSetChanged();
                Logger.log("mAdapter.getCount():" + shopAdapter.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
