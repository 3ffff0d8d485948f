/*
 * Drives the app end to end under Robolectric against the shared server: the launcher start with
 * its guide and city choice, the home and its banner, the store list with its pickers and paging,
 * the map, and the second home with its sale tabs. Activities are built directly. Navigation is
 * followed by reading the next started intent from the activity's shadow and building the target
 * activity from it. Server answers are awaited with waitUntil, and delayed posts are run with
 * looper idleFor. Tests that add server rows or move the device undo it in finally blocks so later
 * tests see the seed data.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.bean.StoreBean;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.ui.FirstLoadingGuideActivity;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;
import cn.dorvivex.shoppingmall.ui.GoodsPromotListActivity;
import cn.dorvivex.shoppingmall.ui.HomeButtonActivity;
import cn.dorvivex.shoppingmall.ui.MainActivity;
import cn.dorvivex.shoppingmall.ui.MainActivity2;
import cn.dorvivex.shoppingmall.ui.MapActivity;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;
import cn.dorvivex.shoppingmall.ui.MnLifeHallActivity;
import cn.dorvivex.shoppingmall.ui.ShopListActivity;
import cn.dorvivex.shoppingmall.ui.StoreCategoryActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;
import cn.dorvivex.shoppingmall.ui.fragment.MainHomeFragment;
import cn.dorvivex.shoppingmall.ui.location.LocationActivity;

/** The start, the city choice and browsing the home, stores, map and the second home. */
@Config(qualifiers = "w360dp-h640dp")
public class StartAndBrowseTest extends ShopTestBase {

