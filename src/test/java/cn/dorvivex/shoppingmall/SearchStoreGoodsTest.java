/*
 * Drives the search, store and goods screens under Robolectric against the test server that
 * ShopTestBase provides through server, login and waitUntil. Each test builds an activity from an
 * Intent and waits for asynchronous server replies by polling view state. It then clicks or sends
 * synthetic touch pairs and checks either the Intent of the next started screen or the rows the
 * server stored. The helpers read text through adapters, so rows that were never laid out still
 * count. next pops started intents one at a time, so the order of clicks and next calls must
 * match. The fixed screen size qualifier gives a stable layout for the touch coordinates.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonElement;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.dorvivex.shoppingmall.common.GoodsHistory;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;
import cn.dorvivex.shoppingmall.ui.GoodsDetailMoreActivity;
import cn.dorvivex.shoppingmall.ui.GoodsTypeSeleteActivity;
import cn.dorvivex.shoppingmall.ui.LogintActivity;
import cn.dorvivex.shoppingmall.ui.MainActivity2;
import cn.dorvivex.shoppingmall.ui.MapActivity;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;
import cn.dorvivex.shoppingmall.ui.SearchActivity;
import cn.dorvivex.shoppingmall.ui.SearchResultActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailCategoryActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailCategoryGoodsActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailGoodsSearchActivity;
import cn.dorvivex.shoppingmall.ui.StoreGoodsListActivity;

/** Search, stores and goods, driven from the screens that open them. */
@Config(qualifiers = "w360dp-h640dp")
public class SearchStoreGoodsTest extends ShopTestBase {

    @Test
    public void searchShowsHotKeywordsHistoryAndResults() {
        // setup() runs create, start and resume, which starts the hot keyword request.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AdapterView<?> hot = search.findViewById(R.id.keyword);
        // The hot keyword view fills only after the server replies. Four keywords are expected,
        // and the fourth is used further down.
        waitUntil(() -> hot.getCount() == 4);
        assertTrue(texts(hot).contains("超市"));

        type(search, R.id.searchInput, "耳机");
        search.findViewById(R.id.search).performClick();
        // The search button starts the result screen with the typed keyword as EXTRA_KEYWORD, and
        // next consumes that one started intent.
        Intent goodsIntent = next(search, SearchResultActivity.class);
        assertEquals("耳机", goodsIntent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        // R.id.content on the search screen is the history list, and it already holds the keyword
        // by the time the result screen was started.
        assertTrue(texts(search.findViewById(R.id.content)).contains("耳机"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, goodsIntent).setup().get();
        // The content container holds one page per tab: child 0 is goods and child 1 is stores,
        // each with a PullToRefreshListView of id list.
        ListView goods = list(((ViewGroup) result.findViewById(R.id.content)).getChildAt(0));
        waitUntil(() -> rows(goods) > 0);
        assertTrue(texts(goods).contains("蓝牙耳机"));
        // ListView positions count header views, so the header count is the position of the first
        // data row.
        goods.performItemClick(null, goods.getHeaderViewsCount(), 0);
        assertEquals(201, next(result, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));

        // a hot keyword opens its results; the stores tab lists the matching store
        hot.performItemClick(null, 3, 0);
        Intent storeIntent = next(search, SearchResultActivity.class);
        assertEquals("超市", storeIntent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        result = Robolectric.buildActivity(SearchResultActivity.class, storeIntent).setup().get();
        ListView stores = list(((ViewGroup) result.findViewById(R.id.content)).getChildAt(1));
        waitUntil(() -> rows(stores) > 0);
        assertTrue(texts(stores).contains("南区生活超市"));
        stores.performItemClick(null, stores.getHeaderViewsCount(), 0);
        assertEquals(3, next(result, StoreDetailActivity.class).getIntExtra("extras_store_id", 0));
    }

    @Test
    public void tapOnTheKeywordHeaderOfResultsOpensNothing() {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.EXTRA_KEYWORD, "耳机")).setup().get();
        ListView goods = list(((ViewGroup) result.findViewById(R.id.content)).getChildAt(0));
        waitUntil(() -> rows(goods) > 0);
        View header = goods.findViewById(R.id.keyword);
        // Aims at the vertical middle of the keyword header inside the goods list, 10 px from its
        // left edge.
        int y = header.getTop() + header.getHeight() / 2;
        // A DOWN and an UP 10 ms apart at the same point make a tap. Idling 500 ms then lets any
        // posted click run before the check.
        goods.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        goods.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No screen was started, so a tap on the header row must not be treated as a goods row.
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void searchHistoryKeepsNewestFirstOnceAndClears() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View footer = search.findViewById(R.id.clearSearchCache);
        // The clear button stays hidden while the history is empty.
        assertFalse(footer.isShown());
        // 烧鹅 is searched twice: the history keeps one entry per keyword and moves a repeated
        // keyword to the front, giving two rows with 烧鹅 first.
        for (String keyword : new String[] {"烧鹅", "耳机", "烧鹅"}) {
            type(search, R.id.searchInput, keyword);
            search.findViewById(R.id.search).performClick();
        }
        ListView history = search.findViewById(R.id.content);
        // Idling runs the posted updates before the footer visibility and row count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(footer.isShown());
        assertEquals(2, rows(history));
        assertEquals("烧鹅", rowKeyword(history, 0));
        assertEquals("耳机", rowKeyword(history, 1));
        // Header count plus one is the second data row, 耳机.
        history.performItemClick(null, history.getHeaderViewsCount() + 1, 0);
        assertEquals("耳机", next(search, SearchResultActivity.class).getStringExtra(SearchResultActivity.EXTRA_KEYWORD));

        // the history outlives the screen until its button clears it
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A fresh activity instance still shows 烧鹅, so the history is stored outside the activity.
        history = search.findViewById(R.id.content);
        assertEquals("烧鹅", rowKeyword(history, 0));
        search.findViewById(R.id.clearSearchCache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(history));
        assertFalse(search.findViewById(R.id.clearSearchCache).isShown());
        // A third instance shows nothing, so the clear button erased the stored history and not
        // just the on-screen list.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        history = search.findViewById(R.id.content);
        assertEquals(0, rows(history));
    }

    @Test
    public void blankKeywordIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Whitespace alone counts as blank: the toast appears, nothing is started and no history
        // row is added.
        type(search, R.id.searchInput, "  ");
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, rows(search.findViewById(R.id.content)));

