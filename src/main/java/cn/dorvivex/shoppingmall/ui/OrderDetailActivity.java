/*
 * Shows the details of one buyer order, fetched by the order id passed in the launching intent.
 * onCreate binds the views and requests the order view; OrderDetailCallback parses the JSON
 * response with Gson into the shared order field, then initViews copies it into the views and
 * builds one row per order item through createGoodsView. A broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, fetches the order again after a comment succeeds.
 * onActivityResult updates the single row whose position comes back from the comment screen.
 * AlipayInfoCallback reads an "alistr" value from a JSON response and passes it to
 * startAlipayPayment, which runs the payment on a new thread.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.OrderDetailBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：订单详情
 *
 */
public class OrderDetailActivity extends BaseHeadActivity {

    /**
     * Request code that onActivityResult matches to accept a result from the comment screen; that
     * result's extras carry the position of the commented goods row.
     */
    public static final int REQUEST_CODE_COMMENT = 1234;

    /**
     * Intent extra key for the order id, read with getInt in onCreate. The launching intent must
     * carry extras, because onCreate calls getExtras() without a null check.
     */
    public static final String ORDER_ID_EXTRA = "extras_order_id";

    private static final int STATUS_CODE_ONE = 1;

    private static final int STATUS_CODE_TWO = 2;

    private static final int MODE_ONE = 1;

    private static final int MODE_TWO = 2;

    /**
     * 支付方式
     */
    private TextView payWayText;

    /**
     * 订单状态
     */
    private TextView orderStatusText;

    /**
     * 支付金额标题文本
     */
    private TextView payMoneyLabel;

    /**
     * 支付金额文本
     */
    private TextView payMoneyText;

    /**
     * 支付按钮
     */
    private Button payButton;

    /**
     * Kept so the comment receiver can fetch the same order again.
     */
    int orderId;

    /**
     * Null until the first order response is parsed. initViews checks for null, but
     * createGoodsView reads order_status directly, so rows can only be built once this is set.
     */
    OrderDetailBean order;

    /**
     * onDestroy unregisters this only when it is non-null.
     */
    private CommentSuccessReceiver commentReceiver;

    /**
     * 收货地址布局
     */
    private RelativeLayout addressLayout;

    /**
     * 收货人姓名文本
     */
    private TextView consigneeNameText;

    /**
     * 收货人手机号文本
     */
    private TextView consigneePhoneText;

    /**
     * 收货地址文本
     */
    private TextView addressDetailText;

    /**
     * 店铺名称
     */
    private TextView shopNameText;

    /**
     * 商品列表布局
     */
    private LinearLayout goodsContainer;

    /**
     * 选择优惠券按钮
     */
    private Button couponSelectButton;

    /**
     * 优惠券
     */
    private TextView couponText;

    /**
     * 选择配送方式按钮
     */
    private Button receivingWaySelectButton;

    /**
     * 配送方式
     */
    private TextView receivingWayText;

    private TextView receivingTimeText;

    /**
     * 开具发票按钮
     */
    private Button invoiceSelectButton;

    /**
     * 发票信息
     */
    private TextView invoiceText;

    /**
     * 支付方式按钮
     */
    private Button payWaySelectButton;

    Handler handler = new OrderDetailPayHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any request is built, since the ApiRequests calls and the callbacks below are
        // given this context.
        this.context = this;

        setContentView(R.layout.activity_order_detail);

        bindViews();

        setBackListener(new OrderDetailBackClickListener(this));

        setHeadTitle(getString(R.string.title_activity_order_detail));

        // The id must be read before the request below, which sends it to the server.
        orderId = getIntent().getExtras().getInt(ORDER_ID_EXTRA);

        // The response goes to OrderDetailCallback, which shows loading, parses the order and
        // fills the views.
        addRequest(ApiRequests.fetchBuyerOrderView(context, orderId, new OrderDetailCallback(context)));

        payButton.setOnClickListener(new OrderDetailPayClickListener(this));

