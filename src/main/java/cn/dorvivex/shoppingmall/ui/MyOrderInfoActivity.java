/*
 * Shows one order's details. onCreate reads the order id and a list position from the intent, and
 * each resume fetches the order and fills the views from the parsed MyOrderInfoBean. findViews
 * must run in onCreate before any response arrives, because initViews writes into the views it
 * binds. The goods rows are added only on the first load, guarded by goodsNotAdded, while the
 * other fields are rewritten each time. Orders with status 待付款 show a cancel button;
 * CancelOrderCallback handles a successful cancel by updating the shared waiting-payment list and
 * closing the screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.MyOrderInfoBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.MnWaitPayFragment;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

public class MyOrderInfoActivity extends BaseHeadActivity {
    private TextView orderSnView;
    private TextView orderStatusView;
    private TextView timeView;
    private TextView usernameView;
    private TextView phoneView;
    private TextView addressView;
    private LinearLayout goodsContainer;
    private TextView payTextView;
    private TextView allPayView;
    private Button cancelButton;
    /**
     * Read from the "postiion" extra; the sender must use the same key spelling.
     */
    private String position;
    String orderId;
    private MyOrderInfoBean orderInfo;
    /**
     * Cleared after the first fill, so a refetch on a later resume does not append the goods rows
     * a second time.
     */
    private boolean goodsNotAdded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        setHeadTitle("订单详情");
        setBackListener(new MyOrderInfoBackClickListener(this));
        // If reading the extras or binding the views throws, a toast is shown and the screen stays
        // open.
        try {
            orderId = getIntent().getStringExtra("order_id");
            position = getIntent().getStringExtra("postiion");
            Logger.log("order_id=" + orderId);
            Logger.log("postiion=" + position);
            findViews();
        } catch (Exception e) {
            ToastUtil.show("订单ID有误", context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status and totals are refreshed whenever the screen comes
        // back to the front.
        ApiRequests.fetchOrderInfo(context, orderId, new OrderInfoCallback(context));
    }

    class OrderInfoCallback extends JsonResponseHandler {
        public OrderInfoCallback(Context context) {
            super(context);
            withMessage("请稍后...");
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            // The whole response is parsed as one MyOrderInfoBean, which replaces the previous one
            // before the views are redrawn.
            orderInfo = new com.google.gson.Gson().fromJson(content, MyOrderInfoBean.class);
            initViews();
        }
    }

    private void initViews() {
        // Nothing is written until a response has been parsed.
        if (orderInfo != null) {
            orderSnView.setText(orderInfo.order_sn);
            // An empty or null status is shown as 已取消 on a grey background; any other status is
            // shown exactly as received.
            if (TextUtils.isEmpty(orderInfo.order_status)) {
                orderStatusView.setText("已取消");
                orderStatusView.setBackgroundColor(Color.GRAY);
            }else {
                orderStatusView.setText(orderInfo.order_status);
            }
            timeView.setText(orderInfo.formated_add_time);
            usernameView.setText(orderInfo.consignee);
            phoneView.setText(orderInfo.tel);
            // The address is built as country-province-city-district, followed by a space and the
            // street line.
            addressView.setText(orderInfo.country_name + "-"
                    + orderInfo.province_name + "-" + orderInfo.city_name + "-"
                    + orderInfo.district_name + " " + orderInfo.address
            );
            // Orders whose buy_type is 积分兑换 hide the pay label and show the points amount followed
            // by " 积分"; all other orders show total_fee.
            if(!"积分兑换".equals(orderInfo.buy_type)){
                allPayView.setText(orderInfo.total_fee);
            }else {
                payTextView.setVisibility(View.INVISIBLE);
                allPayView.setText(orderInfo.integral+" 积分");
            }
            // Only status 待付款 makes the cancel button visible; this method never hides it.
            if ("待付款".equals(orderInfo.order_status)) {
                cancelButton.setVisibility(View.VISIBLE);
            }
            // Each goods item becomes one inflated row appended to goodsContainer, in list order.
            if (goodsNotAdded) {
                for (int i = 0; i < orderInfo.goods_list.size(); i++) {
                    goodsContainer.addView(createGoodsView(context, orderInfo.goods_list.get(i)));
                }
                goodsNotAdded = false;
            }
        }
    }

    /**
     * 创建商品条目信息
     */
    public View createGoodsView(Context context, MyOrderInfoBean.Goods goods) {
        // Inflated without a parent and returned, so the caller adds the row to goodsContainer.
        // Tapping the row's layout goes to OrderGoodsClickListener with this goods item.
        View view = View.inflate(context, R.layout.item_order_goods, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView priceView = (TextView) view.findViewById(R.id.price);
        TextView detailView = (TextView) view.findViewById(R.id.detail);
        TextView numView = (TextView) view.findViewById(R.id.num);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        layout.setOnClickListener(new OrderGoodsClickListener(this, context, goods));

        ImageLoader.display(goods.img.small, photoView);
        nameView.setText(goods.name);
        // The detail line is hidden, and price and quantity get fixed prefixes, for example
        // "数量：2".
        detailView.setVisibility(View.GONE);
        priceView.setText("￥：" + goods.formated_shop_price);
        numView.setText("数量：" + goods.goods_number);

        return view;
    }

    private void findViews() {
        orderSnView = (TextView) findViewById(R.id.order_sn);
        orderStatusView = (TextView) findViewById(R.id.order_status);
        timeView = (TextView) findViewById(R.id.time);
        usernameView = (TextView) findViewById(R.id.username);
        phoneView = (TextView) findViewById(R.id.phonenumber);
        addressView = (TextView) findViewById(R.id.address);
        goodsContainer = (LinearLayout) findViewById(R.id.goodsContent);
        payTextView = (TextView) findViewById(R.id.text);
        allPayView = (TextView) findViewById(R.id.allpay);
        cancelButton = (Button) findViewById(R.id.cancel);
        // The cancel button is wired here, before initViews may make it visible.
        cancelButton.setOnClickListener(new CancelOrderClickListener(this));
    }

    /**
     * Handles the reply to a cancel request; it shows a progress message while the request runs.
     */
    class CancelOrderCallback extends JsonResponseHandler {

        public CancelOrderCallback(Context context) {
            super(context);
            withMessage("正在取消订单,请稍后...");
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            ToastUtil.show("取消订单成功!", MyOrderInfoActivity.this.context);
            // Updates the static adapter of MnWaitPayFragment using the position passed in the
            // intent, refreshes it, then closes this screen.
            MnWaitPayFragment.adapter.orders.remove(position);
            MnWaitPayFragment.adapter.notifyDataSetChanged();
            MyOrderInfoActivity.this.finish();
        }
    }
}
