/*
 * Shows stores as markers on a Baidu map around the user's position. Stores passed as JSON in
 * EXTRAS_DATA get markers at once. Each marker's icon is fetched off the UI thread by
 * MarkerIconTask, then added with the store's JSON attached. The location client reports fixes to
 * MyLocationListener, which updates the location dot and centres the map on the first fix. When
 * categories came in EXTRAS_BANNER_DATA, the listener loads them once and requests nearby stores,
 * and StoreListCallback clears the map and redraws markers from that reply.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.HomeBean;
import cn.dorvivex.shoppingmall.bean.StoreBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapActivity extends BaseActivity {


    private MapView mapView;
    private ImageButton locateButton;
    Button categoryButton;
    /**
     * Set from EXTRAS_SHOP_DETAIL; when true, the map centres on the first passed store instead of
     * the first location fix.
     */
    private boolean showShopDetail = false;
    public static final String EXTRAS_BANNER_DATA = "extras_bannaer_data";
    public static final String EXTRAS_DATA = "extras_data";
    public static final String EXTRAS_SHOP_DETAIL = "extras_shopdetail";

    private List<StoreBean> stores;


    BaiduMap baiduMap;

    private LocationClient locationClient;

    View popupView;

    InfoWindow infoWindow;

    RatingBar ratingBar;

    TextView nameView;

    MyLocationData myLocation;

    LatLng currentLatLng;

    List<HomeBean.Category> categories;

    /**
     * True until the map has been centred once, either on a detail store in onCreate or on the
     * first location fix.
     */
    public boolean firstLocate = true;

    int selectedIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and the fullscreen flag are set before setContentView, since Android
        // accepts requestWindowFeature only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        findViews();
        // The store popup is inflated once, sized to wrap its content, and its rating bar and name
        // view are kept in fields.
        popupView = View.inflate(context, R.layout.pop_map_store, null);
        bindPopupViews(popupView);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupView.setLayoutParams(lp);

        baiduMap = mapView.getMap();
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);


        if (getIntent().hasExtra(EXTRAS_DATA)) {
            stores = new Gson().fromJson(getIntent().getExtras().getString(EXTRAS_DATA), new MapStoreListTypeToken(this).getType());
        }

        if (stores != null) {

            for (int i = 0; i < stores.size(); i++) {
                // Only stores with a latitude string get a marker, because addStoreMarker parses
                // it as a double.
                if (!TextUtils.isEmpty(stores.get(i).lat)) {
                    Logger.log("mStoreBean.get(i)" + new Gson().toJson(stores.get(i)));
                    startMarkerTask(stores.get(i));
                }
            }
        }

        if (getIntent().hasExtra(EXTRAS_BANNER_DATA)) {
            categories = new Gson().fromJson(getIntent().getExtras().getString(EXTRAS_BANNER_DATA), new MapCategoryListTypeToken(this).getType());
        }
        if (getIntent().hasExtra(EXTRAS_SHOP_DETAIL)) {
            showShopDetail = getIntent().getExtras().getBoolean(EXTRAS_SHOP_DETAIL, false);
        }

        // Detail mode reads stores.get(0), so it needs EXTRAS_DATA holding at least one store with
        // numeric lat and lng. Clearing firstLocate stops the first fix from moving the map away
        // from that store.
        if (showShopDetail) {
            currentLatLng = new LatLng(Double.parseDouble(stores.get(0).lat), Double.parseDouble(stores.get(0).lng));
            firstLocate = false;
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLatLng);
            baiduMap.animateMapStatus(update);
        }
        // Zoom 18 is applied after any centring, as a separate status update.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.setMapStatus(update);

        // 定位服务的客户端
        locationClient = new LocationClient(this);


        locateButton.setOnClickListener(new LocateClickListener(this));

        baiduMap.setOnMapClickListener(new MapClickListener(this));

        // 定位SDK
        startLocation();

    }


    /**
     * Called from the location listener after myLocation is set, so its coordinates are available.
     * An entry with cate_id 0 and the name "全部" is put at the head of the list, and the button
     * shows it. The first store request uses that entry's id 0. Once the button is visible, the
     * listener does not call this again.
     */
    private void loadCategories() {
        new Gson().toJson(categories);
        categoryButton.setVisibility(View.VISIBLE);
        HomeBean.Category allCategory = new HomeBean().new Category();
        allCategory.cate_id = 0;
        allCategory.cate_name = "全部";
        categories.add(0, allCategory);
        categoryButton.setText(categories.get(0).cate_name);
        categoryButton.setOnClickListener(new CategoryPickerClickListener(this));
        addRequest(ApiRequests.fetchNearStoresWithDistance(context, String.valueOf(myLocation.longitude), String.valueOf(myLocation.latitude), categories.get(0).cate_id, new StoreListCallback(context)));
    }

    private void bindPopupViews(View view) {
        ratingBar = (RatingBar) view.findViewById(R.id.shopRatingBar);
        nameView = (TextView) view.findViewById(R.id.name);
    }

    private void startMarkerTask(StoreBean store) {
        try {
            // The same store is passed twice; loadMarkerImage uses only the first element.
            new MarkerIconTask().execute(new StoreBean[]{store, store});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void addStoreMarker(StoreBean store, BitmapDescriptor markerBmp) {
        //定义Maker坐标点
        LatLng point = new LatLng(Double.parseDouble(store.lat), Double.parseDouble(store.lng));
        Bundle mBundle = new Bundle();
        mBundle.putString("data", new Gson().toJson(store));
        // The store travels with its marker as JSON under "data" in the extra-info bundle.
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(markerBmp)
                .extraInfo(mBundle);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // A new MarkerClickListener is installed for the whole map each time a marker is added.
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client here ends location updates once the activity is gone.
        locationClient.stop();
    }

    private void startLocation() {
        // The location layer is enabled and the listener registered before start, so the first fix
        // is delivered and drawn.
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(new MyLocationListener());
        locationClient.start();
    }

    private void findViews() {
        mapView = (MapView) findViewById(R.id.map);
        locateButton = (ImageButton) findViewById(R.id.location);
        categoryButton = (Button) findViewById(R.id.category);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || mapView == null)
                return;
            // Accuracy comes from the fix radius; the direction is fixed at 100.
            myLocation = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(myLocation);

            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            if (firstLocate) {
                firstLocate = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLatLng);
                baiduMap.animateMapStatus(update);
            }

            // Only the first fix loads the categories, which shows the category button. Later
            // fixes keep the chosen category and its stores.
            if (categories != null && categories.size() > 0 && categoryButton.getVisibility() != View.VISIBLE) {
                loadCategories();
            }
        }

        public void ignoreLocation(BDLocation location) {
        }
    }


    class MarkerIconTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return loadMarkerImage((StoreBean[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyMarker((StoreBean) o);
        }

        /**
         * Runs off the UI thread: loads the marker image synchronously, prints any failure and
         * passes the store on to onPostExecute.
         */
        protected StoreBean loadMarkerImage(StoreBean... stores) {
            try {
                ImageLoader.getLoader().loadImageSync(stores[0].map_mark, ImageLoader.getOptions());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stores[0];
        }

        /**
         * Runs on the UI thread: the image is loaded again and wrapped as a BitmapDescriptor, and
         * a null descriptor falls back to the ic_map_food drawable.
         */
        protected void applyMarker(StoreBean store) {
            super.onPostExecute(store);
            BitmapDescriptor markerBitmap = BitmapDescriptorFactory.fromBitmap(ImageLoader.getLoader().loadImageSync(store.map_mark, ImageLoader.getOptions()));
            if (markerBitmap == null) {
                markerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_food);
            }
            addStoreMarker(store, markerBitmap);
        }

    }

    class StoreListCallback extends JsonResponseHandler {
        public StoreListCallback(Context context) {
            super(context);
            // A progress dialog is shown while the nearby-store request runs.
            enableProgressDialog();
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);
            Gson parser = new Gson();
            List<StoreBean> stores = parser.fromJson(response, new MapNearStoreListTypeToken(this).getType());
            // Clearing removes every overlay, including markers drawn from the intent's stores,
            // before markers for the reply's stores are added.
            baiduMap.clear();

            for (int i = 0; i < stores.size(); i++) {
                if (!TextUtils.isEmpty(stores.get(i).lat)) {
                    startMarkerTask(stores.get(i));
                }
            }

        }
    }


}