        // In the store's goods search the input is left empty, and the same refusal is expected.
        Intent intent = new Intent().putExtra(StoreDetailGoodsSearchActivity.EXTRA_STORE_ID, 1);
        StoreDetailGoodsSearchActivity storeSearch = Robolectric.buildActivity(StoreDetailGoodsSearchActivity.class, intent)
                .setup().get();
        // Resetting first means the next assertion can pass only on a toast from this click.
        ShadowToast.reset();
        storeSearch.findViewById(R.id.search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storePageShowsGoodsListsCategoriesSearchAndMap() {
        StoreDetailActivity store = openStore(1);
        // Each count label is the number, a newline, then the label text.
        assertEquals("3\n全部商品", text(store, R.id.allGoodsCount));
        assertEquals("2\n促销商品", text(store, R.id.hotGoodsCount));
        assertEquals("招牌烧鹅饭", text(store, R.id.goodsTitle1));
        assertEquals("杏仁饼礼盒", text(store, R.id.goodsTitle2));
        ListView recommended = store.findViewById(R.id.promoteGoodsList);
        assertEquals(1, rows(recommended));
        // The second featured photo opens goods 102, the same goods the store search for 饼 finds
        // later.
        store.findViewById(R.id.goodsPhoto2).performClick();
        assertEquals(102, next(store, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));
        // a tap on the banner ad opens its goods
        ViewPager banner = store.findViewById(R.id.promote);
        assertEquals(1, banner.getAdapter().getCount());
        // A DOWN/UP pair at (10,10) taps the banner's only page, whose ad points to goods 101.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(101, next(store, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));

        store.findViewById(R.id.newGoodsCount).performClick();
        StoreGoodsListActivity newGoods = Robolectric.buildActivity(StoreGoodsListActivity.class,
                next(store, StoreGoodsListActivity.class)).setup().get();
        // getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
        ListView newList = ((PullToRefreshListView) newGoods.findViewById(R.id.goodsList)).getRefreshableView();
        waitUntil(() -> rows(newList) > 0);
        assertTrue(texts(newList).contains("石岐乳鸽"));
        // The new-goods list is a subset of the store's goods: 石岐乳鸽 is in it and 招牌烧鹅饭 is not.
        assertFalse(texts(newList).contains("招牌烧鹅饭"));

        store.findViewById(R.id.headMore).performClick();
        StoreDetailCategoryActivity categories = Robolectric.buildActivity(StoreDetailCategoryActivity.class,
                next(store, StoreDetailCategoryActivity.class)).setup().get();
        ListView categoryList = categories.findViewById(R.id.list);
        // Exactly two categories are expected. Position 1 is the second one, 手信, and its title is
        // passed on as EXTRA_TITLE.
        waitUntil(() -> rows(categoryList) == 2);
        categoryList.performItemClick(null, 1, 0);
        Intent categoryIntent = next(categories, StoreDetailCategoryGoodsActivity.class);
        assertEquals("手信", categoryIntent.getStringExtra(StoreDetailCategoryGoodsActivity.EXTRA_TITLE));
        StoreDetailCategoryGoodsActivity categoryGoods = Robolectric.buildActivity(StoreDetailCategoryGoodsActivity.class,
                categoryIntent).setup().get();
        ListView categoryGoodsList = ((PullToRefreshListView) categoryGoods.findViewById(R.id.goodsList)).getRefreshableView();
        waitUntil(() -> rows(categoryGoodsList) > 0);
        assertTrue(texts(categoryGoodsList).contains("杏仁饼礼盒"));

        // the search box searches this store's goods only
        store.findViewById(R.id.searchInput).performClick();
        StoreDetailGoodsSearchActivity search = Robolectric.buildActivity(StoreDetailGoodsSearchActivity.class,
                next(store, StoreDetailGoodsSearchActivity.class)).setup().get();
        type(search, R.id.searchInput, "饼");
        search.findViewById(R.id.search).performClick();
        // The results sit under android.R.id.content, the activity's content root, in a list found
        // by list().
        ListView found = list(search.findViewById(android.R.id.content));
        waitUntil(() -> rows(found) > 0);
        // Only one goods item of store 1 matches 饼.
        assertEquals(1, rows(found));
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        assertEquals(102, next(search, GoodsDetailActivity.class).getIntExtra("extras_goods_id", 0));

        store.findViewById(R.id.shopAddress).performClick();
        // The map screen gets the store data as the extras_data string, which includes the store
        // name.
        assertTrue(next(store, MapActivity.class).getStringExtra("extras_data").contains("岐江美食坊"));
    }

    @Test
    public void unknownStoreClosesWithTheServersMessage() {
        // 999 is a store id the server does not know.
        Intent intent = new Intent().putExtra(StoreDetailActivity.EXTRA_STORE_ID, 999);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // The screen finishes itself on that error and shows the server's message as a toast.
        waitUntil(store::isFinishing);
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeStarCollectsAndUncollects() {
        // addUser returns the new user's id, which holds() then matches against the server rows.
        int uid = server.addUser("13900090003", "123456");
        login("13900090003", "123456");
        StoreDetailActivity store = openStore(2);
        store.findViewById(R.id.collect).performClick();
        // The star drawable turns yellow only after the server accepts. Polling star() waits for
        // that reply.
        waitUntil(() -> star(store, R.id.collect) == R.drawable.ic_star_yellow);
        // Collecting adds a favorite_stores row for this user and store 2, and the second click
        // removes it.
        assertTrue(holds("favorite_stores", uid, "store_id", 2));
        store.findViewById(R.id.collect).performClick();
        waitUntil(() -> star(store, R.id.collect) == R.drawable.ic_start_gray);
        assertFalse(holds("favorite_stores", uid, "store_id", 2));
    }

    @Test
    public void storeCouponIsClaimedOnce() {
        int uid = server.addUser("13900090004", "123456");
        login("13900090004", "123456");
        StoreDetailActivity store = openStore(2);
        // The coupon button's text is the label, a newline, then the coupon's terms.
        assertEquals("优惠券\n满500减60", text(store, R.id.coupon2));
        store.findViewById(R.id.coupon2).performClick();
        waitUntil(() -> "已领取优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The claimed coupon of store 2 is stored as coupon_id 3 for this user.
        assertTrue(holds("user_coupons", uid, "coupon_id", 3));
        store.findViewById(R.id.coupon2).performClick();
        // The second claim is refused with the server's message, and no error is raised on the
        // client.
        waitUntil(() -> "您已经领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storeCollectAndAddressWaitForTheDetails() {
        Intent intent = new Intent().putExtra(StoreDetailActivity.EXTRA_STORE_ID, 1);
        StoreDetailActivity store;
        // the server answers only after the taps
        synchronized (server) {
            // Both taps land before any store details are applied, so neither may act on missing
            // data.
            store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
            store.findViewById(R.id.collect).performClick();
            store.findViewById(R.id.shopAddress).performClick();
        }
        // The address tap started no map screen because the details had not yet arrived.
        assertNull(shadowOf(store).getNextStartedActivity());
        // Once the lock is released the details load normally.
        waitUntil(() -> !text(store, R.id.shopTitle).isEmpty());
    }

    @Test
    public void storeCategoriesSpinnerGoesOnAnError() {
        // An unknown store id and an empty title make the category request fail with the server's
        // message.
        Intent intent = new Intent().putExtra(StoreDetailCategoryActivity.EXTRA_STORE_ID, 999)
                .putExtra(StoreDetailCategoryActivity.EXTRA_STORE_TITLE, "");
        StoreDetailCategoryActivity categories = Robolectric.buildActivity(StoreDetailCategoryActivity.class, intent).setup().get();
        waitUntil(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Idling a further second lets any delayed view updates run. The loading spinner must end
        // up GONE and not keep spinning after the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, categories.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void storeSearchKeywordRowOpensNothing() {
        Intent intent = new Intent().putExtra(StoreDetailGoodsSearchActivity.EXTRA_STORE_ID, 1);
        StoreDetailGoodsSearchActivity search = Robolectric.buildActivity(StoreDetailGoodsSearchActivity.class, intent).setup().get();
        type(search, R.id.searchInput, "饼");
        search.findViewById(R.id.search).performClick();
        ListView found = list(search.findViewById(android.R.id.content));
        waitUntil(() -> rows(found) > 0);
        // A short idle lets the list lay out, so the keyword row has a real position to touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The keyword row is found by R.id.keyword inside the result list, and the touch aims at
        // its middle.
        View keywordRow = search.findViewById(R.id.keyword);
        float y = keywordRow.getTop() + keywordRow.getHeight() / 2f;
        found.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        found.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void leftStoreAndGoodsPagesStopTheirBannerTimers() {
        Intent intent = new Intent().putExtra(StoreDetailActivity.EXTRA_STORE_ID, 1);
        ActivityController<StoreDetailActivity> store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup();
        // Reads the private bannerTimer field by reflection to inspect the timer's state.
        CountDownTimer storeTimer = ReflectionHelpers.getField(store.get(), "bannerTimer");
        waitUntil(() -> !text(store.get(), R.id.shopTitle).isEmpty());
        store.pause().stop().destroy();
        // After pause, stop and destroy, the shadow reports the timer as not running, so leaving
        // the page cancelled it.
        assertFalse(shadowOf(storeTimer).hasStarted());

        intent = new Intent().putExtra(GoodsDetailActivity.EXTRAS_GOODS_ID, 101);
        ActivityController<GoodsDetailActivity> goods = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        // The goods timer field is read only after the details have loaded, and it must be running
        // before the page is left.
        waitUntil(() -> text(goods.get(), R.id.seleteGoodsNum).contains("库存"));
        CountDownTimer goodsTimer = ReflectionHelpers.getField(goods.get(), "bannerTimer");
        assertTrue(shadowOf(goodsTimer).hasStarted());
        goods.pause().stop().destroy();
        assertFalse(shadowOf(goodsTimer).hasStarted());
    }

    @Test
    public void goodsDetailPicksSpecWithinStockShowsMoreAndJoinsHistory() {
        GoodsDetailActivity detail = openGoods(101);
        assertTrue(text(detail, R.id.seleteGoodsNum).startsWith("数量：1 （库存："));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.homeBanner)).getAdapter().getCount());
        // Opening goods 101 puts it at the front of GoodsHistory.
        assertEquals(101, GoodsHistory.getHistory().get(0).goods_id);

        // the picker takes the large size and refuses more than its stock
        detail.findViewById(R.id.seleteGoodsNum).performClick();
        Intent pick = next(detail, GoodsTypeSeleteActivity.class);
        GoodsTypeSeleteActivity picker = Robolectric.buildActivity(GoodsTypeSeleteActivity.class, pick).setup().get();
        ((AdapterView<?>) picker.findViewById(R.id.gridViewSpec1)).performItemClick(null, 1, 1);
        // Keeps only the digits of the stock label. The loop then clicks add stock+1 times
        // starting from a count of 1: with a stock of 5 that is six clicks, which would reach 7
        // without a cap, but the count must stop at 5.
        String stock = text(picker, R.id.stock).replaceAll("\\D", "");
        for (int i = 0; i <= Integer.parseInt(stock); i++) {
            picker.findViewById(R.id.addGoodsNum).performClick();
        }
        assertEquals(stock, text(picker, R.id.goodsNum));
        picker.findViewById(R.id.submit).performClick();
        // Robolectric does not deliver results by itself, so the picker's result intent is handed
        // to the detail screen here.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Exact text, including the full-width parentheses and the trailing spaces the screen
        // appends.
        assertEquals("数量：" + stock + " （库存：" + stock + "） ", text(detail, R.id.seleteGoodsNum));
        assertEquals("份量：大份    ", text(detail, R.id.seleteGoods));
        // The large size carries its own price, which replaces the default one.
        assertEquals("￥28.00", text(detail, R.id.goodsPrice));

        detail.findViewById(R.id.viewDetaill).performClick();
        GoodsDetailMoreActivity more = Robolectric.buildActivity(GoodsDetailMoreActivity.class,
                next(detail, GoodsDetailMoreActivity.class)).setup().get();
        ViewPager tabs = more.findViewById(R.id.content);
        // Idling lets the pager attach its first page before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(tabs).contains("咸香"));
        // The third tab's reviews load asynchronously, hence the wait after switching to it.
        tabs.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> texts(tabs).contains("烧鹅很香，分量足"));

        detail.findViewById(R.id.goToShop).performClick();
        assertEquals(1, next(detail, StoreDetailActivity.class).getIntExtra("extras_store_id", 0));
    }

    @Test
    public void goodsStarCollectsAndUncollects() {
        int uid = server.addUser("13900090006", "123456");
        login("13900090006", "123456");
        GoodsDetailActivity detail = openGoods(202);
        detail.findViewById(R.id.goodsCollect).performClick();
        waitUntil(() -> star(detail, R.id.goodsCollect) == R.drawable.ic_star_yellow);
        assertTrue(holds("collects", uid, "goods_id", 202));
        detail.findViewById(R.id.goodsCollect).performClick();
        waitUntil(() -> star(detail, R.id.goodsCollect) == R.drawable.ic_start_gray);
        assertFalse(holds("collects", uid, "goods_id", 202));
    }

    @Test
    public void secondHomeGoodsDetailCollectsSharesAndFillsTheCart() {
        // This screen takes goods_id as the String "201", not as an int extra like the other goods
        // screens.
        Intent intent = new Intent().putExtra("goods_id", "201");
        MnCommodityDetailsActivity guest = Robolectric.buildActivity(MnCommodityDetailsActivity.class, intent).setup().get();
        waitUntil(() -> "蓝牙耳机".equals(text(guest, R.id.headTitle)));
        // Without a login, adding to the cart shows a toast and opens the login screen.
        guest.findViewById(R.id.btn_commodity_details_take_shoppingcar).performClick();
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        next(guest, LogintActivity.class);

        int uid = server.addUser("13900090007", "123456");
        login("13900090007", "123456");
        MnCommodityDetailsActivity detail = Robolectric.buildActivity(MnCommodityDetailsActivity.class, intent).setup().get();
        waitUntil(() -> "蓝牙耳机".equals(text(detail, R.id.headTitle)));
        assertEquals("￥299.00", text(detail, R.id.tv_goods_price));
        // The rating bar must show exactly 4 stars.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingbar_Indicator)).getRating(), 0f);
        // The description is loaded into the WebView as data, so the last loaded data must contain
        // the description text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.goods_details_webview)).getLastLoadData().data.contains("降噪"));

        detail.findViewById(R.id.ib_commodity_details_collection).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(holds("collects", uid, "goods_id", 201));
        detail.findViewById(R.id.ib_commodity_details_collection).performClick();
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(holds("collects", uid, "goods_id", 201));

        detail.findViewById(R.id.ib_commodity_details_share).performClick();
        // null skips the class check, because a chooser intent has no component of this app.
        Intent chooser = next(detail, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent, whose text names the goods.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("蓝牙耳机"));

        detail.findViewById(R.id.btn_commodity_details_take_shoppingcar).performClick();
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(holds("cart", uid, "goods_id", 201));

        detail.findViewById(R.id.ib_commodity_details_shopping_car).performClick();
        Intent cart = next(detail, MainActivity2.class);
        // The cart button reopens MainActivity2 with FLAG_ACTIVITY_CLEAR_TOP set, and the rebuilt
        // screen then has menue_rb4 checked.
        assertTrue((cart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, cart).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.menue_rb4)).isChecked());
    }

