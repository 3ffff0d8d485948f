/*
 * Keeps one shared AsyncHttpClient and offers static get and post shortcuts that all go through
 * it, so every request carries the same headers, timeout and persistent cookie store. The client
 * is created on the first getClient call and reused afterwards.
 */
package cn.dorvivex.shoppingmall.net;

import android.content.Context;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.unit.DensityUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class HttpClientHelper {
    public static AsyncHttpClient client;

    public static AsyncHttpClient getClient() {

        // The setup below runs only while the field is null, so a client assigned to the public
        // field from outside is used without these headers or the cookie store.
        if (client == null) {
            client = new AsyncHttpClient();
            client.addHeader("os", "Android");
            client.addHeader("version", String.valueOf(DensityUtil.getVersionCode(MyApplication.getInstance())));
            // Timeout in milliseconds: 20 * 1000 = 20000, that is, 20 seconds.
            client.setTimeout(20 * 1000);
            // Cookies persist across app restarts and are shared by every request;
            // JsonResponseHandler.onStart reads them back from this client's HTTP context.
            PersistentCookieStore myCookieStore = new PersistentCookieStore(MyApplication.getInstance());
            client.setCookieStore(myCookieStore);
        }
        return client;
    }

    public static RequestHandle get(String url, RequestParams params, AsyncHttpResponseHandler
            responseHandler) {
        return getClient().get(url, params, responseHandler);
    }

    public static RequestHandle post(String url, RequestParams params, AsyncHttpResponseHandler
            responseHandler) {
        return getClient().post(url, params, responseHandler);
    }

    /**
     * The Context overloads let loopj group requests by context so they can be cancelled together.
     */
    public static RequestHandle get(Context context, String url, RequestParams params, AsyncHttpResponseHandler
            responseHandler) {
        return getClient().get(context, url, params, responseHandler);
    }

    public static RequestHandle post(Context context, String url, RequestParams params, AsyncHttpResponseHandler
            responseHandler) {
        return getClient().post(context, url, params, responseHandler);
    }

}
