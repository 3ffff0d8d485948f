/*
 * Drives the shop's cart, checkout and payment screens under Robolectric and checks each step
 * against the server's own lists. Most tests log in a fresh user and seed addresses and cart rows
 * through the app's ApiRequests calls. They then open activities and fragments, click their views,
 * and use waitUntil for the asynchronous answers to reach the server or the UI. The cart screen is
 * read through the static MnShoppingCarFragment.cartAdapter. Payment goes through PayTask's static
 * test switch, which the pay tests turn on only inside try/finally. The totals in the asserts
 * follow from goods 301 at ￥69.00 and 303 at ￥35.00.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.shopcart.PostLocalShopCartService;
import cn.dorvivex.shoppingmall.ui.AddressListActivity;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;
import cn.dorvivex.shoppingmall.ui.MainActivity2;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;
import cn.dorvivex.shoppingmall.ui.MnLifeHallActivity;
import cn.dorvivex.shoppingmall.ui.MnOrderActivity;
import cn.dorvivex.shoppingmall.ui.OrderSubmitActivity;
import cn.dorvivex.shoppingmall.ui.OrderSubmitResultActivity;
import cn.dorvivex.shoppingmall.ui.fragment.MnShoppingCarFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnWaitPayFragment;
import cn.dorvivex.shoppingmall.unit.PayResult;

/** Cart, checkout and pay, driven through the screens against the stand-in server. */
@Config(qualifiers = "w360dp-h640dp")
public class CartCheckoutTest extends ShopTestBase {
    /**
     * Shared by every test in the class and only ever incremented, so each freshUser call gets a
     * phone number no earlier call used.
     */
    private static int phones = 0;

    /** Logs a fresh user in and returns the uid. */
    private static int freshUser() {
        // The increment comes before formatting, so the first user of a run gets suffix 0001.
        String phone = String.format("1390010%04d", ++phones);
        int uid = server.addUser(phone, "123456");
        // The account is created directly on the server, then signed in through the login helper,
        // so the app holds a real session for that uid.
        login(phone, "123456");
        return uid;
    }

    /**
     * The given user's rows of the server cart in the server's order; the tests treat index 0 as
     * the first goods put in.
     */
    private static List<JsonObject> cart(int uid) {
        return mine("cart", uid);
    }

    private static void addAddress(int uid, String consignee, boolean isDefault) {
        // The request is asynchronous, so the count taken before it is the baseline the wait
        // compares against; addresses already there do not matter.
        int before = mine("addresses", uid).size();
        ApiRequests.addAddress(RuntimeEnvironment.getApplication(), "6", "95", "540", "孙文中路2号", consignee, "13900100000",
                isDefault, new JsonResponseHandler(RuntimeEnvironment.getApplication()));
        // Without this wait a following step could still read the old address list.
        waitUntil(() -> mine("addresses", uid).size() > before);
    }

    private static GoodsDetailActivity openGoodsDetail(int goodsId) {
        Intent intent = new Intent().putExtra("extras_goods_id", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.goodsName);
        // The name fills only after the detail request answers, so an empty name means the screen
        // is not ready for clicks.
        waitUntil(() -> name.getText().length() > 0);
        return detail;
    }

    /** Puts one of the goods in the user's server cart through the app's own request. */
    private static void putInCart(int uid, String goodsId) {
        // Same baseline-and-wait pattern as addAddress: the call returns before the server has the
        // row.
        int before = cart(uid).size();
        ApiRequests.addToCart(RuntimeEnvironment.getApplication(), goodsId, "", new JsonResponseHandler(RuntimeEnvironment.getApplication()));
        waitUntil(() -> cart(uid).size() > before);
    }

