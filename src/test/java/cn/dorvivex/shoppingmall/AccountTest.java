/*
 * Drives the account and settings screens end to end under Robolectric against the inherited test
 * server. Each test builds activities, types and clicks, waits for toasts or for screens to
 * finish, then checks both the UI and the server's stored records. Screens the app opens are
 * caught as started intents and built with start, which also checks their class. Most flows begin
 * on MainActivity's user tab, reached through openUserTab.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.ui.AccountManagerActivity;
import cn.dorvivex.shoppingmall.ui.ChangePasswordActivity;
import cn.dorvivex.shoppingmall.ui.FeedBackActivity;
import cn.dorvivex.shoppingmall.ui.FindPasswordAccountActivity;
import cn.dorvivex.shoppingmall.ui.GoodsCollectActivity;
import cn.dorvivex.shoppingmall.ui.GuanYuActivity;
import cn.dorvivex.shoppingmall.ui.JiLuListActivity;
import cn.dorvivex.shoppingmall.ui.LogintActivity;
import cn.dorvivex.shoppingmall.ui.MainActivity;
import cn.dorvivex.shoppingmall.ui.MnOrderActivity;
import cn.dorvivex.shoppingmall.ui.MyAccountActivity;
import cn.dorvivex.shoppingmall.ui.MyQrCodeActivity;
import cn.dorvivex.shoppingmall.ui.MySubordinatesActivity;
import cn.dorvivex.shoppingmall.ui.RegisterActivity;
import cn.dorvivex.shoppingmall.ui.SettingActivity;
import cn.dorvivex.shoppingmall.ui.UpdataAccNameActivity;
import cn.dorvivex.shoppingmall.zxing.MipcaActivityCapture;

/** Account and settings: login, register, password, profile, logout, user centre, feedback, settings. */
@Config(qualifiers = "w360dp-h640dp")
public class AccountTest extends ShopTestBase {
    /**
     * Set by openUserTab; tests pause and resume it so the user tab reloads after a login made
     * elsewhere.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app and switches to the user tab; returns the tab's view. */
    private View openUserTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Waits until the pager has its adapter, because the tab fragments come from that adapter.
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.vpContent)).getAdapter() != null);
        // Idling the main looper runs the tab switch before the fragment is looked up.
        activity.findViewById(R.id.radio_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents started during setup, so each test's nextStarted sees only what its own
        // clicks start.
        shadowOf(activity).clearNextStartedActivities();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpContent + ":3").getView();
    }

    /** The account screen, opened from the user tab's header once the user info is in. */
    private AccountManagerActivity openAccount(String phone) {
        View tab = openUserTab();
        // The tab shows the phone as the name only once the user info has arrived, so this waits
        // for it before clicking.
        waitUntil(() -> phone.equals(text(tab, R.id.name)));
        tab.findViewById(R.id.userInfoArea).performClick();
        return start(AccountManagerActivity.class);
    }

    private static Intent nextStarted() {
        // Takes the next intent started on the application. Each call consumes one, and null comes
        // back when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the next started screen, which must be of the given class. */
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = nextStarted();
        // A null intent also fails here, because getComponent is called on it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Runs the full start-up lifecycle with the intent the app sent, so the screen sees its
        // extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Object in, int id) {
        // Accepts a View or an Activity; anything else fails the cast.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void waitForToast(String text) {
        // Only the text of the latest toast is compared.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject serverUser(int uid) {
        // Finds the user by uid in the server's stored list and fails the test if it is absent.
        for (JsonElement u : server.list("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == uid) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    @Test
    public void loginFromUserTabShowsNamePointsAndRedPacket() {
        View tab = openUserTab();
        // Before login the header shows the guest name, and clicking it leads to the login screen.
        assertEquals("未登录", text(tab, R.id.name));
        tab.findViewById(R.id.userInfoArea).performClick();
        LogintActivity login = start(LogintActivity.class);
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // The login screen closes itself on success; once it has, the logged-in user must be
        // stored.
        waitUntil(login::isFinishing);
        assertEquals("1", UserManager.getUser().uid);
        // Pausing and resuming makes the tab load the logged-in user's info.
        main.pause().resume();
        waitUntil(() -> "13800000001".equals(text(tab, R.id.name)));
        // Points and red packet must match the server's record for this existing user.
        assertEquals("积分：500", text(tab, R.id.tv_integral));
        assertEquals("红包：¥88.50", text(tab, R.id.tv_red));
    }

    @Test
    public void userInfoAreaOpensTheAccountBeforeTheUserInfoReply() {
        View tab = openUserTab();
        login("13800000001", "123456");
        // back on the tab, its user info request is still out
        main.pause().resume();
        // There is no wait for the name here: the click must open the account screen even before
        // the info arrives.
        tab.findViewById(R.id.userInfoArea).performClick();
        start(AccountManagerActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LogintActivity login = Robolectric.buildActivity(LogintActivity.class).setup().get();
        // Each empty field is refused on the form with its own toast, before the next field is
        // filled.
        click(login, R.id.login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "13800000001");
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        // The wrong password goes to the server, so the toast is awaited; afterwards no user is
        // stored and the screen stays open.
        waitForToast("用户名或密码错误");
        assertFalse(UserManager.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LogintActivity login = Robolectric.buildActivity(LogintActivity.class).setup().get();
        click(login, R.id.register);
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_register_phone, "13900120001");
        Button send = (Button) register.findViewById(R.id.btn_register_verification_code);
        send.performClick();
        // The send button becomes a countdown and stays disabled; its first tick reads 59 seconds.
        waitUntil(() -> "59秒后重新获取".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // The code is read back from the server, which keeps the last code sent to each phone.
        type(register, R.id.et_register_verification_code, server.lastSmsCode("13900120001"));
        type(register, R.id.et_register_password, "reg001");
        click(register, R.id.btn_register);
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After registering, the screen closes and opens login, and the new account must then log
        // in.
        assertEquals(LogintActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13900120001", "reg001");
    }

    @Test
    public void smsFormsRefuseBadPhoneAndWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.btn_register_verification_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the phone check with a toast different from the empty case.
        type(register, R.id.et_register_phone, "1234567");
        click(register, R.id.btn_register_verification_code);
        assertEquals("手机号码有误，请检查", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_phone, "13900120009");
        click(register, R.id.btn_register_verification_code);
        waitUntil(() -> server.lastSmsCode("13900120009") != null);
        // Prefixing x makes a code that cannot match, so registration is refused and the form
        // stays open.
        type(register, R.id.et_register_verification_code, "x" + server.lastSmsCode("13900120009"));
        type(register, R.id.et_register_password, "reg009");
        click(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());

        FindPasswordAccountActivity find = Robolectric.buildActivity(FindPasswordAccountActivity.class).setup().get();
        type(find, R.id.username, "1390012");
        click(find, R.id.getcode);
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        // On the find-password form a short number is refused before any code is sent, and the
        // code button stays enabled for a retry.
        assertTrue(find.findViewById(R.id.getcode).isEnabled());
    }

    @Test
    public void resetForgottenPasswordBySmsThenLogIn() {
        // The user is created with the old password; after the SMS reset, the new password must
        // log in.
        server.addUser("13900120002", "old002");
        LogintActivity login = Robolectric.buildActivity(LogintActivity.class).setup().get();
        click(login, R.id.findPassword);
        FindPasswordAccountActivity find = start(FindPasswordAccountActivity.class);
        type(find, R.id.username, "13900120002");
        click(find, R.id.getcode);
        waitForToast("验证码发送成功");
        type(find, R.id.code, server.lastSmsCode("13900120002"));
        type(find, R.id.password, "new002");
        click(find, R.id.submit);
        waitUntil(find::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        login("13900120002", "new002");
    }

    /** Answers the media query for one picked image with the file's path, as the gallery's provider does. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query answers with this one
         * path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with the DATA column, whatever the uri, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        int uid = server.addUser("13900120003", "pw0003");
        login("13900120003", "pw0003");
        AccountManagerActivity account = openAccount("13900120003");
        // External storage is reported as mounted before the avatar picker is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageView avatar = (ImageView) account.findViewById(R.id.image);
        assertNull(avatar.getDrawable());
        avatar.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the picker dialog must start a gallery pick.
        shadowOf(picker).clickOnItem(0);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File png = new File(account.getCacheDir(), "picked.png");
        // A real 16 by 16 PNG is written so the upload can be compared byte for byte.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        GalleryProvider.path = png.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The pick result must lead to a crop intent; the crop result then hands the same uri
        // back.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(picked));

        waitForToast("头像设置成功");
        // The server stores the avatar's URL on the user, and fetching that URL must return
        // exactly the file's bytes.
        String url = serverUser(uid).get("portrait").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        waitUntil(() -> avatar.getDrawable() != null);
    }

    @Test
    public void changeDisplayNameUpdatesAccountScreen() {
        int uid = server.addUser("13900120004", "pw0004");
        login("13900120004", "pw0004");
        AccountManagerActivity account = openAccount("13900120004");
        click(account, R.id.name);
        UpdataAccNameActivity edit = start(UpdataAccNameActivity.class);
        // Only spaces must count as empty, so the name is trimmed before the check.
        type(edit, R.id.upname, "  ");
        click(edit, R.id.submit);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.upname, "小明");
        click(edit, R.id.submit);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The account screen, still open, shows the new name, and the server keeps it as
        // real_name.
        assertEquals("小明", text(account, R.id.username));
        assertEquals("小明", serverUser(uid).get("real_name").getAsString());
    }

    @Test
    public void changePasswordLogsOutAndNewPasswordLogsIn() {
        server.addUser("13900120005", "old005");
        login("13900120005", "old005");
        AccountManagerActivity account = openAccount("13900120005");
        click(account, R.id.changePwd);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // Submitting with no code is refused with a toast.
        click(change, R.id.submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The code is sent for the logged-in user's phone and is read back from the server.
        click(change, R.id.getcode);
        waitForToast("验证码发送成功");
        type(change, R.id.code, server.lastSmsCode("13900120005"));
        type(change, R.id.password, "new005");
        click(change, R.id.submit);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A changed password logs the user out, closes the account screen and opens login; then
        // the new password works.
        assertFalse(UserManager.isLoggedIn());
        assertTrue(account.isFinishing());
        assertEquals(LogintActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13900120005", "new005");
    }

    @Test
    public void logoutInSettingsShowsLoggedOutOnUserTab() {
        server.addUser("13900120006", "pw0006");
        login("13900120006", "pw0006");
        View tab = openUserTab();
        waitUntil(() -> "13900120006".equals(text(tab, R.id.name)));
        // Settings opens from the tab's head right button, and logout needs the confirm dialog's
        // positive button.
        tab.findViewById(R.id.headRightButton).performClick();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_logout_account);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(settings::isFinishing);
        assertEquals("成功退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLoggedIn());
        // The tab must show the guest name after logout, with no pause and resume, and hide the
        // points line.
        waitUntil(() -> "未登录".equals(text(tab, R.id.name)));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_integral).getVisibility());
    }

    @Test
    public void userCentreEntriesAskLoginThenOpenTheirScreensAndHotlineDials() {
        View tab = openUserTab();
        // Logged out, each of these entries must open the login screen instead of its own screen.
        int[] gated = {R.id.userOrder, R.id.btn_my_collection, R.id.btn_scan_qr_code};
        for (int id : gated) {
            tab.findViewById(id).performClick();
            assertEquals(LogintActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // Only the latest toast is checked, after the loop.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.findViewById(R.id.btn_my_account).getVisibility());
        // The hotline works without login and starts ACTION_CALL, which calls directly instead of
        // opening the dialer.
        tab.findViewById(R.id.btn_call_phone).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        login("13800000001", "123456");
        main.pause().resume();
        waitUntil(() -> "13800000001".equals(text(tab, R.id.name)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btn_my_account).getVisibility());
        // The two arrays line up by index; points and red packet both open the same record list
        // screen.
        int[] ids = {R.id.userOrder, R.id.btn_my_account, R.id.btn_my_subordinates, R.id.btn_my_collection,
                R.id.btn_my_qr_code, R.id.btn_scan_qr_code, R.id.tv_integral, R.id.tv_red};
        Class<?>[] screens = {MnOrderActivity.class, MyAccountActivity.class, MySubordinatesActivity.class,
                GoodsCollectActivity.class, MyQrCodeActivity.class, MipcaActivityCapture.class,
                JiLuListActivity.class, JiLuListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void feedbackIsKeptByServer() {
        // A guest is refused feedback before any screen opens.
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(guest, R.id.btn_set_up_feedback);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        int uid = server.addUser("13900120007", "pw0007");
        login("13900120007", "pw0007");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.btn_set_up_feedback);
        FeedBackActivity feedback = start(FeedBackActivity.class);
        click(feedback, R.id.submit);
        assertEquals("反馈意见不能为空!", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback, "希望多些商品");
        click(feedback, R.id.submit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        boolean kept = false;
        // Scans all stored feedback for an entry with this user's id and this text; other entries
        // may also be present.
        for (JsonElement f : server.list("feedback")) {
            JsonObject o = f.getAsJsonObject();
            kept |= o.get("user_id").getAsInt() == uid && "希望多些商品".equals(o.get("msg_content").getAsString());
        }
        assertTrue(kept);
    }

    @Test
    public void settingsClearImageCacheCheckUpdateAndAbout() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        com.nostra13.universalimageloader.cache.disc.DiskCache cache =
                cn.dorvivex.shoppingmall.unit.ImageLoader.getLoader().getDiskCache();
        // An entry saved straight into the loader's disk cache must be gone after clearing.
        cache.save("http://img.test/a.png", new ByteArrayInputStream(new byte[] {1, 2, 3}), null);
        assertTrue(cache.get("http://img.test/a.png").exists());
        click(settings, R.id.btn_set_up_clearCache);
        waitForToast("缓存已清理");
        assertFalse(cache.get("http://img.test/a.png").exists());

        click(settings, R.id.btn_set_up_update);
        // The update check must end with the up-to-date toast.
        waitForToast("当前已是最新版本");

        click(settings, R.id.btn_set_up_about);
        GuanYuActivity about = start(GuanYuActivity.class);
        // The about screen is checked only by its head title.
        assertEquals("关于", text(about, R.id.headTitle));
    }
}
