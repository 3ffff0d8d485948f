/*
 * Drives the shopping app's address, collection, points, red-packet, withdrawal, points-exchange,
 * agent and QR-scan screens under Robolectric against the test server held by ShopTestBase. Each
 * test logs in, seeds data through server or ApiRequests, clicks through activities, then checks
 * both the screen text and the records read back with mine. Screens are chained by next, which
 * pops the intent a screen started and builds the target from it, so intents are consumed in the
 * order they were started. Asynchronous loads are awaited with waitUntil conditions. pickRegion
 * drives the region dialogs, confirm presses alert buttons, and scanFrame feeds synthetic camera
 * frames.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.AccountManagerActivity;
import cn.dorvivex.shoppingmall.ui.AddressAddActivity;
import cn.dorvivex.shoppingmall.ui.AddressEditActivity;
import cn.dorvivex.shoppingmall.ui.AddressListActivity;
import cn.dorvivex.shoppingmall.ui.CommissionDetailsActivity;
import cn.dorvivex.shoppingmall.ui.GoodsCollectActivity;
import cn.dorvivex.shoppingmall.ui.HongBaoTiXianActivity;
import cn.dorvivex.shoppingmall.ui.JiLuListActivity;
import cn.dorvivex.shoppingmall.ui.MainActivity2;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;
import cn.dorvivex.shoppingmall.ui.MnJiFenDuiHuanActivity;
import cn.dorvivex.shoppingmall.ui.MyAccountActivity;
import cn.dorvivex.shoppingmall.ui.MyQrCodeActivity;
import cn.dorvivex.shoppingmall.ui.MySubordinatesActivity;
import cn.dorvivex.shoppingmall.ui.WebActivity;
import cn.dorvivex.shoppingmall.view.RegionDialog;
import cn.dorvivex.shoppingmall.zxing.MipcaActivityCapture;

/** Addresses, collections, points and red-packet records, withdrawal, points exchange, the agent's screens and QR. */
@Config(qualifiers = "w360dp-h640dp")
public class AddressPointsAgentTest extends ShopTestBase {

    /**
     * Registers a fresh account on the test server with a fixed password and logs in as it.
     * Returns the uid the server assigned, which tests use to build intent extras and to read that
     * user's records back through mine.
     */
    private static int loginNew(String phone) {
        int uid = server.addUser(phone, "pw1234");
        login(phone, "pw1234");
        return uid;
    }