    /** Opens the second home's cart tab and waits for the given number of rows. */
    private static MnShoppingCarFragment openCart(int rows) {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // menue_rb4 is the cart tab's radio button; clicking it shows MnShoppingCarFragment in
        // main_fragment_container.
        main.findViewById(R.id.menue_rb4).performClick();
        // The adapter is static, so its size shows when the cart has loaded the expected number of
        // rows.
        waitUntil(() -> MnShoppingCarFragment.cartAdapter.goodsList.size() == rows);
        return (MnShoppingCarFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** The cart row as the list binds it. */
    private static View row(MnShoppingCarFragment cart, int position) {
        // A null convertView makes the adapter inflate and bind a new row from its current data,
        // so each result is a snapshot and tests call row again after every change.
        return MnShoppingCarFragment.cartAdapter.getView(position, null, cart.getView().findViewById(R.id.shopcartList));
    }

    private static String total(MnShoppingCarFragment cart) {
        // The text holds total and item count on two lines, e.g. "合计：￥104.00\n共2件" for one 301 at
        // 69.00 plus one 303 at 35.00.
        return ((TextView) cart.getView().findViewById(R.id.allPrice)).getText().toString();
    }

    /** Opens the spec picker and hands back its choice of spec and quantity. */
    private static void pickSpec(GoodsDetailActivity detail, int position, int number) {
        // The click starts the picker activity; instead of running it, its intent is answered at
        // once with RESULT_OK and the chosen position and quantity.
        detail.findViewById(R.id.seleteGoods).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extras_selete_position", position).putExtra("extras_goods_num", number));
    }

    /**
     * Logged in, adding from the detail screen goes straight to the server cart with spec 3011 and
     * sets the cart badge to 1.
     */
    @Test
    public void addToCartFromGoodsDetailLoggedIn() {
        int uid = freshUser();
        GoodsDetailActivity detail = openGoodsDetail(301);
        detail.findViewById(R.id.addShopcart).performClick();
        waitUntil(() -> cart(uid).size() == 1);
        // The toast appears only after the server answers, so it is waited for rather than read at
        // once.
        waitUntil(() -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3011, cart(uid).get(0).get("spec_id").getAsInt());
        assertEquals("1", ((TextView) detail.findViewById(R.id.shopcartCount)).getText().toString());
    }

    /**
     * A guest's add goes to the local cart with its own toast; logging in then starts
     * PostLocalShopCartService, which uploads the local rows and empties the local store.
     */
    @Test
    public void guestCartIsUploadedAfterLoginAndTheCartReloads() {
        // Opening the cart tab first gives a live cart fragment, whose static adapter must reload
        // with the uploaded row.
        Robolectric.buildActivity(MainActivity2.class).setup().get().findViewById(R.id.menue_rb4).performClick();
        GoodsDetailActivity detail = openGoodsDetail(303);
        detail.findViewById(R.id.addShopcart).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) detail.findViewById(R.id.shopcartCount)).getText().toString());
        assertEquals(1, ShopCartManager.loadLocalCart().size());

