/*
 * Confirms an order before it is submitted. onCreate reads either a string of cart spec ids or a
 * single spec id with a quantity, then asks the server to check the order or to buy now.
 * OrderDataCallback parses the response into orderData, shows the consignee, the default payment
 * and shipping names and the goods, and computes the total. The address row opens
 * AddressListActivity in pick mode, and the chosen address comes back as JSON in onActivityResult;
 * the shipping and payment rows open choice dialogs. submitOrder needs a consignee id of 1 or
 * more, and SubmitOrderCallback broadcasts an order change, opens OrderSubmitResultActivity with
 * the raw response and finishes.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.OrderGoodsAdapter;
import cn.dorvivex.shoppingmall.adapter.OrderReviewAdapter;
import cn.dorvivex.shoppingmall.common.OrderBroadcast;
import cn.dorvivex.shoppingmall.mnbean.OrderConsigneeBean;
import cn.dorvivex.shoppingmall.mnbean.OrderDataBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 功能：确认订单
 *
 */
public class OrderSubmitActivity extends BaseHeadActivity implements View.OnClickListener, OrderReviewAdapter.OnReviewActionListener {

    /**
     * Request code for the address picker; onActivityResult parses the returned address JSON under
     * this code.
     */
    public static final int REQUEST_ADDRESS = 1023;
    /**
     * Request code for the invoice screen, started from onItemClick.
     */
    public static final int REQUEST_INVOICE = 1024;

    /**
     * String extra. When it is non-empty, onCreate checks the order with it and ignores
     * SPEC_ID_EXTRA.
     */
    public static final String SPEC_IDS_EXTRA = "extras_spec_ids";

    /**
     * Int spec id for buy-now. It is used only when SPEC_IDS_EXTRA is empty and this key is
     * present.
     */
    public static final String SPEC_ID_EXTRA = "extras_spec_id";

    /**
     * Quantity for buy-now; it defaults to 1 when absent.
     */
    public static final String NUM_EXTRA = "extras_num";

    private Button submitButton;
    private LinearLayout expressLayout, paymentLayout;
    private AlertDialog dialog;

    private ListView goodsListView;
    private View headerView, footerView;
    private String specIds;

    /**
     * The adapter's stores list holds per-store invoice type and name, which onItemClick reads and
     * onActivityResult writes by position.
     */
    private OrderReviewAdapter adapter;
    /**
     * Holds the last total formatted by updateTotal.
     */
    private String totalPriceText;
    private OrderGoodsAdapter goodsAdapter;

    /**
     * Null until OrderDataCallback parses the first response. The shipping and payment rows get
     * their click listener only in showExpress and showPayment, after their lists are found
     * non-empty, so onClick sees filled lists.
     */
    OrderDataBean orderData;
    private RelativeLayout addressLayout;
    private TextView consigneeNameText;
    private TextView consigneePhoneText;
    private TextView addressDetailText;
    private Button addAddressButton;
    private TextView payMoneyText;
    /**
     * 0 means no address has been chosen yet; submitOrder refuses any id below 1.
     */
    private int consigneeId = 0;

    /**
     * Index into shipping_list. It starts at 0, matching the first entry that showExpress
     * displays, and submitOrder reads it.
     */
    int shippingIndex = 0;
    /**
     * Index into payment_list. It starts at 0, matching the first entry that showPayment displays.
     */
    int paymentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // getExtras() returns null when the intent has no extras, and getString then throws.
        // finish() does not stop onCreate, so setup continues with specIds null; no request is
        // sent unless SPEC_ID_EXTRA is present.
        try {
            specIds = getIntent().getExtras().getString(SPEC_IDS_EXTRA);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("", context);
            finish();
        }
        setContentView(R.layout.activity_order_submit);

        // Inflated before the find methods and initViews, because those look up and wire views
        // inside the header and footer.
        headerView = View.inflate(context, R.layout.head_order_review, null);
        footerView = View.inflate(context, R.layout.foot_order_review, null);

        findFooterViews();
        findAddressViews();

        initViews();

        goodsListView = (ListView) findViewById(R.id.list);
        // The header and footer are added before setAdapter, which older platform versions
        // require.
        goodsListView.addFooterView(footerView);
        goodsListView.addHeaderView(headerView);
        goodsAdapter = new OrderGoodsAdapter(getApplication());
        adapter = new OrderReviewAdapter(context, this);
        goodsListView.setAdapter(goodsAdapter);

        setHeadTitle(getString(R.string.title_activity_order_submit));
        setBackListener(new OrderSubmitBackListener(this));