    /**
     * Pops the next intent recorded by the shadow of from, so each call consumes one intent. It
     * asserts the intent targets type, then builds and sets up that activity from the same intent
     * so its extras reach the new screen. It throws if from started nothing.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts to TextView, so Buttons also work because Button extends TextView; any other view type
     * throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The first idle lets a dialog that the previous click posted actually show before the latest
     * alert is looked up. The second idle runs the positive button's handler and whatever it
     * posts. If no alert dialog has ever been shown, the lookup returns null and this throws.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a region button until its dialog is up, then picks the row at index. */
    private static void pickRegion(Activity form, int buttonId, int index) {
        // Records the dialog already showing, so a region dialog left over from an earlier pick is
        // not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Each poll either finds a new, showing RegionDialog or clicks the button again. While a
        // ProgressDialog is showing, the click is held back, so the button is pressed again only
        // when no load is on screen.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof RegionDialog && d != before && d.isShowing()) {
                return true;
            }
            if (!(d instanceof android.app.ProgressDialog && d.isShowing())) {
                form.findViewById(buttonId).performClick();
            }
            return false;
        });
        // Finds the first ListView in the dialog's decor view and clicks row index, using index as
        // both position and id. For example, 2 picks the third row.
        find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, index, index);
    }

    /**
     * Depth-first and in child order, so it returns the first match in pre-order, or null if there
     * is none. The group passed in is never tested itself.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            T found = type.isInstance(v) ? type.cast(v) : v instanceof ViewGroup ? find((ViewGroup) v, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Rows that hold data, without a pull-to-refresh list's loading header and footer. */
    private static int dataRows(ListView list) {
        // For example, an adapter count of 12 with one header and one footer gives 10 rows. A null
        // adapter before the first load counts as 0, so polls can start before the adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * The tests pass 0 for the managing list and MODE_PICK for a list whose item click returns the
     * chosen address as the result.
     */
    private static AddressListActivity addressList(int mode) {
        return Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra(AddressListActivity.EXTRA_MODE, mode)).setup().get();
    }

    /**
     * Compares the raw adapter count, headers included, unlike dataRows.
     */
    private static ListView rowsOf(AddressListActivity list, int count) {
        ListView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter().getCount() == count);
        return rows;
    }

    @Test
    public void manageAddresses() {
        int uid = loginNew("13900130001");
        // The account screen receives the user as a JSON string extra "bean" that holds only the
        // uid.
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent().putExtra("bean", "{\"uid\":\"" + uid + "\"}")).setup().get();
        account.findViewById(R.id.address).performClick();
        AddressListActivity list = next(account, AddressListActivity.class);
        // The fresh user starts with no address rows.
        rowsOf(list, 0);

        // add: 广东省 / 中山市 / 东区
        list.findViewById(R.id.headRightButton).performClick();
        Activity add = next(list, AddressAddActivity.class);
        type(add, R.id.name, "王五");
        type(add, R.id.phone, "13900130001");
        type(add, R.id.detail, "兴中道8号");
        // Province, city and district are picked in that order because each list follows the
        // previous choice. Picking the city first only shows a toast, as the validation test
        // checks. Rows 2, 2 and 1 give the city and district asserted below.
        pickRegion(add, R.id.province, 2);
        pickRegion(add, R.id.city, 2);
        pickRegion(add, R.id.district, 1);
        assertEquals("东区", ((Button) add.findViewById(R.id.district)).getText().toString());
        add.findViewById(R.id.save).performClick();
        // Waits for the form to finish before reading the stored address from the server.
        waitUntil(add::isFinishing);
        JsonObject saved = mine("addresses", uid).get(0);
        assertEquals("中山市", saved.get("city_name").getAsString());
        assertEquals("541", saved.get("district_id").getAsString());

        // the list reloads on resume; edit the row
        list = addressList(0);
        ListView rows = rowsOf(list, 1);
        // Passing a null convertView inflates a standalone row whose views can be read and
        // clicked.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("王五", text(row, R.id.name));
        row.findViewById(R.id.edit).performClick();
        Activity edit = next(list, AddressEditActivity.class);
        type(edit, R.id.name, "王六");
        edit.findViewById(R.id.save).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("王六", mine("addresses", uid).get(0).get("consignee").getAsString());

        // pick mode returns the address
        AddressListActivity pick = addressList(AddressListActivity.MODE_PICK);
        rowsOf(pick, 1).performItemClick(null, 0, 0);
        // Pick mode sets RESULT_OK and returns the address as JSON in "extras_address", so the
        // edited consignee name appears inside it.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("extras_address").contains("王六"));

        // long press deletes after the confirmation
        AddressListActivity manage = addressList(0);
        ListView manageRows = rowsOf(manage, 1);
        // Calls the long-click listener directly with a null view, because only the position
        // matters.
        manageRows.getOnItemLongClickListener().onItemLongClick(manageRows, null, 0, 0);
        confirm();
        // Deletion happens only after the confirmation. The list shrinks once the reload comes
        // back, and the server record is checked after that.
        waitUntil(() -> manageRows.getAdapter().getCount() == 0);
        assertEquals(0, mine("addresses", uid).size());
    }

    @Test
    public void editedRegionIsKeptWhenTheEditScreenComesBack() {
        int uid = loginNew("13900132201");
        // Seeds the address through the API, so its stored district is "540" until the edit form
        // saves "541", the district at row 1.
        send(h -> ApiRequests.addAddress(RuntimeEnvironment.getApplication(), "6", "95", "540", "孙文中路9号",
                "赵七", "13900132201", true, h));
        AddressListActivity list = addressList(0);
        ListView rows = rowsOf(list, 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.edit).performClick();
        // Keeps the controller so the edit screen can be put through a lifecycle cycle.
        ActivityController<AddressEditActivity> edit = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        pickRegion(edit.get(), R.id.district, 1);
        // A full pause, stop, restart, start and resume cycle. The save must still send the
        // district picked before the cycle, not the seeded one.
        edit.pause().stop().restart().start().resume();
        edit.get().findViewById(R.id.save).performClick();
        waitUntil(edit.get()::isFinishing);
        assertEquals("541", mine("addresses", uid).get(0).get("district_id").getAsString());
    }

    @Test
    public void addressFormRejectsEmptyConsigneeAndBadPhone() {
        int uid = loginNew("13900130002");
        AddressListActivity list = addressList(0);
        list.findViewById(R.id.headRightButton).performClick();
        Activity add = next(list, AddressAddActivity.class);
        // Each failed check shows a toast and stops the save. Missing consignee, a short phone
        // such as "12345" and a missing region are caught in turn, so nothing is stored.
        type(add, R.id.phone, "13900130002");
        add.findViewById(R.id.city).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        type(add, R.id.detail, "兴中道8号");
        add.findViewById(R.id.save).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name, "王五");
        type(add, R.id.phone, "12345");
        add.findViewById(R.id.save).performClick();
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone, "13900130002");
        add.findViewById(R.id.save).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mine("addresses", uid).size());
    }

    @Test
    public void collectedGoodsOpenAndDelete() {
        int uid = loginNew("13900130003");
        for (String goodsId : new String[]{"101", "202"}) {
            // Collects goods 101 and then 202 for the new user.
            send(h -> ApiRequests.createCollect(RuntimeEnvironment.getApplication(), String.valueOf(uid), goodsId, h));
        }
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.menue_rb5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_my_collection).performClick();
        Activity collect = next(main, GoodsCollectActivity.class);
        ListView rows = ((PullToRefreshListView) collect.findViewById(R.id.goodsList)).getRefreshableView();
        waitUntil(() -> dataRows(rows) == 2);
        // The first data row sits after the pull-to-refresh header rows, so positions start at the
        // header count.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(null, first, first);
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(MnCommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is goods 202, the later collect, so the list shows newer collects first.
        assertEquals("202", detail.getStringExtra("goods_id"));

        View row = rows.getAdapter().getView(first, null, rows);
        // Deletes that first row, goods 202, after the confirmation, which leaves only 101 on the
        // server and one row in the list.
        row.findViewById(R.id.delete).performClick();
        confirm();
        waitUntil(() -> mine("collects", uid).size() == 1);
        waitUntil(() -> dataRows(rows) == 1);
        assertEquals(101, mine("collects", uid).get(0).get("goods_id").getAsInt());
    }

    @Test
    public void pointsRecordShowsTotalAndLoadsMoreOnPullUp() {
        int uid = loginNew("13900130004");
        // Eleven awards of 10 points give a total of 110. The first page shows 10 records, and the
        // 11th arrives only on the next page.
        for (int k = 0; k < 11; k++) {
            server.award(uid, "integral", 10);
        }
        JiLuListActivity records = Robolectric.buildActivity(JiLuListActivity.class,
                new Intent().putExtra("fildes", "integral")).setup().get();
        PullToRefreshListView pull = records.findViewById(R.id.list);
        ListView rows = pull.getRefreshableView();
        waitUntil(() -> dataRows(rows) == 10);
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // alltype shows the running total, 11 × 10 = 110. money shows the single award with a plus
        // sign.
        assertEquals("110", text(first, R.id.alltype));
        assertEquals("+10", text(first, R.id.money));
        // the user pulls the list up from its end
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener<ListView>>getField(pull, "mOnRefreshListener").onRefresh(pull);
        waitUntil(() -> dataRows(rows) == 11);
    }

    @Test
    public void redPacketWithdrawal() {
        int uid = loginNew("13900130005");
        server.award(uid, "money", 50);
        JiLuListActivity records = Robolectric.buildActivity(JiLuListActivity.class,
                new Intent().putExtra("fildes", "")).setup().get();
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView();
        waitUntil(() -> dataRows(rows) == 1);
        // The 50 awarded is shown with a yuan sign and two decimals.
        assertEquals("￥50.00", text(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), R.id.alltype));
        records.findViewById(R.id.headRightButton).performClick();
        HongBaoTiXianActivity withdraw = next(records, HongBaoTiXianActivity.class);
        // The amount field keeps at most two decimals, so typing 12.345 leaves 12.34, and that is
        // the amount submitted.
        type(withdraw, R.id.money, "12.345");
        assertEquals("12.34", text(withdraw.getWindow().getDecorView(), R.id.money));
        type(withdraw, R.id.beizhu, "支付宝 wang@example.com");
        // The Alipay button asks for confirmation before submitting. The screen finishes with a
        // success toast once the request is stored.
        withdraw.findViewById(R.id.aliPay).performClick();
        confirm();
        waitUntil(withdraw::isFinishing);
        assertEquals("提交提现申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject request = mine("withdrawals", uid).get(0);
        assertEquals("12.34", request.get("amount").getAsString());
        assertEquals("支付宝 wang@example.com", request.get("user_note").getAsString());
    }

    @Test
    public void withdrawalRejectsEmptyAmountAndAmountOverBalance() {
        int uid = loginNew("13900130006");
        server.award(uid, "money", 5);
        HongBaoTiXianActivity withdraw = Robolectric.buildActivity(HongBaoTiXianActivity.class).setup().get();
        // With no amount typed, the click shows a toast and no confirmation dialog appears.
        withdraw.findViewById(R.id.aliPay).performClick();
        assertEquals("请先输入提现金额", ShadowToast.getTextOfLatestToast());
        // A lone decimal point is completed to "0.".
        type(withdraw, R.id.money, ".");
        assertEquals("0.", text(withdraw.getWindow().getDecorView(), R.id.money));
        type(withdraw, R.id.money, "6");
        withdraw.findViewById(R.id.aliPay).performClick();
        // 6 exceeds the balance of 5. The insufficient-balance toast appears only after
        // confirming, when the reply comes back, so the test waits for it and then checks that no
        // withdrawal was stored.
        confirm();
        waitUntil(() -> "红包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, mine("withdrawals", uid).size());
    }

    @Test
    public void pointsExchange() {
        int uid = loginNew("13900130007");
        // 250 points against a 200-point item leaves 50, which is checked at the end.
        server.award(uid, "integral", 250);
        // Two addresses: the first is flagged default and shown on checkout, and the second is
        // chosen later through the picker.
        send(h -> ApiRequests.addAddress(RuntimeEnvironment.getApplication(), "6", "95", "540", "孙文中路9号",
                "赵七", "13900130007", true, h));
        send(h -> ApiRequests.addAddress(RuntimeEnvironment.getApplication(), "6", "95", "540", "孙文中路8号",
                "钱八", "13900130007", false, h));
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.menue_rb3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView grid = ((PullToRefreshListView) main.findViewById(R.id.list)).getRefreshableView();
        // Two rows of exchange goods; the first row's item costs 200 points.
        waitUntil(() -> dataRows(grid) == 2);
        View row = grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid);
        assertEquals("积分:200", text(row, R.id.jifen1));
        row.findViewById(R.id.duihuan1).performClick();
        // The exchange button opens checkout only after an asynchronous step, so the test waits
        // for the started intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity checkout = next(main, MnJiFenDuiHuanActivity.class);
        View header = checkout.getWindow().getDecorView();
        waitUntil(() -> "200".equals(text(header, R.id.payMoney)));
        assertEquals("赵七", text(header, R.id.addressName));
        checkout.findViewById(R.id.addressContent).performClick();
        // Simulates the address picker returning the second stored address (index 1) as JSON,
        // replacing the default.
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extras_address", mine("addresses", uid).get(1).toString()));
        checkout.findViewById(R.id.submitOrder).performClick();
        confirm();
        // The success dialog appears after the server reply. Confirming it finishes checkout, so
        // two confirm calls are needed.
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "兑换成功!".equals(shadowOf(d).getMessage().toString());
        });
        confirm();
        assertTrue(checkout.isFinishing());
        JsonObject order = mine("orders", uid).get(0);
        assertEquals(200, order.get("integral").getAsInt());
        assertEquals("钱八", order.getAsJsonObject("consignee").get("consignee").getAsString());
        // The user's pay_points drop from 250 to 250 − 200 = 50.
        assertEquals("50", server.list("users").asList().stream().map(e -> e.getAsJsonObject())
                .filter(u -> u.get("uid").getAsInt() == uid).findFirst().get().get("pay_points").getAsString());
    }

    @Test
    public void pointsExchangeSortAndReturnReloadFromTheFirstPage() {
        // eight more exchange goods: ten on the first page (five rows of two), one on the second
        List<Integer> added = server.copy("exchange_goods", "exchange_integral", 200, 8);
        // The copies are dropped in finally, so later tests always see the original catalogue even
        // when this one fails.
        try {
            ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
            controller.get().findViewById(R.id.menue_rb3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PullToRefreshListView pull = controller.get().findViewById(R.id.list);
            ListView grid = pull.getRefreshableView();
            // Ten goods in pairs fill 5 rows on the first page, and the pull-up adds the eleventh
            // as a 6th row.
            waitUntil(() -> dataRows(grid) == 5);
            StartAndBrowseTest.pullUp(pull);
            waitUntil(() -> dataRows(grid) == 6);
            // The sort button reloads from the first page, dropping the second page's row.
            controller.get().findViewById(R.id.button_beauty2).performClick();
            waitUntil(() -> dataRows(grid) == 5);
            StartAndBrowseTest.pullUp(pull);
            waitUntil(() -> dataRows(grid) == 6);
            // Coming back through pause and resume also reloads from the first page.
            controller.pause().resume();
            waitUntil(() -> dataRows(grid) == 5);
        } finally {
            server.drop("exchange_goods", "exchange_integral", added);
        }
    }

    @Test
    public void pointsExchangeAsksForAnAddressFirst() {
        loginNew("13900130008");
        // Queues item 303 for exchange before checkout opens. Checkout then loads its 200-point
        // price, but this user has no address.
        send(h -> ApiRequests.buyExchangeGoods(RuntimeEnvironment.getApplication(), "303", h));
        Activity checkout = Robolectric.buildActivity(MnJiFenDuiHuanActivity.class).setup().get();
        View root = checkout.getWindow().getDecorView();
        waitUntil(() -> "200".equals(text(root, R.id.payMoney)));
        checkout.findViewById(R.id.submitOrder).performClick();
        // Submitting without an address still goes through the confirmation first, and the toast
        // follows it.
        confirm();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        checkout.findViewById(R.id.addAddress).performClick();
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        // The add-address button opens the list in pick mode. getIntExtra falls back to 0, so a
        // missing extra would fail the equality.
        assertEquals(AddressListActivity.MODE_PICK, pick.getIntExtra(AddressListActivity.EXTRA_MODE, 0));
    }

    @Test
    public void pointsExchangeWithNoOrderLoadedDoesNothing() {
        int uid = loginNew("13900132202");
        Activity checkout = Robolectric.buildActivity(MnJiFenDuiHuanActivity.class).setup().get();
        // With nothing queued for exchange, checkout shows a toast as soon as its load returns.
        waitUntil(() -> "请先选择兑换的商品".equals(ShadowToast.getTextOfLatestToast()));
        checkout.findViewById(R.id.submitOrder).performClick();
        // Confirming a submit with no loaded order neither finishes the screen nor creates an
        // order.
        confirm();
        assertFalse(checkout.isFinishing());
        assertEquals(0, mine("orders", uid).size());
    }

    /** The agent's entries on the user tab: my account with its commission, my members and my QR code. */
    @Test
    public void agentAccountSubordinatesAndQrCode() {
        // Logs in with a fixed account that, as the assertions show, has agent entries,
        // commissions and one member.
        login("13800000001", "123456");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.menue_rb5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View account = main.findViewById(R.id.btn_my_account);
        // The account entry is shown only after the user data loads, so the click waits for it.
        waitUntil(() -> account.getVisibility() == View.VISIBLE);

        account.performClick();
        Activity myAccount = next(main, MyAccountActivity.class);
        View screen = myAccount.getWindow().getDecorView();
        // The month label is filled asynchronously and ends with "月份提成" once loaded.
        waitUntil(() -> text(screen, R.id.newmonth).endsWith("月份提成"));
        myAccount.findViewById(R.id.tv_commission_details).performClick();
        Activity details = next(myAccount, CommissionDetailsActivity.class);
        ListView commissions = details.findViewById(R.id.lv_commission_details);
        // Two commission rows are expected, each value prefixed with the yuan sign.
        waitUntil(() -> commissions.getAdapter().getCount() == 2);
        assertTrue(text(commissions.getAdapter().getView(0, null, commissions), R.id.value).startsWith("￥"));

        // main's earlier intent was already popped by next, so this reads the intent the members
        // button just started.
        main.findViewById(R.id.btn_my_subordinates).performClick();
        Activity members = next(main, MySubordinatesActivity.class);
        ListView memberRows = members.findViewById(R.id.lv_my_subordinates);
        waitUntil(() -> memberRows.getAdapter().getCount() == 1);
        assertEquals("李四", text(memberRows.getAdapter().getView(0, null, memberRows), R.id.niname));

        main.findViewById(R.id.btn_my_qr_code).performClick();
        MyQrCodeActivity qr = next(main, MyQrCodeActivity.class);
        ImageView image = qr.findViewById(R.id.qrcode);
        // The QR image is set asynchronously, so the test waits for a drawable instead of checking
        // right away.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void scanQrCodeOpensItsLinkOrShowsItsText() throws Exception {
        // Camera permission is granted up front so the capture screen can open the camera when its
        // surface appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginNew("13900130009");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.menue_rb5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_scan_qr_code).performClick();
        MipcaActivityCapture scan = next(main, MipcaActivityCapture.class);
        // A URL result opens WebActivity and finishes the scanner.
        scanFrame(scan, "http://127.0.0.1/invite?uid=1");
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        MipcaActivityCapture again = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        // A blank frame decodes nothing, so the scanner stays open. The same activity then reads a
        // plain-text code, which is shown as a toast.
        scanFrame(again, null);
        assertTrue(!again.isFinishing());
        scanFrame(again, "HB-8888");
        assertEquals("HB-8888", ShadowToast.getTextOfLatestToast());
    }

    /** The preview surface comes up, then the camera delivers a frame showing the QR code (null: a blank frame). */
    private static void scanFrame(MipcaActivityCapture scan, String content) throws Exception {
        // The capture screen's preview SurfaceView is found anywhere in its window.
        SurfaceView preview = find((ViewGroup) scan.getWindow().getDecorView(), SurfaceView.class);
        // Firing the fake holder's callbacks by hand stands in for the surface appearing. The
        // camera field is expected to be non-null afterwards.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is encoded at exactly the preview size, so one matrix cell maps to one
        // pixel. An empty BitMatrix has every cell false, which gives an all-white frame.
        BitMatrix qr = content == null ? new BitMatrix(size.width, size.height) : new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size.width, size.height);
        // A YUV 4:2:0 buffer: a full-size luma plane followed by chroma of half that size. For
        // example, 640×480 gives 307200 luma bytes and 460800 in total. Only the luma is filled,
        // and the chroma stays zero.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 (black) and light ones 255 (white), row by row at
                // index y × width + x.
                yuv[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback the capture screen registered on the camera,
        // which runs its decode.
        shadowOf(camera).invokePreviewCallback(yuv);
    }
}
