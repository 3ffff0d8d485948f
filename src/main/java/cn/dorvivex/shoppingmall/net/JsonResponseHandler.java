/*
 * Base response handler for the JSON API. It decodes the body, checks the status block and hands
 * the data member to overridable hooks, and it turns HTTP and parse failures into showError calls.
 * The dialog setters must be called before the request starts, because onStart reads them;
 * onFinish closes whatever dialog onStart opened.
 */
package cn.dorvivex.shoppingmall.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.PublicBean;
import cn.dorvivex.shoppingmall.mnbean.StatusBean;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseHandler extends AsyncHttpResponseHandler {
    private Context context;

    private boolean showDialog = false;
    private boolean toastEnabled = true;

    private ProgressDialog progressDialog;
    private String text;
    private boolean cancelableDialog = true;


    public JsonResponseHandler(Context c) {
        super();
        context = c;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        try {
            String responseString = new String(responseBytes,   "UTF-8");
            Logger.log("statusCode:" + statusCode);
            Logger.log("responseString:" + responseString);
            JSONObject jsonObject = new JSONObject(responseString);
            // The body is parsed twice: once by org.json to reach data, and again by fastjson into
            // PublicBean to read the status block.
            PublicBean publicBean = JSON.parseObject(jsonObject.toString(), new PublicBeanToken(this));
            StatusBean statusBean = publicBean.getStatus();
            // Only succeed == 1 counts as success; any other value passes the server's error_desc
            // to showError, which ignores it when it is empty.
            if (statusBean.getSucceed() == 1) {//success
                try {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // For object data, handleObject runs and then handleString gets the same data
                    // as text; for example, data {"id":3} reaches both hooks. A JSONException
                    // thrown inside handleObject also lands in the catch below.
                    handleObject(jsonData);
                    handleString(jsonObject.getString("data"));
                } catch (JSONException je) {
                    try {
                        // Array data reaches handleArray and then handleString. For data "ok",
                        // both lookups fail and only handleString("ok") runs.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        handleArray(jsonArray);
                        handleString(jsonObject.getString("data"));
                    } catch (Exception e){
                        // optString returns an empty string when data is missing, so handleString
                        // still runs on a success that has no data.
                        handleString(jsonObject.optString("data"));
                    }
                }
            } else {//error
                showError(statusBean.getError_desc());
            }
        } catch (Exception e) {
            // Any other failure, such as a null body, malformed JSON or an exception from
            // handleString, reports the fixed data-error message.
            e.printStackTrace();
            showError("数据出错");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Without a context nothing happens at all, not even a call to showError.
        if (context != null) {
            try {
                // Status 0 means no HTTP response arrived. The code checks 500 and up first, then
                // 400 to 499, and anything else, such as a 3xx, gets the busy message. Each branch
                // toasts directly, regardless of toastEnabled, and then also passes the text to
                // showError.
                if (statusCode == 0) {
                    ToastUtil.show(R.string.error_http_fail_connet_server, context);
                    showError(context.getString(R.string.error_http_fail_connet_server));
                } else if (statusCode >= 500) {
                    ToastUtil.show(R.string.error_http_server_error, context);
                    showError(context.getString(R.string.error_http_server_error));
                } else if (statusCode >= 400) {
                    ToastUtil.show(R.string.error_http_request, context);
                    showError(context.getString(R.string.error_http_request));
                } else {
                    ToastUtil.show(R.string.error_http_server_busy, context);
                    showError(context.getString(R.string.error_http_server_busy));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showError("");
            }

        }
    }

    public void handleString(String data) {

    }

    public void handleObject(JSONObject jsonObject) {

    }

    public void handleArray(JSONArray jsonArray) {

    }

    /**
     * Hook for subclasses; by default it toasts non-empty text only when a context exists and
     * disableToast was not called.
     */
    public void showError(String errorDesc) {
        if (!TextUtils.isEmpty(errorDesc)) {
            if (context != null && toastEnabled) {
                ToastUtil.show(errorDesc, context);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            progressDialog = new ProgressDialog(context);
            if (TextUtils.isEmpty(text)) {
                progressDialog.setMessage(context.getString(R.string.message_loading));
            } else {
                progressDialog.setMessage(text);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            // Touching outside never dismisses the dialog, but the back key still can unless
            // setCancelable(false) was called before the start.
            if (!cancelableDialog) {
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        }

        // Reads the cookie store from the shared client's context under the standard HttpClient
        // key and logs only the cookie names.
        CookieStore myCookieStore = (CookieStore) HttpClientHelper.getClient().getHttpContext().getAttribute("http.cookie-store");
        if (myCookieStore != null) {
            List<Cookie> cookies = myCookieStore.getCookies();
            for (Cookie c : cookies) {
                Logger.log("cookies " + c.getName());
            }

        } else {
            Logger.log("cookies cookies is null");
        }

    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (showDialog) {
            // onFinish runs after both success and failure; if dismiss throws, for example after
            // the window is gone, the exception is only printed.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns on the dialog and returns this, so the call can be chained right after construction.
     */
    public JsonResponseHandler withMessage(String text) {
        this.showDialog = true;
        this.text = text;
        return this;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelableDialog = cancelable;
    }

    public void enableProgressDialog() {
        this.showDialog = true;
    }

    /**
     * Silences only the toasts from showError; the toasts that onFailure issues directly still
     * appear.
     */
    public void disableToast() {
        this.toastEnabled = false;
    }

}