        Logger.info("specIds:" + specIds);
        // Example: with specIds set, only checkOrder is sent. With specIds empty and only a spec
        // id extra present, buyNow is sent with the quantity or 1.
        if (!TextUtils.isEmpty(specIds)) {
            addRequest(ApiRequests.checkOrder(context, specIds, new OrderDataCallback(context)));
        } else if (getIntent().hasExtra(SPEC_ID_EXTRA)) {
            addRequest(ApiRequests.buyNow(context, getIntent().getIntExtra(SPEC_ID_EXTRA, 0), getIntent().getIntExtra(NUM_EXTRA, 1), new OrderDataCallback(context)));
        }
    }

    private void initViews() {
        submitButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    /**
     * Does nothing until orderData and its goods list exist. The rec_ids are joined with commas
     * and the trailing comma is cut off. Example: rec_ids 11 and 12 give "11,12," and then
     * "11,12".
     */
    private void submitOrder() {
        if (orderData != null && orderData.goods_list != null) {
            if (consigneeId < 1) {
                ToastUtil.show("请选择收货地址", context);
            } else {
                String rec_ids = "";
                for (int i = 0; i < orderData.goods_list.size(); i++) {
                    rec_ids += orderData.goods_list.get(i).rec_id + ",";
                }
                rec_ids = rec_ids.substring(0, rec_ids.length() - 1);
                // A shipping or payment id is sent as "" when its list is null or empty; otherwise
                // the entry at the selected index is used.
                ApiRequests.finishOrderFlow(context, consigneeId,
                        orderData.shipping_list == null || orderData.shipping_list.isEmpty() ? "" : orderData.shipping_list.get(shippingIndex).shipping_id,
                        orderData.payment_list == null || orderData.payment_list.isEmpty() ? "" : orderData.payment_list.get(paymentIndex).pay_id,
                        rec_ids, "", new SubmitOrderCallback(context));

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The address row and the add-address button both open the address list in pick mode
            // under REQUEST_ADDRESS.
            case R.id.addressContent:
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("extras_mode", AddressListActivity.MODE_PICK);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.ll_order_express:
                // Names are copied in list order, so the index picked in the dialog maps straight
                // to a shipping_list entry.
                String[] shipping = new String[orderData.shipping_list.size()];
                for (int i = 0; i < orderData.shipping_list.size(); i++) {
                    shipping[i] = orderData.shipping_list.get(i).shipping_name;
                }
                dialog = new AlertDialog.Builder(context).setTitle(getString(R.string.text_express_method))
                        .setItems(shipping, new OrderSubmitShippingChooser(this)).create();
                dialog.show();
                break;
            case R.id.ll_order_pay:
                // Same as shipping: the dialog index maps to a payment_list entry.
                String[] payment = new String[orderData.payment_list.size()];
                for (int i = 0; i < orderData.payment_list.size(); i++) {
                    payment[i] = orderData.payment_list.get(i).pay_name;
                }
                dialog = new AlertDialog.Builder(context).setTitle(getString(R.string.text_payment_method))
                        .setItems(payment, new OrderSubmitPaymentChooser(this)).create();
                dialog.show();
                break;
            case R.id.submitOrder:
                submitOrder();
                break;
            case R.id.addAddress:
                Intent intent1 = new Intent(context, AddressListActivity.class);
                intent1.putExtra("extras_mode", AddressListActivity.MODE_PICK);
                startActivityForResult(intent1, REQUEST_ADDRESS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            String addressJson = data.getExtras().getString("extras_address");

            // The picked address arrives as JSON and is parsed into the same bean type the order
            // response uses for its consignee.
            OrderConsigneeBean consignee = new Gson().fromJson(addressJson, OrderConsigneeBean.class);
            showConsignee(consignee);
        }
        // The position indexes adapter.stores. The invoice name is replaced only when a non-empty
        // one comes back, while the invoice type is always overwritten.
        if (requestCode == REQUEST_INVOICE && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getExtras().getInt("extras_position");
            int mode = data.getExtras().getInt("extras_type");

            String name = data.hasExtra("extras_name") ? data.getExtras().getString("extras_name") : "";
            if (!TextUtils.isEmpty(name)) {
                adapter.stores.get(position).invoice_name = name;
            }
            adapter.stores.get(position).invoice_type = mode;
            adapter.notifyDataSetInvalidated();
        }

    }

    /**
     * The selected position is not used; the whole total is recomputed.
     */
    @Override
    public void onCouponSelected(int position) {
        updateTotal();
    }

    @Override
    public void onShippingMethodSelected(int position) {
        updateTotal();
    }

    /**
     * Passes the store's current invoice type, name and position, so the returned result can be
     * written back to the same store.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("extras_type", adapter.stores.get(position).invoice_type);
        intent.putExtra("extras_name", adapter.stores.get(position).invoice_name);
        intent.putExtra("extras_position", position);
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    /**
     * 更新商品总金额
     */
    private void updateTotal() {
        if (orderData.goods_list != null && orderData.goods_list.size() > 0) {
            float total = 0.0f;
            for (int j = 0; j < orderData.goods_list.size(); j++) {
                float price = orderData.goods_list.get(j).goods_price;

                total += orderData.goods_list.get(j).goods_number * price;
            }

            payMoneyText.setText(PriceFormatter.format(total));
            totalPriceText = PriceFormatter.format(total);
        }
    }

    /**
     * Stores the id that submitOrder requires, then swaps the add button for the address block.
     * The address parts, from country to street, are joined with no separator.
     */
    private void showConsignee(OrderConsigneeBean consignee) {
        consigneeId = consignee.id;
        addAddressButton.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        consigneeNameText.setText(consignee.consignee);
        consigneePhoneText.setText(consignee.tel);
        addressDetailText.setText(consignee.country_name + consignee.province_name + consignee.city_name
                + consignee.district_name + consignee.address);
    }

    /**
     * These views are looked up in headerView, not in the activity's content view.
     */
    private void findAddressViews() {
        addressLayout = (RelativeLayout) headerView.findViewById(R.id.addressContent);
        consigneeNameText = (TextView) headerView.findViewById(R.id.addressName);
        consigneePhoneText = (TextView) headerView.findViewById(R.id.addressPhone);
        addressDetailText = (TextView) headerView.findViewById(R.id.addressDetail);
        addAddressButton = (Button) headerView.findViewById(R.id.addAddress);
    }

    /**
     * These views are looked up in footerView. The two name views are assigned here even though
     * their fields are declared further down.
     */
    private void findFooterViews() {
        payMoneyText = (TextView) footerView.findViewById(R.id.payMoney);
        submitButton = (Button) footerView.findViewById(R.id.submitOrder);
        expressLayout = (LinearLayout) footerView.findViewById(R.id.ll_order_express);
        paymentLayout = (LinearLayout) footerView.findViewById(R.id.ll_order_pay);
        paymentNameText = (TextView) footerView.findViewById(R.id.tv_order_pay);
        expressNameText = (TextView) footerView.findViewById(R.id.tv_order_express);
    }

    TextView paymentNameText;
    TextView expressNameText;

    /**
     * Callers must first check that shipping_list is non-empty. The row becomes clickable only
     * here, so its dialog always has entries.
     */
    private void showExpress() {
        expressNameText.setText(orderData.shipping_list.get(0).shipping_name);
        expressLayout.setOnClickListener(this);
    }

    /**
     * Same precondition as showExpress, for payment_list.
     */
    private void showPayment() {
        paymentNameText.setText(orderData.payment_list.get(0).pay_name);
        paymentLayout.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog while the order is checked. The overrides other than handleString
     * only delegate to the superclass.
     */
    class OrderDataCallback extends JsonResponseHandler {
        public OrderDataCallback(Context context) {
            super(context);
            enableProgressDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void showError(String message) {
            super.showError(message);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);

            orderData = new Gson().fromJson(response, OrderDataBean.class);

            Logger.info(orderData.toString());
            // With no consignee in the response, only the add-address button is shown, and
            // consigneeId stays 0 until an address is picked.
            if (orderData.consignee == null) {
                addAddressButton.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            } else {
                showConsignee(orderData.consignee);
            }


            if (orderData.payment_list != null && orderData.payment_list.size() > 0) {
                showPayment();
            } else {
                // With an empty list a fallback label is shown and the row gets no click listener.
                paymentNameText.setText(getString(R.string.ordinary_alipay));
            }
            if (orderData.shipping_list != null && orderData.shipping_list.size() > 0) {
                showExpress();
            } else {
                expressNameText.setText(getString(R.string.ordinary_xpress));
            }
            if (orderData.goods_list != null && orderData.goods_list.size() > 0) {
                // The adapter's goods field is replaced with the response list itself before it is
                // refreshed.
                goodsAdapter.goods = orderData.goods_list;
                goodsAdapter.notifyDataSetChanged();
            }
            updateTotal();
        }


    }

    /**
     * Shows loading while its request runs. Any error is logged and closes this activity.
     */
    class SubmitFailureCallback extends JsonResponseHandler {
        public SubmitFailureCallback(Context context) {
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
        public void showError(String message) {
            super.showError(message);
            Log.e("msg", message);
            finish();
        }

        @Override
        public void handleObject(JSONObject response) {
            super.handleObject(response);
        }
    }

    /**
     * Its progress dialog cannot be cancelled while the order is being submitted.
     */
    class SubmitOrderCallback extends JsonResponseHandler {
        public SubmitOrderCallback(Context context) {
            super(context);
            enableProgressDialog();
            setCancelable(false);
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);

            Log.e("", response);

            // Other screens are told the orders changed before this one closes.
            OrderBroadcast.sendChangeBroadcast(OrderSubmitActivity.this.context);

            Intent intent = new Intent(OrderSubmitActivity.this.context, OrderSubmitResultActivity.class);
            // The raw response string is passed on; OrderSubmitResultActivity parses it itself.
            intent.putExtra(OrderSubmitResultActivity.EXTRA_RESULT, response);
            startActivity(intent);

            // Finishing means Back from the result screen does not return to this confirmation
            // screen.
            finish();
        }
    }
}
