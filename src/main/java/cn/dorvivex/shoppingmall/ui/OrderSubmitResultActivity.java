/*
 * Shows the result of a submitted order from the raw JSON string passed under EXTRA_RESULT.
 * onCreate checks and parses that string into resultBean and finishes if it is not a JSON object.
 * setupViews then shows the order number, amount and pay code, and shows the Alipay button only
 * when log_id is non-empty. Pressing that button requests a payment string for the log id;
 * AlipayResultCallback reads "alistr" and startAlipayPayment runs it on a new thread.
 * showPaySuccessDialog shows a dialog that cannot be cancelled.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.OrderSubmitResultBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：提交订单结果显示
 *
 */
public class OrderSubmitResultActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Key for the full response string that OrderSubmitActivity sends after a successful
     * submission.
     */
    public static final String EXTRA_RESULT = "extras_order_resulte";

    private static final int STATUS_CODE_ONE = 1;

    private static final int STATUS_CODE_TWO = 2;

    /**
     * The payment log id from the result. It is sent with fetchAlipayCode and decides whether the
     * Alipay button is shown.
     */
    String logId;

    private TextView orderSnText;

    private TextView payMoneyText;

    /**
     * 支付方式
     */
    private TextView payWayText;

    private Button aliPayButton;

    private Button goToShoppingButton;

    private OrderSubmitResultBean resultBean;

    Handler handler = new OrderSubmitResultPayHandler(this);

    private void bindViews() {
        orderSnText = (TextView) findViewById(R.id.orderSn);
        payMoneyText = (TextView) findViewById(R.id.payMoney);
        payWayText = (TextView) findViewById(R.id.payWay);
        aliPayButton = (Button) findViewById(R.id.aliPay);
        goToShoppingButton = (Button) findViewById(R.id.goToShopping);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_order_submit_result);

        // JSONObject throws JSONException for text that is not a JSON object; this path finishes
        // and returns before any views are bound. The check runs first because only JSONException
        // is caught here, not Gson's own parse errors.
        try {
            // 先校验结果是否为合法 JSON
            new JSONObject(getIntent().getExtras().getString(EXTRA_RESULT));
            resultBean = new Gson().fromJson(getIntent().getExtras().getString(EXTRA_RESULT), OrderSubmitResultBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }

        bindViews();
        setupViews();

        setHeadTitle(getString(R.string.title_activity_order_submit_result));

        setBackListener(new OrderSubmitResultBackListener(this));
    }

    private void setupViews() {
        aliPayButton.setOnClickListener(this);
        goToShoppingButton.setOnClickListener(this);

        // The button starts hidden and is shown only when log_id is non-empty; a null log_id
        // counts as empty.
        logId = "";
        aliPayButton.setVisibility(View.GONE);
        logId = resultBean.log_id;
        orderSnText.setText(resultBean.order_info.order_sn);
        // Float.valueOf throws NumberFormatException if order_amount is not numeric text.
        payMoneyText.setText(PriceFormatter.formatPrice(Float.valueOf(resultBean.order_info.order_amount)));
        payWayText.setText(resultBean.order_info.pay_code);
        if (!TextUtils.isEmpty(logId)) {
            aliPayButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aliPay:
                // Uses the log id saved by setupViews. The button is visible only when that id is
                // non-empty.
                addRequest(ApiRequests.fetchAlipayCode(context, logId, new AlipayResultCallback(context)));
                break;
            case R.id.goToShopping:
                finish();
                break;
            default:
                break;
        }
    }

    private void startAlipayPayment(String info) {

        // The payment runs on its own thread, not the main thread.
        OrderSubmitPayRunnable payRunnable = new OrderSubmitPayRunnable(this, info);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void showPaySuccessDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("");
        alertDialog.setMessage("");
        alertDialog.setPositiveButton("", new OrderSubmitResultDialogListener(this));
        // Cannot be cancelled, so only the positive button closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 支付宝支付回调
     *
     */
    class AlipayResultCallback extends JsonResponseHandler {
        public AlipayResultCallback(Context context) {
            super(context);
            // The progress dialog is switched on at construction, before the request runs.
            enableProgressDialog();
        }

        @Override
        public void handleObject(JSONObject response) {
            super.handleObject(response);
            try {
                Log.e("", response.toString());
                // A missing "alistr" throws JSONException, which is caught, so no payment starts.
                String info = response.getString("alistr");
                Log.e("INFO", info);
                Logger.debug("info:" + info);
                startAlipayPayment(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
