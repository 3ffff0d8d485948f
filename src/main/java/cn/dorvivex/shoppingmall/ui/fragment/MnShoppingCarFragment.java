/*
 * Shows the signed-in user's cart, keeps a running total of the selected items, and lets the user
 * either check out or delete them. The layout is inflated once and reused. On each resume,
 * ShoppingCartCallback receives the cart, replaces the adapter's list, and then selects every
 * item. The checkbox, total label and adapter sit in static fields so the static helpers can
 * update them, and each first inflation overwrites them. Mode 0 shows the checkout controls and
 * mode 1 the delete control, and the title button switches between them.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.ShoppingCartAdapter;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.mnbean.ShoppingCartBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.push.MyReceiver;
import cn.dorvivex.shoppingmall.ui.OrderSubmitActivity;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MnShoppingCarFragment extends BaseHeadFragment implements View.OnClickListener, ShoppingCartAdapter.CartUpdateListener {
    private View rootView;

    public static boolean loaded = false;

    /**
     * Request code passed when submitOrder launches OrderSubmitActivity.
     */
    public static final int SUBMIT_REQUEST_CODE = 1123;

    private Button submitButton, deleteButton;

    private ListView cartList;
    /**
     * Static, like totalPriceView and cartAdapter, so toggleAllItems and updateTotalPrice can
     * reach them without an instance; each first inflation in onCreateView sets them again.
     */
    public static CheckBox selectAllBox;
    public static TextView totalPriceView;

    private List<ShoppingCartBean.ShoppingCartGoodsListBean> goodsList;

    public static ShoppingCartAdapter cartAdapter;
    private Intent submitIntent;
    private MyReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A reused layout is first detached from its old parent, since Android refuses to add a
        // view that already has one. Listeners, adapter and receiver are set up only on the first
        // pass.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            receiver = new MyReceiver();
            // Registered once per fragment instance, and matched by the unregister in onDestroy.
            getActivity().registerReceiver(receiver,
                    new IntentFilter("cn.dorvivex.shoppingmaill.aciton.shopcart.local_submit"));
            rootView = inflater.inflate(R.layout.fragment_main_shopcart, container, false);
            rootView = addContentView(rootView);

            bindViews(rootView);
            bindListeners();
            setTitle("购物车");
            setRightButton("编辑", new MnShoppingCarEditListener(this));

            cartAdapter = new ShoppingCartAdapter(getActivity(), this);

            View blankView = new View(getActivity());
            blankView.setMinimumHeight((int) DensityUtil.dpToPx(64, getActivity()));
            cartList.setAdapter(cartAdapter);
            return rootView;
        }
        return rootView;
    }

    private void bindViews(View view) {
        cartList = (ListView) view.findViewById(R.id.shopcartList);

        selectAllBox = (CheckBox) view.findViewById(R.id.allSelect);
        totalPriceView = (TextView) view.findViewById(R.id.allPrice);
        submitButton = (Button) view.findViewById(R.id.submitOrder);

        deleteButton = (Button) view.findViewById(R.id.btn_shopcar_delete);
    }

    private void bindListeners() {

        submitButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(new MnShoppingCarSelectAllListener(this));
        deleteButton.setOnClickListener(this);
    }

    /**
     * Copies the select-all box's current state onto every item, then redraws the list and
     * recomputes the total; a null list leaves everything, the total included, untouched.
     */
    public static void toggleAllItems() {
        boolean isChecked = selectAllBox.isChecked();
        if (cartAdapter.goodsList != null) {
            for (int i = 0; i < cartAdapter.goodsList.size(); i++) {
                cartAdapter.goodsList.get(i).isSelect = isChecked;
            }
            cartAdapter.notifyDataSetChanged();
            updateTotalPrice();
        }
    }

    /**
     * Ends a load of the cart: every item starts selected. Checking the box and then calling
     * toggleAllItems spreads that to each item and recomputes the total.
     */
    public static void selectAllItems() {
        selectAllBox.setChecked(true);
        toggleAllItems();
    }

    /**
     * 更新合计总价格
     */
    public static void updateTotalPrice() {
        // Only selected rows count. Example: selected rows priced 12.5 × 2 and 3.0 × 1 give
        // totalPrice 28.0 and total_num 3, shown as "合计：" plus the formatted 28.0 and "共3件" on a
        // second line. A null or empty list shows the formatted zero and 0 items.
        float totalPrice = 0;
        int total_num = 0;//选中的商品数量
        if (cartAdapter.goodsList != null) {
            for (int i = 0; i < cartAdapter.goodsList.size(); i++) {
                if (cartAdapter.goodsList.get(i).isSelect) {
                    float number = cartAdapter.goodsList.get(i).goods_number;
                    totalPrice += cartAdapter.goodsList.get(i).goods_price * number;
                    total_num += cartAdapter.goodsList.get(i).goods_number;
                }
            }
        }
        totalPriceView.setText("合计：" + PriceFormatter.format(totalPrice)
                + "\n共" + total_num + "件");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitOrder:
                submitOrder();
                break;

            case R.id.btn_shopcar_delete:
                // Deletes every selected row by rec_id, but only for a signed-in user with a
                // non-empty list; if no row is selected, the request still goes out with an empty
                // id list.
                if (UserManager.isLoggedIn() && cartAdapter.goodsList != null && cartAdapter.goodsList.size() > 0) {
                    List<String> ids = new ArrayList<String>();
                    for (int i = 0; i < cartAdapter.goodsList.size(); i++) {
                        if (cartAdapter.goodsList.get(i).isSelect) {
                            ids.add(cartAdapter.goodsList.get(i).rec_id + "");
                        }
                    }
                    deleteItems(ids);
                }
                break;
        }
    }

    private void submitOrder() {
        // Proceeds only when checkLogin returns true. Selected rec_ids are joined with a trailing
        // comma that is then cut off, so ids 5 and 9 give "5,9," and then "5,9". With nothing
        // selected the string stays empty and a toast asks the user to choose goods instead.
        if (UserManager.checkLogin(getActivity())) {
            //选中的商品
            String spec_ids = "";
            for (int i = 0; i < cartAdapter.goodsList.size(); i++) {
                if (cartAdapter.goodsList.get(i).isSelect) {
                    spec_ids += cartAdapter.goodsList.get(i).rec_id + ",";
                }
            }
            if (!TextUtils.isEmpty(spec_ids)) {
                spec_ids = spec_ids.substring(0, spec_ids.length() - 1);
                submitIntent = new Intent(getActivity(), OrderSubmitActivity.class);
                submitIntent.putExtra("extras_spec_ids", spec_ids);
                startActivityForResult(submitIntent, SUBMIT_REQUEST_CODE);
            } else {
                ToastUtil.show("请选择商品", getActivity());
            }
        }
    }

    private void deleteItems(List<String> ids) {
        ApiRequests.deleteCartItems(getActivity(), ids, new MnShoppingCarRequestCallback(this, getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so the analytics SDK can time the cart page.
        MobclickAgent.onPageStart("购物车");
        // A signed-out user gets no request, so the list keeps whatever it last held.
        if (UserManager.isLoggedIn()) {
            loadCart();
        }
        // Back to mode 0 (checkout). The list is still empty here on the first visit (it loads
        // afterwards), where toggleEditMode would leave mode 1 behind a "编辑" button.
        resetEditMode();
        loaded = true;
    }

    /**
     * 加载购物车中的东西
     */
    final void loadCart() {
        ApiRequests.fetchCartList(getActivity(), new ShoppingCartCallback(getActivity()));
    }

    /**
     * Flips between mode 0 and mode 1 only when the list has rows; an empty list keeps its mode.
     * The adapter is redrawn in every case so rows follow the current mode. INVISIBLE, unlike
     * GONE, keeps the total's space in the layout.
     */
    final void toggleEditMode() {
        if (cartAdapter.goodsList.size() > 0) {
            if (cartAdapter.mode == 0) {
                cartAdapter.mode = 1;
                submitButton.setVisibility(View.GONE);
                totalPriceView.setVisibility(View.INVISIBLE);

                deleteButton.setVisibility(View.VISIBLE);
                getRightButton().setText("完成");
            } else {
                cartAdapter.mode = 0;
                submitButton.setVisibility(View.VISIBLE);
                totalPriceView.setVisibility(View.VISIBLE);

                deleteButton.setVisibility(View.GONE);
                getRightButton().setText("编辑");
            }
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike toggleEditMode, forces mode 0 and the checkout controls whatever the list holds.
     */
    private void resetEditMode() {
        cartAdapter.mode = 0;
        submitButton.setVisibility(View.VISIBLE);
        totalPriceView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        getRightButton().setText("编辑");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is set only on the first inflation, so this undoes exactly that registration.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车");
    }

    @Override
    public void onCartChanged() {
        updateTotalPrice();
        boolean checked = true;
        if (cartAdapter.goodsList != null) {
            for (int i = 0; i < cartAdapter.goodsList.size(); i++) {
                if (!cartAdapter.goodsList.get(i).isSelect) {
                    checked = false;
                    break;
                }
            }
        }
        selectAllBox.setChecked(checked);
    }

    /**
     * 购物车列表
     */
    class ShoppingCartCallback extends JsonResponseHandler {

        /**
         * Turns on the handler's progress dialog for the cart request.
         */
        public ShoppingCartCallback(Context context) {
            super(context);
            enableProgressDialog();
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ShoppingCartBean data = gson.fromJson(content, ShoppingCartBean.class);

            // The server's goods are copied into a fresh list, the adapter's old list is emptied,
            // and the adapter is pointed at the new one before redrawing.
            goodsList = new ArrayList<ShoppingCartBean.ShoppingCartGoodsListBean>();
            goodsList.addAll(data.goods_list);

            cartAdapter.goodsList.clear();
            cartAdapter.goodsList = goodsList;
            cartAdapter.notifyDataSetChanged();
            updateTotalPrice();

            // An empty cart leaves edit mode here, because toggleEditMode will not switch back
            // once there are no rows.
            if (cartAdapter.goodsList.size() <= 0) {
                resetEditMode();//购物车删空了，返回非编辑模式
            }
            // After every load all items start selected.
            selectAllItems();
        }

    }
}
