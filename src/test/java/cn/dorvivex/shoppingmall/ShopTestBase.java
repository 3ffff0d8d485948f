/*
 * Provides the shared harness for the app's Robolectric tests. One static server is started per
 * JVM on a free port, and its URLs and the device location reach the app through system
 * properties. Around each test, the app's static HTTP client is cleared before and its thread pool
 * drained after, so callbacks land in the test that caused them. Helpers drive the app as a user
 * would and poll the main looper with waitUntil, which login and send both rely on. offline and
 * failed go together: offline installs a client whose requests fail in order, and failed waits for
 * those failures.
 */
package cn.dorvivex.shoppingmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.HttpClientHelper;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.LogintActivity;

import shopserver.ShopServer;

/** Starts the stand-in shop server once, points the app's base URLs at it and sets the device's location. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * Static so it outlives each test class. It is null until the first startServer and then
     * reused by every subclass.
     */
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs for every subclass, so the null check keeps start to one call per JVM.
        // Port 0 lets the server take any free port, which is why the URLs are read back from it.
        if (server == null) {
            server = ShopServer.start(0, new File("stubs/server/seed.json"));
            // Set together with the start and never reset, so every later test sees the same
            // server URLs.
            System.setProperty("shop.app_url", server.baseAppUrl());
            System.setProperty("shop.mall_url", server.mallBaseUrl());
            // where the location stand-in puts the device
            System.setProperty("baidu.location.lat", "22.5176");
            System.setProperty("baidu.location.lng", "113.3926");
            System.setProperty("baidu.location.province", "广东省");
            System.setProperty("baidu.location.city", "中山市");
            System.setProperty("baidu.location.district", "石岐区");
        }
    }

    /** Each test is a new start of the app: its HTTP client (a static, with the cookie store of the last test's app) goes too. */
    @Before
    public void freshHttpClient() {
        HttpClientHelper.client = null;
    }

    /** Lets the requests that a test left in flight answer while its app still runs, not in the next test's start. */
    @After
    public void finishRequests() throws Exception {
        // Null when nothing in the test made a client after freshHttpClient cleared it, and then
        // there is nothing to drain.
        if (HttpClientHelper.client != null) {
            // shutdown refuses new tasks but lets queued ones finish. The wait gives up after 10
            // seconds without failing, and idle then runs the callbacks those requests posted to
            // the main thread.
            HttpClientHelper.client.getThreadPool().shutdown();
            HttpClientHelper.client.getThreadPool().awaitTermination(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in through the login screen, as a user would, and waits until the app holds the user. */
    protected static void login(String phone, String password) {
        // setup runs create, start and resume, so the fields exist before type fills them.
        LogintActivity activity = Robolectric.buildActivity(LogintActivity.class).setup().get();
        type(activity, R.id.username, phone);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.login).performClick();
        // The click only sends the request; the answer comes on another thread, so this polls the
        // looper until UserManager reports a user.
        waitUntil(UserManager::isLoggedIn);
    }

    /** Shows the fragment alone in a plain activity. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now instead of on a later looper pass, so the fragment's views exist
        // when host returns.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The rows of one of the server's state lists that belong to the user. */
    protected static List<JsonObject> mine(String list, int uid) {
        // JsonObject.get returns null for a row without user_id, so such a row makes the stream
        // throw instead of being skipped.
        return server.list(list).asList().stream().map(e -> e.getAsJsonObject())
                .filter(o -> o.get("user_id").getAsInt() == uid).collect(Collectors.toList());
    }

    /** Sends one request through the app's own client and waits for its answer. */
    protected static void send(Function<JsonResponseHandler, ?> request) {
        // A one-element array, because the anonymous handler must set a flag that the lambda below
        // reads.
        boolean[] done = {false};
        request.apply(new JsonResponseHandler(RuntimeEnvironment.getApplication()) {
            @Override
            public void onFinish() {
                // The flag is set only after the handler's own onFinish has run, so the caller
                // sees its finished effects.
                super.onFinish();
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    /** Points the app at a proxy where nothing answers: its requests fail at once, one after another. */
    protected static AsyncHttpClient offline() {
        AsyncHttpClient offline = new AsyncHttpClient();
        // No retries and a zero timeout make each request fail quickly instead of waiting on the
        // network.
        offline.setProxy("127.0.0.1", 9);
        offline.setMaxRetriesAndTimeout(0, 0);
        // A single thread runs the requests one after another, and failed depends on that order.
        offline.setThreadPool(Executors.newSingleThreadExecutor());
        HttpClientHelper.client = offline;
        return offline;
    }

    /** Waits until the requests sent so far through the offline client have failed, and runs their callbacks. */
    protected static void failed(AsyncHttpClient offline) throws Exception {
        // The empty task is queued behind every earlier request on the one thread, so get returns
        // only after all of them have failed. idle then delivers their failure callbacks.
        offline.getThreadPool().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on their own threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 seconds from the first call. The condition is checked before the
        // deadline, so it still passes if it becomes true on the last pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Pauses 20 ms between passes so the request threads can post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