    /** Starts the launcher screen after the guide has run once, and waits for the home data. */
    private static MainActivity startMain() {
        // version_code 1 marks the guide as already shown; without it MainActivity opens the
        // guide, as the launcher test shows.
        MyApplication.getPreferences().edit().putInt("version_code", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home data, and the regions the first start imports
        waitUntil(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE
                && new RegionDao(main).getRegionByName("中山市") != null);
        // Drops whatever the start itself launched, so next() in the tests sees only activities
        // started by their own taps.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the oldest started intent. Calls must follow the order in which the activities were
     * started.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first view under root, depth first, of the given type and, if text is given, showing it. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // Text is compared only when given, so find with null text returns the first view of the
        // type, as the ListView lookups use it.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row whose text is label. */
    static void clickRow(AdapterView<?> list, String label) {
        // The rows come from a server answer, so the adapter is awaited before searching.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh with no convert view, so rows not laid out on screen are
            // searched too. The position doubles as the id passed to the click.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, TextView.class, label) != null) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up one pixel apart and 50 ms apart reach the view as a tap rather than a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 51, 50, 0));
    }

    @Test
    public void launcherRunsGuideAndCityChoiceThenShowsHomeTabs() {
        // Resolving the launcher entry from the manifest makes the test fail if another activity
        // becomes the start screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        // the first start opens the guide
        next(main, FirstLoadingGuideActivity.class);
        FirstLoadingGuideActivity guide = Robolectric.buildActivity(FirstLoadingGuideActivity.class).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vpContent);
        // Paging to item 3 makes the pager lay that page out. The loop keeps the last child whose
        // imgvButton is visible, and tapping it must finish the guide.
        pages.setCurrentItem(3);
        waitUntil(() -> pages.getChildCount() > 0);
        View enter = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.imgvButton);
            enter = button.getVisibility() == View.VISIBLE ? button : enter;
        }
        enter.performClick();
        assertTrue(guide.isFinishing());
        // back from the guide with no city saved: the city choice
        controller.pause().resume();
        next(main, LocationActivity.class);
        waitUntil(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE
                && new RegionDao(main).getRegionByName("中山市") != null);
        // The content shows only after the spinner is gone, and its titles come from the server's
        // home data.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linContent).getVisibility());
        assertEquals("数码狂欢节", text(main, R.id.homePromoteTitle1));
        assertEquals("美食", text(main, R.id.categoryTitle11));
        // a moment later the location fix reaches the store tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // All four seed stores appear once the fix arrives.
        waitUntil(() -> storeNames((PullToRefreshListView) main.findViewById(R.id.shopList)).size() == 4);
    }

    @Test
    public void cityChoiceIsSavedAndDistrictGridChangesHeader() {
        LocationActivity choice = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // The choice screen holds one list, found by type alone under the decor view; tapping a
        // city both saves it and closes the screen.
        clickRow(find(choice.getWindow().getDecorView(), ListView.class, null), "珠海市");
        assertTrue(choice.isFinishing());
        RegionBean saved = LocationHelper.getRegion();
        assertEquals(96, saved.getI());
        // The saved city reaches the header on the next start, which startMain performs.
        MainActivity main = startMain();
        assertEquals("珠海市", text(main, R.id.headLocation));
        main.findViewById(R.id.headLocation).performClick();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid);
        // The header tap opens the grid of the saved city's districts. Picking one appends it to
        // the header after a middle dot.
        assertEquals(3, grid.getAdapter().getCount());
        clickRow(grid, "斗门区");
        assertEquals("珠海市·斗门区", text(main, R.id.headLocation));
    }

    @Test
    public void homeOpensBannerCategoriesBrandsAndGoods() {
        MainActivity main = startMain();
        ViewPager banner = (ViewPager) main.findViewById(R.id.homeBanner);
        // Passing false skips the scroll animation, so the tap lands on that page at once.
        banner.setCurrentItem(0, false);
        tap(banner);
        // Page 0 opens goods and page 1 opens a store. Which kind each page opens follows the
        // banner rows the server returns.
        assertEquals(201, next(main, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));
        banner.setCurrentItem(1, false);
        tap(banner);
        assertEquals(1, next(main, StoreDetailActivity.class).getIntExtra("extras_store_id", 0));
        main.findViewById(R.id.categoryImage12).performClick();
        Intent shops = next(main, ShopListActivity.class);
        assertEquals("数码", shops.getStringExtra("extras_title"));
        assertEquals(2, shops.getIntExtra("extras_id", 0));
        main.findViewById(R.id.categoryImage34).performClick();
        // Building the started category screen from its intent checks that it sets up with the
        // extras the home passed.
        Robolectric.buildActivity(StoreCategoryActivity.class, next(main, StoreCategoryActivity.class)).setup();
        main.findViewById(R.id.homePromote2).performClick();
        assertEquals(2, next(main, GoodsPromotListActivity.class).getIntExtra("extras_id", 0));
        ((ViewGroup) main.findViewById(R.id.goodsContent)).getChildAt(1).performClick();
        assertEquals(201, next(main, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));
    }

    @Test
    public void homeWithNothingCachedAsksTheServerAndIgnoresEarlyPromoteTaps() {
        FragmentActivity host = host(new MainHomeFragment());
        // a tap before the home data is in opens nothing
        host.findViewById(R.id.homePromote1).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        // Waits for the home data. The same promote tap that did nothing before now opens
        // promotion 1.
        waitUntil(() -> "美食".equals(text(host, R.id.categoryTitle11)));
        host.findViewById(R.id.homePromote1).performClick();
        assertEquals(1, next(host, GoodsPromotListActivity.class).getIntExtra("extras_id", 0));
    }

    @Test
    public void homeWithNothingCachedAndNoAnswerDropsItsSpinner() throws Exception {
        // Installed before the fragment is hosted, so its first home request goes through the
        // failing client.
        AsyncHttpClient offline = offline();
        FragmentActivity host = host(new MainHomeFragment());
        failed(offline);
        // The extra second runs any delayed work the failure posted before the spinner is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, host.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void homeBannerStopsTurningOnceTheHomeIsGone() {
        MyApplication.getPreferences().edit().putInt("version_code", 1).commit();
        // The controller is kept so the home can be destroyed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> controller.get().findViewById(R.id.homeBanner) != null);
        ViewPager banner = (ViewPager) controller.get().findViewById(R.id.homeBanner);
        // Two pages are needed for a turn to change the current item.
        waitUntil(() -> banner.getAdapter().getCount() == 2);
        controller.pause().stop().destroy();
        // Read after the destroy. Six idle seconds pass one due turn, so an unchanged item shows
        // that no turn ran after the home was gone.
        int shown = banner.getCurrentItem();
        // a turn is due every five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(shown, banner.getCurrentItem());
    }

    /** Drags the list up from its end, as a user pulls for the next page. */
    static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selects the last data row so the list sits at its end, which a pull from the end needs.
        // The 100 ms idle lets the selection settle first.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pull.getHeight() - 10, 0));
        // Moves from 10 px above the bottom to the top in 20 px steps, a drag far longer than the
        // list needs to refresh. Every event carries the same time stamp.
        for (int y = pull.getHeight() - 10; y > 0; y -= 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
    }

    static int rows(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Counts only the adapter's data rows, without the list's header and footer views.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void promotionListPagesTwentyGoodsAndOpensGoods() {
        // brand 1 holds goods 201 and 202; the shop adds 20 more
        List<Integer> added = server.copy("goods", "goods_id", 202, 20);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPromotListActivity.class)
                    .putExtra("extras_id", 1).putExtra("extras_title", "数码狂欢节");
            GoodsPromotListActivity promot = Robolectric.buildActivity(GoodsPromotListActivity.class, intent).setup().get();
            assertEquals("数码狂欢节", text(promot, R.id.headTitle));
            PullToRefreshListView list = (PullToRefreshListView) promot.findViewById(R.id.goodsList);
            // The 22 goods arrive as 10 rows at first and 11 after one pull. The short second page
            // turns the pull mode to DISABLED.
            waitUntil(() -> rows(list) == 10);
            assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, list.getMode());
            pullUp(list);
            waitUntil(() -> rows(list) == 11);
            assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());
            ListView rows = list.getRefreshableView();
            // The first data row sits after the headers, and its first photo opens goods 201.
            rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.goodsPhoto1).performClick();
            assertEquals(201, next(promot, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));
        } finally {
            // Removing the copies restores the seed counts that other tests assert on.
            server.drop("goods", "goods_id", added);
        }
    }

    private static List<String> storeNames(PullToRefreshListView pull) {
        List<String> names = new ArrayList<>();
        ListView list = pull.getRefreshableView();
        for (int i = 0; i < list.getCount(); i++) {
            // getItemAtPosition also returns the header and footer items, and the instanceof check
            // skips them.
            if (list.getItemAtPosition(i) instanceof StoreBean) {
                names.add(((StoreBean) list.getItemAtPosition(i)).store_name);
            }
        }
        return names;
    }

    /** Opens a picker of the store list and taps an entry on its left side, then on its right side if given. */
    private static void pick(Activity activity, int button, String left, String right) {
        activity.findViewById(button).performClick();
        // The first idle lets the picker open before its rows are searched. The last one lets it
        // close and the reload start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        clickRow((AdapterView<?>) activity.findViewById(R.id.listLeft), left);
        if (right != null) {
            clickRow((AdapterView<?>) activity.findViewById(R.id.listRight), right);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void storeListFollowsCategoryAreaAndSortPickers() {
        MainActivity main = startMain();
        main.findViewById(R.id.categoryImage12).performClick();
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class, next(main, ShopListActivity.class)).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) shops.findViewById(R.id.shopList);
        // The 1100 ms idle delivers the location fix, after which the list loads the category
        // passed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitUntil(() -> storeNames(list).equals(List.of("东区数码城")));
        assertEquals("数码", text(shops, R.id.shopSelete));
        // Choosing 全部 drops the category filter, so all four stores return.
        pick(shops, R.id.shopSelete, "全部", null);
        waitUntil(() -> storeNames(list).size() == 4);
        pick(shops, R.id.locationSelete, "南区", null);
        waitUntil(() -> storeNames(list).equals(List.of("南区生活超市")));
        // the device stands in 石岐区, 0.9 km from 东区数码城 and 1.8 km from 岐江美食坊
        pick(shops, R.id.locationSelete, "附近", "3千米");
        // A 3 km range keeps the stores at 0.9 and 1.8 km, nearest first, and the picked range
        // becomes the button's label.
        waitUntil(() -> storeNames(list).equals(List.of("东区数码城", "岐江美食坊")));
        assertEquals("3千米", text(shops, R.id.locationSelete));
        pick(shops, R.id.orderSelete, "店铺评分", null);
        // Sorting by store score reverses the two stores, so the sort comes from the score and not
        // from distance.
        waitUntil(() -> storeNames(list).equals(List.of("岐江美食坊", "东区数码城")));
        clickRow(list.getRefreshableView(), "岐江美食坊");
        // 岐江美食坊 is store 1 in the seed.
        assertEquals(1, next(shops, StoreDetailActivity.class).getIntExtra("extras_store_id", 0));
    }

    @Test
    public void nearbyFifteenKilometresLeavesOutFartherStores() {
        // the device 6.5 km from 南区生活超市, 8.0 from 岐江美食坊, 10.2 from 东区数码城 and 17.1 from 火炬服饰馆
        System.setProperty("baidu.location.lat", "22.4900");
        // The location properties are read again at this start. The finally block restores the
        // class-wide values so later tests stand in the usual place.
        System.setProperty("baidu.location.lng", "113.3060");
        try {
            MainActivity main = startMain();
            ((RadioButton) main.findViewById(R.id.radio_button1)).setChecked(true);
            PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.shopList);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            waitUntil(() -> storeNames(list).size() == 4);
            pick(main, R.id.locationSelete, "附近", "15千米");
            // A 15 km range drops only the store at 17.1 km and keeps the other three in order of
            // distance: 6.5, 8.0 and 10.2 km.
            waitUntil(() -> storeNames(list).equals(List.of("南区生活超市", "岐江美食坊", "东区数码城")));
        } finally {
            System.setProperty("baidu.location.lat", "22.5176");
            System.setProperty("baidu.location.lng", "113.3926");
        }
    }

    @Test
    public void storeTabPagesTwentyStores() {
        // Twenty copies of store 3 make 24 stores: the first page holds 20 rows, and one pull adds
        // the remaining 4.
        List<Integer> added = server.copy("stores", "store_id", 3, 20);
        try {
            MainActivity main = startMain();
            ((RadioButton) main.findViewById(R.id.radio_button1)).setChecked(true);
            PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.shopList);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            waitUntil(() -> rows(list) == 20);
            // With no area picked, the area button shows 全城.
            assertEquals("全城", text(main, R.id.locationSelete));
            pullUp(list);
            waitUntil(() -> rows(list) == 24);
        } finally {
            server.drop("stores", "store_id", added);
        }
    }

    @Test
    public void mapShowsNearbyStoresByCategoryAndOpensOne() {
        MainActivity main = startMain();
        main.findViewById(R.id.headMap).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next(main, MapActivity.class)).setup().get();
        ViewGroup mapView = (ViewGroup) map.findViewById(R.id.map);
        // the fix, then a marker per store and the location dot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Five children are four store markers plus the device's dot. After picking 数码 (item 2),
        // two remain: one marker and the dot.
        waitUntil(() -> mapView.getChildCount() == 5);
        map.findViewById(R.id.category).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("数码", text(map, R.id.category));
        waitUntil(() -> mapView.getChildCount() == 2);
        mapView.getChildAt(0).performClick();
        // The store opens from the map's last child after the marker tap, not from the marker
        // itself.
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        assertEquals(2, next(map, StoreDetailActivity.class).getIntExtra("extras_store_id", 0));
    }

    @Test
    public void leftMapStopsLocating() {
        MainActivity main = startMain();
        main.findViewById(R.id.headMap).performClick();
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, next(main, MapActivity.class)).setup();
        // The map is destroyed before the 1100 ms fix can arrive. The category button staying
        // hidden shows the late fix changed nothing.
        map.pause().stop().destroy();
        // the fix that was on its way
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, map.get().findViewById(R.id.category).getVisibility());
    }

    @Test
    public void mapFromStoreAddressCentresOnThatStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("extras_store_id", 3);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(store, R.id.shopAddress).contains("城南五路6号"));
        store.findViewById(R.id.shopAddress).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next(store, MapActivity.class)).setup().get();
        ViewGroup mapView = (ViewGroup) map.findViewById(R.id.map);
        // The single child is the store's marker, shown before any fix.
        waitUntil(() -> mapView.getChildCount() == 1);
        // the fix adds the device's dot but leaves the store's marker in the centre
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2, mapView.getChildCount());
        ViewGroup.MarginLayoutParams marker = (ViewGroup.MarginLayoutParams) mapView.getChildAt(0).getLayoutParams();
        // The margins are summed, so this holds when the marker kept zero offsets after the fix
        // moved nothing.
        assertEquals(0, marker.leftMargin + marker.topMargin);
        assertEquals(View.GONE, map.findViewById(R.id.category).getVisibility());
    }

    @Test
    public void secondHomeOpensAdsTopicsAndPromises() {
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ListView topics = (ListView) home.findViewById(R.id.lv_home);
        // Two topics arrive once the second home has loaded its data.
        waitUntil(() -> topics.getAdapter().getCount() == 2);
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.home_banner_viewpager);
        // A set, so the check ignores the order in which the pager holds its children.
        Set<String> ads = new HashSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).findViewById(R.id.image).performClick();
            ads.add(next(home, MnCommodityDetailsActivity.class).getStringExtra("goods_id"));
        }
        assertEquals(Set.of("201", "401"), ads);
        // The item click gets a null view, so the listener can only use the position.
        topics.performItemClick(null, 0, 0);
        MnLifeHallActivity hall = Robolectric.buildActivity(MnLifeHallActivity.class, next(home, MnLifeHallActivity.class)).setup().get();
        waitUntil(() -> hall.findViewById(R.id.lv_live_hall) != null
                && ((ListView) hall.findViewById(R.id.lv_live_hall)).getAdapter() != null
                && ((ListView) hall.findViewById(R.id.lv_live_hall)).getAdapter().getCount() == 3);
        assertEquals("夏日清凉", text(hall, R.id.headTitle));
        ((ListView) hall.findViewById(R.id.lv_live_hall)).performItemClick(null, 0, 0);
        assertEquals("401", next(hall, MnCommodityDetailsActivity.class).getStringExtra("goods_id"));
        home.findViewById(R.id.promise_size).performClick();
        HomeButtonActivity promise = Robolectric.buildActivity(HomeButtonActivity.class, next(home, HomeButtonActivity.class)).setup().get();
        assertEquals("尺码表", text(promise, R.id.headTitle));
    }

    @Test
    public void famousSaleHasATabPerMenuEntryAndAddsGoodsToCart() {
        // A new user per run keeps this user's cart line apart from the lines of other tests.
        int uid = server.addUser("13900080001", "abc123");
        login("13900080001", "abc123");
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 home = controller.get();
        // The tabs are built from the menu stored under ming_pin_menu, so the test waits until
        // that value is no longer empty.
        waitUntil(() -> !MyApplication.getPreferences().getString("ming_pin_menu", "").isEmpty());
        ((RadioButton) home.findViewById(R.id.menue_rb2)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // Three menu entries give three pages; page 1 shows the second entry's title.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("服饰名品", pager.getAdapter().getPageTitle(1));
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        assertEquals("201", next(home, MnCommodityDetailsActivity.class).getStringExtra("goods_id"));
        boolean[] reloaded = {false};
        // The observer records the reload that the resume below triggers.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        controller.pause().resume();
        waitUntil(() -> reloaded[0]);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is goods 202. Its cart button sends the add request, and the toast shows the
        // server's answer came back.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ib_beauty_shopping_car).performClick();
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The newest cart line is read from the end of the server's list and checked against this
        // user and goods 202.
        JsonObject line = server.list("cart").get(server.list("cart").size() - 1).getAsJsonObject();
        assertEquals(uid, line.get("user_id").getAsInt());
        assertEquals(202, line.get("goods_id").getAsInt());
    }
}
