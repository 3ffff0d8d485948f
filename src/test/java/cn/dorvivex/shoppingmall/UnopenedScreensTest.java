/*
 * Drives the app's screens, fragments, region service and push receiver under Robolectric against
 * the shared test server, building each one with the intent extras its code reads. Where a screen
 * needs a session, the test first logs in a fresh user. It then acts through clicks and typed text
 * and checks both the views and the rows the server stored. Work that finishes off the main thread
 * is awaited with waitUntil, and dialogs and posted callbacks are settled by idling the main
 * looper. The private helpers follow a click to the activity it started, confirm dialogs, count
 * list rows without headers and footers, and read private fields by reflection.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.dorvivex.shoppingmall.address.InsertAllRegionService;
import cn.dorvivex.shoppingmall.adapter.CouponAdapter;
import cn.dorvivex.shoppingmall.adapter.GoodsListAdapter;
import cn.dorvivex.shoppingmall.adapter.BuyerOrderListAdapter;
import cn.dorvivex.shoppingmall.bean.OrderDetailBean;
import cn.dorvivex.shoppingmall.common.GoodsHistory;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.HttpClientHelper;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.push.MyPushMessageReceiver;
import cn.dorvivex.shoppingmall.ui.BusinessServerActivity;
import cn.dorvivex.shoppingmall.ui.CouponActivity;
import cn.dorvivex.shoppingmall.ui.FindPasswordSetPasswordActivity;
import cn.dorvivex.shoppingmall.ui.GoodsCommentActivity;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;
import cn.dorvivex.shoppingmall.ui.GoodsListActivity;
import cn.dorvivex.shoppingmall.ui.HistoryActivity;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;
import cn.dorvivex.shoppingmall.ui.MoreActivity;
import cn.dorvivex.shoppingmall.ui.MyMessageActivity;
import cn.dorvivex.shoppingmall.ui.OrderActivity;
import cn.dorvivex.shoppingmall.ui.OrderDetailActivity;
import cn.dorvivex.shoppingmall.ui.StoreCollectActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;
import cn.dorvivex.shoppingmall.ui.WebActivity;
import cn.dorvivex.shoppingmall.ui.fragment.MainFamousSaleFragment;

/** The screens and parts that nothing in the app opens, started the way their code expects. */
@Config(qualifiers = "w360dp-h640dp")
public class UnopenedScreensTest extends ShopTestBase {

    @Test
    public void moreScreenOpensHelpAndAboutAndLogsOut() {
        // Logs in first, so the logout at the end has a session to end and the isLoggedIn check
        // proves something.
        loginNew();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.helpe).performClick();
        // next takes the intent the click queued, so each click here must be paired with its own
        // next call before the following click.
        WebActivity help = next(more, WebActivity.class);
        // The help page is checked through the URL the WebView last loaded; the about page below
        // is checked through the activity's url field.
        assertEquals("http://shop.example/apis/help.html",
                shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl());
        more.findViewById(R.id.about).performClick();
        assertEquals("http://shop.example/apis/about.html", next(more, WebActivity.class).url);
        more.findViewById(R.id.business).performClick();
        next(more, BusinessServerActivity.class);

        // Logout asks first, and confirm presses the dialog's positive button; the screen finishes
        // only after that, so the test waits for isFinishing.
        more.findViewById(R.id.logout).performClick();
        confirm();
        waitUntil(more::isFinishing);
        assertFalse(UserManager.isLoggedIn());
        assertEquals("成功退出登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsListAndDeleteByLongPress() {
        int uid = loginNew();
        // Claims coupon 1 for the user before the screen opens, so its first load finds exactly
        // one coupon.
        send(h -> ApiRequests.fetchCouponGet(app(), 1, h));
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.list);
        CouponAdapter adapter = (CouponAdapter) grid.getAdapter();
        waitUntil(() -> adapter.getCount() == 1);
        assertEquals("满50减5", text(adapter.getView(0, null, grid), R.id.couponMoney));

