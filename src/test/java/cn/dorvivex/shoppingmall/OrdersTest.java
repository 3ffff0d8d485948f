/*
 * Exercises the order screens: the five status tabs of MnOrderActivity, order detail, cancel,
 * confirm receipt, delete and review. Each test makes a new user and builds its orders by calling
 * ApiRequests directly through send, with server.shipOrder marking an order shipped. The tests
 * then read the tabs through their pull-to-refresh fragments and order adapters. Tab lists reload
 * when the activity is paused and resumed, which the tests use to see changes made on other
 * screens. Every order is one bag of goods 301 at ￥69.00.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dorvivex.shoppingmall.adapter.OrderListAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.HttpClientHelper;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.MnGoodsCommentActivity;
import cn.dorvivex.shoppingmall.ui.MnOrderActivity;
import cn.dorvivex.shoppingmall.ui.MyOrderInfoActivity;

/** Orders and reviews, each test on a fresh user's own orders. */
@Config(qualifiers = "w360dp-h640dp")
public class OrdersTest extends ShopTestBase {
    /** Tabs: all, to pay, to ship, shipped, finished. */
    private static final int[] TABS = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5};
    /**
     * The current test's user id, set by newUser and used by mine to pick that user's rows.
     */
    private int uid;

    /**
     * Eleven orders: one finished, one shipped, one to ship and eight to pay; the all tab loads
     * ten per page.
     */
    @Test
    public void listsOrdersByStatusInPagesOfTenWithButtonsPerStatus() throws Exception {
        newUser();
        finishedOrder();
        // Pay "2" is cash on delivery, so the order waits to ship until shipOrder marks it
        // shipped.
        int shipped = placeOrder("2");
        server.shipOrder(shipped);
        int toShip = placeOrder("2");
        for (int i = 0; i < 8; i++) {
            placeOrder("1");
        }
        ActivityController<MnOrderActivity> controller = Robolectric.buildActivity(MnOrderActivity.class).setup();
        MnOrderActivity activity = controller.get();
        PullToRefreshListView all = list(activity, 0);
        waitUntil(() -> orders(all).getCount() == 10);
        // a next page that fails (nothing answers at the proxy) is asked for again by the next pull-up
        AsyncHttpClient offline = offline();
        refresher(activity, 0).onPullUpToRefresh(all);
        failed(offline);
        HttpClientHelper.client = null;
        // This second pull-up must bring the eleventh order, so the failed page was not counted as
        // loaded.
        refresher(activity, 0).onPullUpToRefresh(all);
        waitUntil(() -> orders(all).getCount() == 11);
        // newest first: eight to pay, then to ship, shipped, finished
        assertEquals("付款", buttons(all, 0));
        assertEquals("", buttons(all, 8));
        assertEquals("确认收货", buttons(all, 9));
        assertEquals("评价删除", buttons(all, 10));
        // Pausing and resuming reloads the first page, back to ten rows.
        controller.pause().resume();
        waitUntil(() -> orders(all).getCount() == 10);
        // Index 0 is skipped by the loop; then come eight to pay and one each to ship, shipped and
        // finished.
        int[] counts = {11, 8, 1, 1, 1};
        for (int tab = 1; tab < 5; tab++) {
            PullToRefreshListView list = list(activity, tab);
            int count = counts[tab];
            waitUntil(() -> orders(list).getCount() == count);
        }
        assertEquals(shipped, orders(list(activity, 3)).orders.get(0).order_id);

        // Shipping the second order moves it from to ship to shipped, so after refreshing tabs 2
        // to 4 the counts become 0 and 2.
        server.shipOrder(toShip);
        for (int tab = 2; tab < 5; tab++) {
            refresher(activity, tab).onPullDownToRefresh(list(activity, tab));
            // the list lays out again before the answer comes
            ListView rows = list(activity, tab).getRefreshableView();
            // Growing the list by one pixel makes it lay out again while the refresh is pending;
            // the answer must still replace the rows.
            rows.layout(0, 0, 360, rows.getBottom() + 1);
        }
        waitUntil(() -> orders(list(activity, 2)).getCount() == 0 && orders(list(activity, 3)).getCount() == 2);
    }

    @Test
    public void orderDetailShowsGoodsConsigneeAmountsAndStatus() {
        newUser();
        int id = placeOrder("1");
        MnOrderActivity activity = Robolectric.buildActivity(MnOrderActivity.class).setup().get();
        MyOrderInfoActivity info = openDetail(activity);
        assertEquals(orderRow(id).get("order_sn").getAsString(), text(info, R.id.order_sn));
        // A pay "1" order is unpaid (待付款) and shows the cancel button.
        assertEquals("待付款", text(info, R.id.order_status));
        assertEquals("李四", text(info, R.id.username));
        assertEquals("中国-广东省-中山市-石岐区 孙文中路2号", text(info, R.id.address));
        // 69.00 is the single bag of goods 301.
        assertEquals("69.00", text(info, R.id.allpay));
        LinearLayout goods = (LinearLayout) info.findViewById(R.id.goodsContent);
        assertEquals(1, goods.getChildCount());
        assertEquals("有机大米 5kg", ((TextView) goods.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void cancelledUnpaidOrderLeavesToPayList() {
        newUser();
        int id = placeOrder("1");
        ActivityController<MnOrderActivity> orders = Robolectric.buildActivity(MnOrderActivity.class).setup();
        MyOrderInfoActivity info = openDetail(orders.get());
        info.findViewById(R.id.cancel).performClick();
        // Each action asks first; confirm clicks the latest alert's positive button.
        confirm();
        waitUntil(info::isFinishing);
        assertEquals("取消订单成功!", ShadowToast.getTextOfLatestToast());
        // The lists reload on resume, so the cancelled order leaves the to-pay tab; on the server
        // its status is "canceled".
        orders.pause().resume();
        PullToRefreshListView toPay = list(orders.get(), 1);
        waitUntil(() -> orders(toPay).getCount() == 0);
        assertEquals("canceled", orderRow(id).get("status").getAsString());
    }

    @Test
    public void confirmedReceiptMovesOrderToFinished() {
        newUser();
        int id = placeOrder("2");
        server.shipOrder(id);
        ActivityController<MnOrderActivity> orders = Robolectric.buildActivity(MnOrderActivity.class).setup();
        PullToRefreshListView shipped = list(orders.get(), 3);
        waitUntil(() -> orders(shipped).getCount() == 1);
        // subit_ship is the confirm-receipt button of a shipped row.
        row(shipped, 0).findViewById(R.id.subit_ship).performClick();
        confirm();
        waitUntil(() -> orders(shipped).getCount() == 0);
        orders.pause().resume();
        PullToRefreshListView finished = list(orders.get(), 4);
        waitUntil(() -> orders(finished).getCount() == 1);
        assertEquals(id, orders(finished).orders.get(0).order_id);
    }

    @Test
    public void deletedFinishedOrderIsGone() {
        newUser();
        int id = finishedOrder();
        MnOrderActivity activity = Robolectric.buildActivity(MnOrderActivity.class).setup().get();
        PullToRefreshListView finished = list(activity, 4);
        waitUntil(() -> orders(finished).getCount() == 1);
        // The delete view is not a Button; click and confirm remove the order from the list and
        // from the server.
        row(finished, 0).findViewById(R.id.delete).performClick();
        confirm();
        waitUntil(() -> orders(finished).getCount() == 0);
        assertNull(orderRow(id));
    }

    @Test
    public void commentOnFinishedOrderMarksItCommented() {
        newUser();
        int id = finishedOrder();
        placeOrder("1");
        ActivityController<MnOrderActivity> orders = Robolectric.buildActivity(MnOrderActivity.class).setup();
        // Tab 0 lists newest first, so the later unpaid order is at 0 and the finished one at 1.
        MnGoodsCommentActivity comment = openComment(orders.get(), 0, 1);
        View goods = ((LinearLayout) comment.findViewById(R.id.goodsContent)).getChildAt(0);
        ((RatingBar) goods.findViewById(R.id.evaluationRatingBar)).setRating(4);
        ((EditText) goods.findViewById(R.id.comment)).setText("米很香");
        comment.findViewById(R.id.submit).performClick();
        confirm();
        waitUntil(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The review is stored on the order's first item with its text and rating.
        JsonObject item = orderRow(id).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("米很香", item.get("comment").getAsString());
        assertEquals(4, item.get("evaluation").getAsInt());
        orders.pause().resume();
        PullToRefreshListView finished = list(orders.get(), 4);
        // Once reviewed, the finished row shows only delete.
        waitUntil(() -> "删除".equals(buttons(finished, 0)));
    }

    @Test
    public void emptyCommentIsRefused() {
        newUser();
        int id = finishedOrder();
        MnGoodsCommentActivity comment = openComment(Robolectric.buildActivity(MnOrderActivity.class).setup().get(), 4, 0);
        comment.findViewById(R.id.submit).performClick();
        confirm();
        // The toast follows the confirm, so it is waited for; the item's comment_status stays 0.
        waitUntil(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
        assertEquals(0, orderRow(id).getAsJsonArray("items").get(0).getAsJsonObject().get("comment_status").getAsInt());
    }

    // ------------------------------------------------------------ setup through the app's own requests

    /** A fresh user, logged in through the login screen, with a default address. */
    private void newUser() {
        // The user count makes each phone new as long as users are only ever added.
        String phone = String.format("1390011%04d", server.list("users").size());
        uid = server.addUser(phone, "123456");
        login(phone, "123456");
        send(h -> ApiRequests.addAddress(app(), "6", "95", "540", "孙文中路2号", "李四", phone, true, h));
    }

    /** Puts a bag of rice in the cart and checks it out: pay "1" (支付宝) leaves it to pay, "2" (货到付款) to ship. */
    private int placeOrder(String payId) {
        send(h -> ApiRequests.addToCart(app(), "301", "", h));
        // The cart row just added is the user's last row in the server cart list.
        String recId = mine(server.list("cart")).get("rec_id").getAsString();
        send(h -> ApiRequests.finishOrderFlow(app(), 0, "2", payId, recId, "", h));
        // Likewise the order just made is the user's last row of the orders list.
        return mine(server.list("orders")).get("order_id").getAsInt();
    }

    private int finishedOrder() {
        int id = placeOrder("2");
        server.shipOrder(id);
        // Confirming receipt of a shipped order makes it finished.
        send(h -> ApiRequests.confirmReceived(app(), String.valueOf(id), h));
        return id;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user's newest row of a server list. */
    private JsonObject mine(JsonArray rows) {
        // Walks the whole array and keeps the last row for uid, so it returns null when the user
        // has none.
        JsonObject last = null;
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == uid) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private static JsonObject orderRow(int id) {
        for (JsonElement e : server.list("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        // Null when no order has that id, as after a delete.
        return null;
    }

    // ------------------------------------------------------------ the screens

    private static Fragment page(MnOrderActivity activity, int tab) {
        // The tab is clicked first so its page is shown and has a view; the fragment comes from
        // the pager adapter's getItem at the same index.
        activity.findViewById(TABS[tab]).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static PullToRefreshListView list(MnOrderActivity activity, int tab) {
        return (PullToRefreshListView) page(activity, tab).getView().findViewById(R.id.list);
    }

    /** What the list calls on a pull down or up. */
    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> refresher(MnOrderActivity activity, int tab) {
        // The page fragment is the refresh listener itself, so tests call its pull handlers
        // directly instead of dragging the list.
        return (PullToRefreshBase.OnRefreshListener2<ListView>) page(activity, tab);
    }

    private static OrderListAdapter orders(PullToRefreshListView list) {
        // The refreshable ListView wraps the order adapter in a HeaderViewListAdapter, unwrapped
        // here.
        return (OrderListAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static View row(PullToRefreshListView list, int position) {
        // Binds a new row from current data on each call, so no row view is reused after a change.
        return orders(list).getView(position, null, list.getRefreshableView());
    }

    /** The row's visible buttons: pay, receive, comment, delete. */
    private static String buttons(PullToRefreshListView list, int position) {
        View row = row(list, position);
        String shown = "";
        for (int id : new int[]{R.id.pay_money, R.id.subit_ship, R.id.pingjia, R.id.delete}) {
            View button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                // The delete view has no text, so it counts as "删除"; buttons give their label,
                // e.g. "评价删除" for review plus delete.
                shown += button instanceof Button ? ((Button) button).getText() : "删除";
            }
        }
        return shown;
    }

    private static MyOrderInfoActivity openDetail(MnOrderActivity activity) {
        PullToRefreshListView toPay = list(activity, 1);
        // Expects exactly one to-pay order and opens its detail by clicking that row.
        waitUntil(() -> orders(toPay).getCount() == 1);
        row(toPay, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyOrderInfoActivity info = Robolectric.buildActivity(MyOrderInfoActivity.class, intent).setup().get();
        // The order number fills only once the detail request answers.
        waitUntil(() -> text(info, R.id.order_sn).length() > 0);
        return info;
    }

    private static MnGoodsCommentActivity openComment(MnOrderActivity activity, int tab, int position) {
        PullToRefreshListView orders = list(activity, tab);
        // Waits until the tab holds position + 1 rows, so the row to review exists.
        waitUntil(() -> orders(orders).getCount() == position + 1);
        row(orders, position).findViewById(R.id.pingjia).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(MnGoodsCommentActivity.class, intent).setup().get();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