        commentReceiver = new CommentSuccessReceiver();
        // Registered after the first request; each matching broadcast triggers another fetch of
        // the same order.
        registerReceiver(commentReceiver, new IntentFilter("cn.dorvivex.duoduomall.order.comment.success"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
    }

    /**
     * The payment string is handed to PayRunnable together with this activity, and the runnable is
     * run on its own thread rather than the main thread.
     */
    private void startAlipayPayment(String info) {

        PayRunnable payRunnable = new PayRunnable(this, info);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Does nothing while order is null. The phone field prefers the mobile number and falls back
     * to the landline when the mobile is null or empty, because TextUtils.isEmpty treats both the
     * same. Region and address are joined with no separator.
     */
    private void initViews() {
        if (order != null) {
            consigneeNameText.setText(order.contact.consignee);
            addressDetailText.setText(order.contact.region_name + order.contact.address);
            if (TextUtils.isEmpty(order.contact.phone_mob)) {
                consigneePhoneText.setText(order.contact.phone_tel);
            } else {
                consigneePhoneText.setText(order.contact.phone_mob);
            }
            shopNameText.setText(order.seller_name);
            // Cleared first so that a refetch after a comment replaces the rows instead of
            // appending to them. The loop index i becomes each row's position, which
            // onActivityResult later passes to getChildAt.
            goodsContainer.removeAllViews();
            for (int i = 0; i < order.orderitems.size(); i++) {
                goodsContainer.addView(createGoodsView(context, order.orderitems.get(i), i));
            }
            receivingWayText.setText(order.shipping);
            // The shipping fee is shown in the receiving-time view, turned into text by string
            // concatenation.
            receivingTimeText.setText("" + order.shipping_fee);
            payWayText.setText(order.payment_name);
            orderStatusText.setText(order.order_status);
            // Float.valueOf throws NumberFormatException if order_amount is not numeric text.
            payMoneyText.setText(PriceFormatter.format(Float.valueOf(order.order_amount)));
            if ("".equals(order.order_status)) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("");
            } else if ("".equals(order.order_status)) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("");
            } else {
                payButton.setVisibility(View.GONE);
            }
            invoiceText.setText(order.contact.invoice);
            // The coupon text is set only for a positive discount; otherwise it keeps its previous
            // content.
            if (order.discount > 0.0f) {
                couponText.setText(PriceFormatter.format(order.discount));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == Activity.RESULT_OK && data != null) {
            // The position matches the row index given to createGoodsView. Showing the quantity
            // and hiding the comment button reverses the layout that createGoodsView gives goods
            // that have not been commented on.
            int position = data.getExtras().getInt("extras_position");
            goodsContainer.getChildAt(position).findViewById(R.id.num).setVisibility(View.VISIBLE);
            goodsContainer.getChildAt(position).findViewById(R.id.comment).setVisibility(View.GONE);
        }
    }

    /**
     * 创建商家商品信息视图
     */
    public View createGoodsView(Context context, final OrderDetailBean.Goods goods, final int position) {
        // Inflated with no parent; the caller adds the view to goodsContainer.
        View view = View.inflate(context, R.layout.item_order_detail_goods, null);
        ImageButton photoButton = (ImageButton) view.findViewById(R.id.photo);
        TextView nameText = (TextView) view.findViewById(R.id.name);
        TextView priceText = (TextView) view.findViewById(R.id.price);
        TextView detailText = (TextView) view.findViewById(R.id.detail);
        TextView numText = (TextView) view.findViewById(R.id.num);
        Button commentButton = (Button) view.findViewById(R.id.comment);
        photoButton.setOnClickListener(new OrderDetailGoodsClickListener(this, context, goods));

        ImageLoader.display(goods.goods_image, photoButton);
        nameText.setText(goods.goods_name);
        detailText.setText(goods.specification);
        priceText.setText(PriceFormatter.format(Float.valueOf(goods.price)));
        numText.setText("" + goods.quantity);
        // Outside this status check the comment button keeps the layout's default visibility. For
        // goods with is_comment of 0 or less, the quantity becomes INVISIBLE, which keeps its
        // space, and the button gets a listener holding this row's position.
        if (order.order_status.equals("")) {
            if (goods.is_comment > 0) {
                commentButton.setVisibility(View.GONE);
            } else {
                commentButton.setVisibility(View.VISIBLE);
                numText.setVisibility(View.INVISIBLE);
                commentButton.setOnClickListener(new OrderDetailCommentClickListener(this, position, goods));
            }
        }
        return view;
    }

    /**
     * Must run after setContentView, because findViewById searches the activity's content view.
     */
    private void bindViews() {
        addressLayout = (RelativeLayout) findViewById(R.id.addressContent);
        consigneeNameText = (TextView) findViewById(R.id.addressName);
        consigneePhoneText = (TextView) findViewById(R.id.addressPhone);
        addressDetailText = (TextView) findViewById(R.id.addressDetail);
        shopNameText = (TextView) findViewById(R.id.shopName);
        goodsContainer = (LinearLayout) findViewById(R.id.goodsContent);
        couponSelectButton = (Button) findViewById(R.id.couponSelete);
        couponText = (TextView) findViewById(R.id.coupon);
        receivingWaySelectButton = (Button) findViewById(R.id.receivingWaySelete);
        receivingWayText = (TextView) findViewById(R.id.receivingWay);
        receivingTimeText = (TextView) findViewById(R.id.receivingTime);
        invoiceSelectButton = (Button) findViewById(R.id.invoiceSelete);
        invoiceText = (TextView) findViewById(R.id.invoiceDesc);
        payWaySelectButton = (Button) findViewById(R.id.payWaySelete);
        payWayText = (TextView) findViewById(R.id.payWay);
        orderStatusText = (TextView) findViewById(R.id.orderStatus);
        payMoneyLabel = (TextView) findViewById(R.id.payMoneyLabel);
        payMoneyText = (TextView) findViewById(R.id.payMoney);
        payButton = (Button) findViewById(R.id.pay);
    }

    /**
     * 评论成功接收广播
     *
     */
    class CommentSuccessReceiver extends BroadcastReceiver {

        /**
         * Checks the action again before fetching the order. The new response rebuilds every view,
         * the goods rows included, through initViews.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.dorvivex.duoduomall.order.comment.success")) {
                addRequest(ApiRequests.fetchBuyerOrderView(OrderDetailActivity.this.context, orderId, new OrderDetailCallback(OrderDetailActivity.this.context)));
            }
        }
    }

    /**
     * Shows loading when the request starts and hides it when it finishes. Each successful
     * response replaces order and redraws the views.
     */
    class OrderDetailCallback extends JsonResponseHandler {
        public OrderDetailCallback(Context context) {
            super(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoading();
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);
            // Gson leaves fields that are missing from the JSON at their Java defaults.
            order = new Gson().fromJson(response, OrderDetailBean.class);
            initViews();
        }
    }

    /**
     * 支付宝支付回调
     *
     */
    class AlipayInfoCallback extends JsonResponseHandler {
        public AlipayInfoCallback(Context context) {
            super(context);
            // The progress dialog is switched on at construction, before the request runs.
            enableProgressDialog();
        }

        @Override
        public void handleObject(JSONObject response) {
            super.handleObject(response);
            try {
                // getString throws JSONException when "alistr" is missing; the exception is caught
                // and printed, and no payment starts.
                String info = response.getString("alistr");
                Logger.debug("info:" + info);
                startAlipayPayment(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