        int uid = freshUser();
        // Robolectric does not run started services, so the upload intent is taken from the
        // application's started list and handled synchronously here.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(PostLocalShopCartService.class, upload).create().handleIntent();
        assertEquals(3031, cart(uid).get(0).get("spec_id").getAsInt());
        assertTrue(ShopCartManager.loadLocalCart().isEmpty());
        waitUntil(() -> MnShoppingCarFragment.cartAdapter.goodsList.size() == 1);
        // The reloaded row comes back selected.
        assertTrue(MnShoppingCarFragment.cartAdapter.goodsList.get(0).isSelect);
    }

    @Test
    public void addToCartFromTheSecondHomesListAndDetail() {
        int uid = freshUser();
        // Topic "1" is expected to list three goods; the cart button on the third row (index 2)
        // adds goods 302.
        MnLifeHallActivity topic = Robolectric.buildActivity(MnLifeHallActivity.class,
                new Intent().putExtra("topic_id", "1")).setup().get();
        ListView list = topic.findViewById(R.id.lv_live_hall);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.getAdapter().getView(2, null, list).findViewById(R.id.ib_beauty_shopping_car).performClick();
        waitUntil(() -> cart(uid).size() == 1);
        assertEquals(302, cart(uid).get(0).get("goods_id").getAsInt());

        MnCommodityDetailsActivity detail = Robolectric.buildActivity(MnCommodityDetailsActivity.class,
                new Intent().putExtra("goods_id", "302")).setup().get();
        TextView price = detail.findViewById(R.id.tv_goods_price);
        // Waiting for the price makes sure the goods have loaded before the add button is clicked.
        waitUntil(() -> price.getText().length() > 0);
        detail.findViewById(R.id.btn_commodity_details_take_shoppingcar).performClick();
        waitUntil(() -> cart(uid).get(0).get("number").getAsInt() == 2);
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void viewCartSelectAndTotals() {
        int uid = freshUser();
        putInCart(uid, "301");
        putInCart(uid, "303");
        MnShoppingCarFragment cart = openCart(2);
        // Both rows start selected: 69.00 + 35.00 = 104.00 for 2 items.
        assertEquals("合计：￥104.00\n共2件", total(cart));

        // Unchecking row 0 (goods 301) also clears select-all and leaves only row 1's 35.00.
        row(cart, 0).findViewById(R.id.goodsCheck).performClick();
        CheckBox all = cart.getView().findViewById(R.id.allSelect);
        assertFalse(all.isChecked());
        assertEquals("合计：￥35.00\n共1件", total(cart));
        // Raising row 1 to 2 goes through the server, so the new total 2 × 35.00 = 70.00 is waited
        // for.
        row(cart, 1).findViewById(R.id.addNum).performClick();
        waitUntil(() -> "合计：￥70.00\n共2件".equals(total(cart)));

        // Select-all brings row 0 back: 69.00 + 70.00 = 139.00 for 3 items.
        all.performClick();
        assertEquals("合计：￥139.00\n共3件", total(cart));
    }

    /**
     * Plus and minus change the number on the server; minus at 1 removes the row from both the
     * list and the server cart.
     */
    @Test
    public void changeQuantityAndRemoveAtOne() {
        int uid = freshUser();
        putInCart(uid, "303");
        MnShoppingCarFragment cart = openCart(1);
        row(cart, 0).findViewById(R.id.addNum).performClick();
        // A fresh binding shows the new number only once the server has answered.
        waitUntil(() -> "2".equals(((TextView) row(cart, 0).findViewById(R.id.editnum)).getText().toString()));
        assertEquals(2, cart(uid).get(0).get("number").getAsInt());
        assertEquals("合计：￥70.00\n共2件", total(cart));

        row(cart, 0).findViewById(R.id.reduceNum).performClick();
        waitUntil(() -> MnShoppingCarFragment.cartAdapter.goodsList.get(0).goods_number == 1);
        row(cart, 0).findViewById(R.id.reduceNum).performClick();
        // The second minus, at quantity 1, deletes the row rather than going to 0.
        waitUntil(() -> MnShoppingCarFragment.cartAdapter.goodsList.isEmpty());
        assertTrue(cart(uid).isEmpty());
    }

    @Test
    public void deleteTheSelectedItems() {
        int uid = freshUser();
        putInCart(uid, "301");
        putInCart(uid, "303");
        MnShoppingCarFragment cart = openCart(2);
        // The right button switches the cart into edit mode, shown by its text turning to "完成".
        cart.getRightButton().performClick();
        assertEquals("完成", cart.getRightButton().getText().toString());
        // The assert below finds 303 left, so this click on row 1 keeps that row out of the
        // deletion and only goods 301 is removed.
        row(cart, 1).findViewById(R.id.goodsCheck).performClick();
        cart.getView().findViewById(R.id.btn_shopcar_delete).performClick();
        waitUntil(() -> cart(uid).size() == 1);
        assertEquals(303, cart(uid).get(0).get("goods_id").getAsInt());
        waitUntil(() -> MnShoppingCarFragment.cartAdapter.goodsList.size() == 1);
    }

    /**
     * Checkout sends only the selected row to OrderSubmitActivity, lets the user change address
     * and delivery, and after submit leaves the unselected goods in the cart.
     */
    @Test
    public void checkOutTheSelectedItems() {
        int uid = freshUser();
        addAddress(uid, "王五", true);
        addAddress(uid, "赵六", false);
        putInCart(uid, "301");
        putInCart(uid, "303");
        MnShoppingCarFragment cart = openCart(2);
        // Unselecting row 1 (303) leaves only goods 301 for checkout.
        row(cart, 1).findViewById(R.id.goodsCheck).performClick();
        cart.getView().findViewById(R.id.submitOrder).performClick();
        Intent toSubmit = shadowOf(cart.getActivity()).getNextStartedActivity();
        // The extra carries the rec_id of the server cart's first row, the 301 row, and nothing
        // for the unselected one.
        assertEquals(cart(uid).get(0).get("rec_id").getAsString(), toSubmit.getStringExtra("extras_spec_ids"));

        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, toSubmit).setup().get();
        ListView list = submit.findViewById(R.id.list);
        // The first list row holds the address and the last holds totals, payment and delivery;
        // both are bound once here and read again after changes.
        View head = list.getAdapter().getView(0, null, list);
        View foot = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // 69.00 is goods 301 alone.
        waitUntil(() -> "￥69.00".equals(((TextView) foot.findViewById(R.id.payMoney)).getText().toString()));
        assertEquals("支付宝", ((TextView) foot.findViewById(R.id.tv_order_pay)).getText().toString());

        head.findViewById(R.id.addressContent).performClick();
        // The address picker is started for a result; its intent is replayed into an
        // AddressListActivity, and the picker's result is handed back to the submit screen by
        // hand.
        Intent toAddresses = shadowOf(submit).getNextStartedActivityForResult().intent;
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, toAddresses).setup().get();
        ListView addressList = addresses.findViewById(R.id.list);
        waitUntil(() -> addressList.getAdapter().getCount() == 2);
        // Position 1 is the second address added, 赵六, not the default one.
        addressList.performItemClick(null, 1, 1);
        shadowOf(submit).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("赵六", ((TextView) head.findViewById(R.id.addressName)).getText().toString());

        foot.findViewById(R.id.ll_order_express).performClick();
        // Item 1 of the delivery dialog is store pickup, 门店自提.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("门店自提", ((TextView) foot.findViewById(R.id.tv_order_express)).getText().toString());

        foot.findViewById(R.id.submitOrder).performClick();
        // The cart shrinking to one row shows that the order went through.
        waitUntil(() -> cart(uid).size() == 1);
        assertEquals(303, cart(uid).get(0).get("goods_id").getAsInt());
        JsonObject order = mine("orders", uid).get(0);
        assertEquals("门店自提", order.get("shipping_name").getAsString());
        assertEquals("赵六", order.getAsJsonObject("consignee").get("consignee").getAsString());
        assertEquals(301, order.getAsJsonArray("items").get(0).getAsJsonObject().get("goods_id").getAsInt());
        // the address pick started for a result stays in the plain started list too: skip to the result screen
        Intent[] toResult = {null};
        // getNextStartedActivity removes each intent it returns, so the loop drains earlier starts
        // until the result screen's intent appears.
        waitUntil(() -> {
            Intent started = shadowOf(submit).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(OrderSubmitResultActivity.class.getName())) {
                toResult[0] = started;
            }
            return toResult[0] != null;
        });
        // The result extra holds the raw checkout answer, which must carry the order's log_id.
        assertTrue(toResult[0].getStringExtra(OrderSubmitResultActivity.EXTRA_RESULT).contains(order.get("log_id").getAsString()));
        OrderSubmitResultActivity result = Robolectric.buildActivity(OrderSubmitResultActivity.class, toResult[0]).setup().get();
        assertEquals(order.get("order_sn").getAsString(), ((TextView) result.findViewById(R.id.orderSn)).getText().toString());
        assertEquals("￥69.00", ((TextView) result.findViewById(R.id.payMoney)).getText().toString());
        assertEquals("alipay", ((TextView) result.findViewById(R.id.payWay)).getText().toString());
    }

    /** Waits for an alert other than a request's progress dialog. */
    private static AlertDialog waitForAlert() {
        // ProgressDialog extends AlertDialog, hence the second check.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A fresh user's unpaid order (express, Alipay), placed through the app's own requests; returns flow/done's answer. */
    private static String placeUnpaidOrder() {
        int uid = freshUser();
        addAddress(uid, "王五", true);
        return placeUnpaidOrder(uid, "303");
    }

    private static String placeUnpaidOrder(int uid, String goodsId) {
        putInCart(uid, goodsId);
        String[] result = new String[1];
        // Checks out the cart's first row by its rec_id, with the same fixed arguments every time.
        ApiRequests.finishOrderFlow(RuntimeEnvironment.getApplication(), 0, "1", "1", cart(uid).get(0).get("rec_id").getAsString(), "",
                new JsonResponseHandler(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void handleString(String response) {
                        // The one-slot array lets the handler store the raw response where the
                        // lambda below can see it.
                        result[0] = response;
                    }
                });
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void payFromTheResultScreenFailsUnpaidAndSucceedsPaid() {
        // The raw checkout answer is given to the result screen in the same extra a real checkout
        // would use.
        OrderSubmitResultActivity screen = Robolectric.buildActivity(OrderSubmitResultActivity.class,
                new Intent().putExtra(OrderSubmitResultActivity.EXTRA_RESULT, placeUnpaidOrder())).setup().get();

        // With the test switch off, payment reports failure and the screen stays open.
        screen.findViewById(R.id.aliPay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The switch is static, so finally turns it off even if a step throws, keeping later tests
        // on the failing path.
        PayTask.setPaidForTest(true);
        try {
            screen.findViewById(R.id.aliPay).performClick();
            waitForAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } finally {
            PayTask.setPaidForTest(false);
        }
        // Confirming the success alert closes the screen.
        waitUntil(screen::isFinishing);
    }

    @Test
    public void payAnUnpaidOrderFromTheOrderList() {
        int uid = freshUser();
        addAddress(uid, "王五", true);
        placeUnpaidOrder(uid, "303");
        placeUnpaidOrder(uid, "301");
        MnOrderActivity orders = Robolectric.buildActivity(MnOrderActivity.class).setup().get();
        // menu2 is the to-pay tab.
        orders.findViewById(R.id.menu2).performClick();
        waitUntil(() -> MnWaitPayFragment.adapter != null && MnWaitPayFragment.adapter.getCount() == 2);
        // Orders are listed newest first, so row 0 is the 301 order and row 1 the older 303 order.
        View row = MnWaitPayFragment.adapter.getView(0, null, new ListView(orders));
        int unpaid = MnWaitPayFragment.adapter.orders.get(1).order_id;
        // Row 1 is bound as well, as the list would when showing both orders.
        MnWaitPayFragment.adapter.getView(1, null, new ListView(orders));
        PayTask.setPaidForTest(true);
        try {
            row.findViewById(R.id.pay_money).performClick();
            AlertDialog paid = waitForAlert();
            assertEquals("支付成功", shadowOf(paid).getMessage().toString());
            paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } finally {
            PayTask.setPaidForTest(false);
        }
        // Once paid, the order leaves the to-pay list and the one left is the older, unpaid order.
        waitUntil(() -> MnWaitPayFragment.adapter.getCount() == 1);
        assertEquals(unpaid, MnWaitPayFragment.adapter.orders.get(0).order_id);
    }

    /**
     * Buy now skips the cart: the chosen spec and quantity go straight into the order, and the
     * cart stays empty.
     */
    @Test
    public void buyNowOrdersThatGoodsAndQuantity() {
        int uid = freshUser();
        addAddress(uid, "王五", true);
        GoodsDetailActivity detail = openGoodsDetail(102);
        // Spec position 1 of goods 102 is spec 1022; three at 52.00 each make the 156.00 below.
        pickSpec(detail, 1, 3);
        detail.findViewById(R.id.buyNow).performClick();
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, toSubmit).setup().get();
        ListView list = submit.findViewById(R.id.list);
        View foot = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        waitUntil(() -> "￥156.00".equals(((TextView) foot.findViewById(R.id.payMoney)).getText().toString()));

        foot.findViewById(R.id.submitOrder).performClick();
        waitUntil(() -> mine("orders", uid).size() == 1);
        JsonObject item = mine("orders", uid).get(0).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1022, item.get("spec_id").getAsInt());
        assertEquals(3, item.get("number").getAsInt());
        assertTrue(cart(uid).isEmpty());
    }

    @Test
    public void goToCartFromGoodsDetailOpensTheCartTab() {
        // No login is needed for this path.
        GoodsDetailActivity detail = openGoodsDetail(301);
        detail.findViewById(R.id.goToShopCart).performClick();
        assertTrue(detail.isFinishing());
        Intent toMain = shadowOf(detail).getNextStartedActivity();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, toMain).setup().get();
        // The intent makes MainActivity2 start with the cart tab checked and the cart fragment
        // shown.
        assertTrue(((RadioButton) main.findViewById(R.id.menue_rb4)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MnShoppingCarFragment);
    }

    @Test
    public void harmlessMistakesAreToldAndNothingIsSent() {
        int uid = freshUser();
        // a spec with no stock
        GoodsDetailActivity detail = openGoodsDetail(401);
        // Spec position 2 of goods 401 has no stock, so both add and buy now are refused before
        // any request.
        pickSpec(detail, 2, 1);
        detail.findViewById(R.id.addShopcart).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.buyNow).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(cart(uid).isEmpty());

        // checkout with nothing selected
        putInCart(uid, "303");
        MnShoppingCarFragment cart = openCart(1);
        // Rows start selected, so one click on select-all unselects the only row.
        cart.getView().findViewById(R.id.allSelect).performClick();
        cart.getView().findViewById(R.id.submitOrder).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart.getActivity()).getNextStartedActivity());
        assertEquals(1, cart(uid).size());
    }

    @Test
    public void submitWithNoOrderLoadedDoesNothing() {
        // An empty spec id list leaves the screen with no order loaded.
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent().putExtra(OrderSubmitActivity.SPEC_IDS_EXTRA, "")).setup().get();
        ListView list = submit.findViewById(R.id.list);
        // The footer's submit button is clicked with nothing loaded; the screen neither finishes
        // nor starts another.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.submitOrder).performClick();
        assertFalse(submit.isFinishing());
        assertNull(shadowOf(submit).getNextStartedActivity());
    }

    @Test
    public void payResultReadsStatusAndResultInAnyOrder() {
        // PayResult pulls key={value} pairs from the string in any order; empty braces give an
        // empty string and a missing resultStatus gives null.
        PayResult pending = new PayResult("resultStatus={8000};memo={处理中};result={out_trade_no=\"1\"&total_fee=\"9.50\"}");
        assertEquals("8000", pending.getResultStatus());
        assertEquals("out_trade_no=\"1\"&total_fee=\"9.50\"", pending.getResult());
        PayResult reordered = new PayResult("memo={};result={};resultStatus={4000}");
        assertEquals("4000", reordered.getResultStatus());
        assertEquals("", reordered.getResult());
        assertNull(new PayResult("memo={网络异常}").getResultStatus());
    }
}