    // ------------------------------------------------------------------ helpers

    private static StoreDetailActivity openStore(int storeId) {
        // Builds the store screen for the given id.
        Intent intent = new Intent().putExtra(StoreDetailActivity.EXTRA_STORE_ID, storeId);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // A non-empty shop title is the sign that the store details have been applied, so callers
        // can read the rest of the page.
        waitUntil(() -> !text(store, R.id.shopTitle).isEmpty());
        return store;
    }

    private static GoodsDetailActivity openGoods(int goodsId) {
        // Passes the id as an int under EXTRAS_GOODS_ID.
        Intent intent = new Intent().putExtra(GoodsDetailActivity.EXTRAS_GOODS_ID, goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The quantity label gains its 库存 part only once the goods details have arrived.
        waitUntil(() -> text(detail, R.id.seleteGoodsNum).contains("库存"));
        return detail;
    }

    /** Whether the server's list holds a row of this user with this id. */
    private static boolean holds(String list, int uid, String key, int id) {
        // Scans every row of the named server list for one whose user_id and given key both match.
        // Each row must have both fields.
        return server.list(list).asList().stream().map(JsonElement::getAsJsonObject)
                .anyMatch(row -> row.get("user_id").getAsInt() == uid && row.get(key).getAsInt() == id);
    }

    /** The resource of the star icon drawn above the button's text. */
    private static int star(Activity activity, int id) {
        // Index 1 of getCompoundDrawables is the top drawable, in the order left, top, right,
        // bottom.
        Drawable star = ((TextView) activity.findViewById(id)).getCompoundDrawables()[1];
        // Returns 0 when there is no top drawable, so the polling comparisons fail instead of
        // throwing.
        return star == null ? 0 : shadowOf(star).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView list(View root) {
        // The root must contain a PullToRefreshListView with id list. Returns the inner ListView.
        return ((PullToRefreshListView) root.findViewById(R.id.list)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so subtracting them leaves the
        // number of data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String rowKeyword(ListView list, int row) {
        // Builds the row through the adapter with no convertView, so it works for rows that are
        // not on screen.
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) view.findViewById(R.id.keyword)).getText().toString();
    }

    /** The next screen the activity started, which must be of the given class. */
    private static Intent next(Activity activity, Class<?> screen) {
        // Pops the next started intent from the shadow's queue, so each call consumes one start.
        // If none is left, getComponent throws when a class is given.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Every text the view's tree shows, adapter rows included (built through the adapter). */
    private static String texts(View view) {
        // Each TextView's text is followed by '|', so contains() checks match single texts as well
        // as substrings.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        // AdapterView is itself a ViewGroup. It is checked first so that its rows are built
        // through the adapter and not read from the children currently laid out, and the else-if
        // keeps them from being counted twice.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            // Plain groups are walked recursively through their children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