        // The long-press listener is called directly with a null view, so it must work from the
        // position alone.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        confirm();
        waitUntil(() -> adapter.getCount() == 0);
        assertEquals("已删除优惠券", ShadowToast.getTextOfLatestToast());
        // The server side is checked as well: the user's coupon rows must be gone, not just the
        // adapter's.
        assertTrue(mine("user_coupons", uid).isEmpty());
    }

    @Test
    public void messagesListAndOpenOne() {
        loginNew();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.list);
        ListView rows = list.getRefreshableView();
        // The adapter count includes the pull list's header and footer views; for example, a count
        // of 4 with one header and one footer means 2 messages.
        waitUntil(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // a short page is the last one
        assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());

        // ListView positions count the headers, so the first message sits at
        // getHeaderViewsCount().
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        // The message reaches WebActivity as HTML text in EXTRA_DATA.
        assertTrue(detail.getStringExtra(WebActivity.EXTRA_DATA).startsWith("<p>"));
    }

    @Test
    public void historyKeepsViewedGoodsUntilCleared() {
        // Opening a goods detail adds that goods to the shared GoodsHistory once it has loaded;
        // the size check of 1 needs the history to be empty when the test starts.
        Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("extras_goods_id", 101)).setup();
        waitUntil(() -> GoodsHistory.getHistory().size() == 1);

        // The history screen is built only after the entry exists, so the count below is already 1
        // without waiting.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("招牌烧鹅饭", text(list.getAdapter().getView(0, null, list), R.id.goodsTitle));
        // One tap must empty both the shown adapter and the stored history checked next.
        history.findViewById(R.id.headRightButton).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(GoodsHistory.getHistory().isEmpty());
    }

    @Test
    public void storeCollectListFollowsTheBroadcastAndUncollects() {
        int uid = loginNew();
        // The collect list opens before anything is collected, so the later row must arrive while
        // the list is already shown, without the test reloading it.
        StoreCollectActivity collects = Robolectric.buildActivity(StoreCollectActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) collects.findViewById(R.id.goodsList)).getRefreshableView();
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent(app(), StoreDetailActivity.class).putExtra("extras_store_id", 2)).setup().get();
        // Waits until storeDetail, read by reflection, holds the loaded store before collect is
        // pressed.
        waitUntil(() -> field(store, "storeDetail") != null);
        ((View) field(store, "collectButton")).performClick();
        waitUntil(() -> rowCount(rows) == 1);
        // getView at the header count builds the first data row; the delete button below is
        // clicked on this built row.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("东区数码城", text(row, R.id.shopName));

        row.findViewById(R.id.delete).performClick();
        confirm();
        waitUntil(() -> rowCount(rows) == 0);
        // The favorite must be gone on the server too, not only from the list.
        assertTrue(mine("favorite_stores", uid).isEmpty());
    }

    @Test
    public void ordersByStatusOpenDetailCancelAndEvaluate() {
        int uid = loginNew();
        // The user gets an address before any checkout in placeOrder.
        send(h -> ApiRequests.addAddress(app(), "6", "95", "540", "孙文中路3号", "王五", "13900140000", true, h));
        // The cash-on-delivery order is shipped and then received, so it ends completed and never
        // shows on the await-pay tab.
        int finished = placeOrder(uid, "2");
        server.shipOrder(finished);
        send(h -> ApiRequests.confirmReceived(app(), String.valueOf(finished), h));
        // Placed last with pay id "1", this order stays awaiting payment and is the only row that
        // tab should hold.
        int toPay = placeOrder(uid, "1");

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent(app(), OrderActivity.class)
                .putExtra(OrderActivity.EXTRA_INDEX, OrderActivity.TAB_AWAIT_PAY)).setup().get();
        // The tab's page is a pager fragment created after setup, so its list has to be waited
        // for.
        ListView list = waitForOrderList(orders, OrderActivity.TAB_AWAIT_PAY);
        // The adapter is cast without unwrapping, so the list has no header views and position 0
        // is the first order.
        BuyerOrderListAdapter adapter = (BuyerOrderListAdapter) list.getAdapter();
        waitUntil(() -> adapter.getCount() == 1);
        assertEquals(toPay, adapter.orders.get(0).order_id);

        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The status text is filled in only once the detail has loaded, hence the wait.
        waitUntil(() -> "待付款".equals(text(detail.findViewById(android.R.id.content), R.id.orderStatus)));

        // After confirm, the order leaves the list and the server marks it canceled.
        adapter.getView(0, null, list).findViewById(R.id.delete).performClick();
        confirm();
        waitUntil(() -> adapter.getCount() == 0);
        assertEquals("canceled", order(uid, toPay).get("status").getAsString());

        OrderDetailActivity done = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app(),
                OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_EXTRA, finished)).setup().get();
        waitUntil(() -> "已完成".equals(text(done.findViewById(android.R.id.content), R.id.orderStatus)));
        // The loaded order is read by reflection, and its first goods is handed to the comment
        // screen as Gson JSON, together with the order id and position 0.
        OrderDetailBean.Goods goods = ((OrderDetailBean) field(done, "order")).orderitems.get(0);
        GoodsCommentActivity comment = Robolectric.buildActivity(GoodsCommentActivity.class,
                new Intent(app(), GoodsCommentActivity.class).putExtra(GoodsCommentActivity.EXTRA_POSITION, 0)
                        .putExtra(GoodsCommentActivity.EXTRA_ORDER_ID, finished)
                        .putExtra(GoodsCommentActivity.EXTRA_DATA, new com.google.gson.Gson().toJson(goods))).setup().get();
        // Submitting with no comment fails at once with a toast, so no wait is needed before the
        // assertion.
        comment.findViewById(R.id.submit).performClick();
        assertEquals("请输入您对该商品的评价", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.evaluationRatingBar)).setRating(4);
        type(comment, R.id.comment, "大米很香");
        comment.findViewById(R.id.submit).performClick();
        waitUntil(comment::isFinishing);
        assertEquals("您的评价已提交", ShadowToast.getTextOfLatestToast());
        // The comment and the 4-star rating must be stored on the first item of the order on the
        // server.
        JsonObject item = order(uid, finished).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("大米很香", item.get("comment").getAsString());
        assertEquals(4, item.get("evaluation").getAsInt());
    }

    @Test
    public void categoryGoodsListLoadsItsFirstPage() {
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, new Intent(app(),
                GoodsListActivity.class).putExtra(GoodsListActivity.EXTRAS_ID, 2).putExtra(GoodsListActivity.EXTRAS_TITLE, "数码"))
                .setup().get();
        // The title extra is shown after a fixed prefix in categoryName.
        assertEquals("当前分类：数码", text(activity.findViewById(android.R.id.content), R.id.categoryName));
        PullToRefreshListView list = goodsList(activity);
        GoodsListAdapter adapter = goodsOf(list);
        // Category 2 holds 3 goods, fewer than a page of 20, so the list turns pull-up off with
        // Mode.DISABLED.
        waitUntil(() -> adapter.goods.size() == 3);
        assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());
    }

    @Test
    public void categoryGoodsListFollowsThePriceOrder() {
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, new Intent(app(),
                GoodsListActivity.class).putExtra(GoodsListActivity.EXTRAS_ID, 2)).setup().get();
        // Idling lets the order switch take effect before goodsList looks the list up by fragment
        // id.
        activity.findViewById(R.id.orderPrice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoodsListAdapter adapter = goodsOf(goodsList(activity));
        waitUntil(() -> adapter.goods.size() == 3);
        // 移动电源 99, 智能手环 199, 蓝牙耳机 299
        assertEquals(List.of(202, 203, 201), adapter.goods.stream().map(g -> g.goods_id).collect(Collectors.toList()));
    }

    @Test
    public void categoryGoodsListPagesTwentyGoods() {
        // Adds 20 copies of goods 202, which gives category 2 a total of 23 goods: one full page
        // of 20 and a second page of 3.
        List<Integer> added = server.copy("goods", "goods_id", 202, 20);
        try {
            GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, new Intent(app(),
                    GoodsListActivity.class).putExtra(GoodsListActivity.EXTRAS_ID, 2)).setup().get();
            PullToRefreshListView list = goodsList(activity);
            GoodsListAdapter adapter = goodsOf(list);
            waitUntil(() -> adapter.goods.size() == 20);
            // Pulling up asks for page two; reaching 20 + 3 = 23 shows the second page was
            // appended rather than swapped in.
            StartAndBrowseTest.pullUp(list);
            waitUntil(() -> adapter.goods.size() == 23);
            // 23 distinct ids mean the two pages did not overlap.
            assertEquals(23, adapter.goods.stream().map(g -> g.goods_id).distinct().count());
        } finally {
            // The copies are dropped even when an assertion fails, so later tests still see 3
            // goods in the category.
            server.drop("goods", "goods_id", added);
        }
    }

    /** The category screen's goods list on its shown order tab. */
    private static PullToRefreshListView goodsList(GoodsListActivity activity) {
        // The fragment and the list inside it share the id goodsList.
        return (PullToRefreshListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.goodsList).getView().findViewById(R.id.goodsList);
    }

    private static GoodsListAdapter goodsOf(PullToRefreshListView list) {
        // ListView wraps its adapter in HeaderViewListAdapter when it has header or footer views,
        // which the pull list adds, so the goods adapter is unwrapped here.
        return (GoodsListAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    @Test
    public void openShopApplicationIsSentOnlyWithNameAndPhone() {
        BusinessServerActivity activity = Robolectric.buildActivity(BusinessServerActivity.class).setup().get();
        // Validation runs on the name and then on the phone, and each failure stops at its own
        // toast.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入联系姓名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.name, "赵六");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone, "13900149999");
        type(activity, R.id.storeName, "赵六小吃");
        activity.findViewById(R.id.submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("你的信息已提交", ShadowToast.getTextOfLatestToast());
        // The application must reach the server's applications list under the typed phone number.
        assertTrue(server.list("applications").asList().stream()
                .anyMatch(a -> a.getAsJsonObject().get("mobile").getAsString().equals("13900149999")));
    }

    @Test
    public void passwordResetBySecurityAnswers() {
        FindPasswordSetPasswordActivity activity = Robolectric.buildActivity(FindPasswordSetPasswordActivity.class,
                new Intent(app(), FindPasswordSetPasswordActivity.class)
                        .putExtra(FindPasswordSetPasswordActivity.EXTRA_USERNAME, "13800000001")
                        .putExtra(FindPasswordSetPasswordActivity.EXTRA_QUESTION_1, "出生城市")
                        .putExtra(FindPasswordSetPasswordActivity.EXTRA_QUESTION_2, "出生城区")).setup().get();
        // The questions come from the intent extras, not from a request.
        assertEquals("出生城市", text(activity.findViewById(android.R.id.content), R.id.question1));
        type(activity, R.id.password, "123456");
        type(activity, R.id.passwordRepeat, "1234567");
        // The two passwords are compared before the answers are looked at.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.passwordRepeat, "123456");
        type(activity, R.id.answer1, "中山");
        // Both answers are required; with only the first one filled, submit stops at a toast.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("密保答案不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.answer2, "东区");
        activity.findViewById(R.id.submit).performClick();
        // A wrong answer is judged by the server, so this toast follows a round trip and has to be
        // waited for.
        waitUntil(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        // the same password again, so the seed user keeps its password
        type(activity, R.id.answer2, "石岐");
        activity.findViewById(R.id.submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("您的密码已修改", ShadowToast.getTextOfLatestToast());
        // The screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void famousSaleByType() {
        // host attaches the fragment to an activity, and the fragment's first tab loads 9 goods.
        FragmentActivity host = host(new MainFamousSaleFragment());
        ListView list = (ListView) host.findViewById(R.id.lv_sale);
        waitUntil(() -> list.getAdapter().getCount() == 9);
        // The second tab holds a single goods, goods 201.
        host.findViewById(R.id.rb_sale2).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MnCommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id is passed as a String extra under "goods_id".
        assertEquals("201", detail.getStringExtra("goods_id"));
    }

    @Test
    public void famousSaleTabSwitchShowsOnlyTheLastTabsGoods() {
        FragmentActivity host = host(new MainFamousSaleFragment());
        ListView list = (ListView) host.findViewById(R.id.lv_sale);
        waitUntil(() -> list.getAdapter().getCount() == 9);
        // two quick switches, and a tap on a row still shown while they load
        host.findViewById(R.id.rb_sale2).performClick();
        host.findViewById(R.id.rb_sale3).performClick();
        StartAndBrowseTest.tap(list);
        // the first list and the two tabs' requests are all answered
        waitUntil(() -> ((ThreadPoolExecutor) HttpClientHelper.client.getThreadPool()).getCompletedTaskCount() == 3);
        // Idling delivers every queued response, so a tab-2 answer that is handled last must not
        // replace tab 3's goods.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("纯棉T恤", text(list.getAdapter().getView(0, null, list), R.id.tv_beauty_list_name));
    }

    @Test
    public void regionImportServiceNotifiesAndBroadcastsWhenDone() {
        // startCommand(0, 1) delivers one start with no flags and start id 1, which begins the
        // import.
        ServiceController<InsertAllRegionService> controller = Robolectric.buildService(InsertAllRegionService.class)
                .create().startCommand(0, 1);
        InsertAllRegionService service = controller.get();
        // The service goes to the foreground with a notification before the import finishes.
        assertEquals("示例商城", shadowOf(service).getLastForegroundNotification().extras
                .getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // The import ends with the finish broadcast; after it, the service has stopped itself and
        // the region table can find the city.
        waitUntil(() -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "cn.dorvivex.region_inserter_finish".equals(i.getAction())));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNotNull(new RegionDao(app()).getRegionByName("中山市"));
    }

    @Test
    public void pushCallbacksAreLoggedNotificationShownAndBindingKept() throws Exception {
        // Each broadcast is limited to the app's package, so the app's own push receiver gets it;
        // this first one is a successful bind for user push-7.
        app().sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").setPackage(app().getPackageName())
                .putExtra("method", "bind").putExtra("error_code", 0).putExtra("user_id", "push-7"));
        app().sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app().getPackageName())
                .putExtra("message", "上新了").putExtra("custom_content", "{\"mykey\":\"1\"}"));
        app().sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.SHOW")
                .setPackage(app().getPackageName()).putExtra("title", "优惠").putExtra("description", "满减"));
        // Idling runs the queued receivers, and the SHOW broadcast's receiver posts the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("优惠", shadowOf(shown).getContentTitle().toString());
        // Sending the content intent broadcasts the click back to onNotificationClicked; the
        // second idle runs that receiver.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logs = ShadowLog.getLogsForTag(MyPushMessageReceiver.TAG).stream().map(l -> l.msg)
                .collect(Collectors.toList());
        // Extras that were never sent come through as null, as with appid, channelId and
        // requestId; the whole log list serves as the failure message.
        assertTrue(logs.toString(), logs.contains("onBind errorCode=0 appid=null userId=push-7 channelId=null requestId=null"));
        assertTrue(logs.contains("透传消息 message=\"上新了\" customContentString={\"mykey\":\"1\"}"));
        // customContent is null because the SHOW broadcast carried no custom_content.
        assertTrue(logs.contains("通知点击 title=\"优惠\" description=\"满减\" customContent=null"));
        // The bind result is kept in the app's preferences.
        assertEquals("push-7", MyApplication.getPreferences().getString("push_user_id", ""));
        assertTrue(MyApplication.getPreferences().getBoolean("push_bound", false));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int loginNew() {
        // The phone number is built from the user count; for example, 12 users give 13900140012,
        // so each new user gets an unused number as long as users are only ever added.
        String phone = String.format("1390014%04d", server.list("users").size());
        int uid = server.addUser(phone, "123456");
        login(phone, "123456");
        return uid;
    }

    /** Puts a bag of rice in the cart and checks it out: pay "1" leaves it to pay, "2" (cash on delivery) to ship. */
    private static int placeOrder(int uid, String payId) {
        // Adds goods 301 to the cart, and the first cart row's rec_id then names it at checkout.
        send(h -> ApiRequests.addToCart(app(), "301", "", h));
        String recId = mine("cart", uid).get(0).get("rec_id").getAsString();
        send(h -> ApiRequests.finishOrderFlow(app(), 0, "2", payId, recId, "", h));
        List<JsonObject> orders = mine("orders", uid);
        // The newest order is taken to be the last one in the user's orders.
        return orders.get(orders.size() - 1).get("order_id").getAsInt();
    }

    private static JsonObject order(int uid, int orderId) {
        // Fails with NoSuchElementException if the user has no order with that id.
        return mine("orders", uid).stream().filter(o -> o.get("order_id").getAsInt() == orderId).findFirst().get();
    }

    /** The list of the page the order screen shows (FragmentPagerAdapter tags its pages by pager id and position). */
    private static ListView waitForOrderList(OrderActivity orders, int tab) {
        String tag = "android:switcher:" + R.id.content + ":" + tab;
        // The page fragment exists only after the pager has created it, so the lookup is retried
        // until it succeeds.
        waitUntil(() -> orders.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (ListView) orders.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.orderList);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // activity started from this screen, in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is reused, so the new activity sees the same extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void confirm() {
        // Needs a dialog to have been shown already; the latest one is the one confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button's handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowCount(ListView rows) {
        // Header and footer views count toward the adapter, so they are subtracted to leave only
        // data rows.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static String text(View root, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not those on
            // its superclasses.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test.
            throw new AssertionError(e);
        }
    }
}
