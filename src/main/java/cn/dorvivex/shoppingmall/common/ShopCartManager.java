/*
 * Manages the cart count and a guest cart kept as JSON in shared preferences under
 * "location_shopcart", with the count under "shopcat_number". The guest cart is a list of
 * per-store ShopCartBean groups, each with its own goods list and running quantity and amount.
 * Every mutator loads the whole list fresh, edits it, writes it back with a synchronous commit and
 * adjusts the saved count, so no copy stays in memory between calls. submitLocalCart starts one
 * upload per stored item, and CartSubmitHandler removes an item locally once the server reply has
 * done set to true.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean;
import cn.dorvivex.shoppingmall.bean.ShopCartBean;
import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.shopcart.PostLocalShopCartService;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartManager {
    /**
     * The three actions are sent as bare intents with no extras, so receivers must reload the cart
     * or count themselves.
     */
    public static final String ACTION_CART_CHANGE = "cn.dorvivex.shoppingmaill.aciton.shopcart.change";
    public static final String ACTION_LOCAL_SUBMIT = "cn.dorvivex.shoppingmaill.aciton.shopcart.local_submit";
    public static final String ACTION_COUNT_CHANGE = "cn.dorvivex.shoppingmaill.aciton.shopcart.count.change";

    public static void sendCartChangeBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_CART_CHANGE));
    }

    public static void sendLocalSubmitBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_LOCAL_SUBMIT));
    }

    public static void sendCountChangeBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_COUNT_CHANGE));
    }

    /**
     * Logged-in users get the saved count; guests get a sum over the stored cart, e.g. groups
     * holding items of 2 and 3 give 5.
     */
    public static int getCartCount(){
        if (UserManager.isLoggedIn()){
            return MyApplication.getPreferences().getInt("shopcat_number", 0);
        }else {
            return countGoods(loadLocalCart());
        }
    }

    public static void saveCartCount(int count){
        MyApplication.getPreferences().edit().putInt("shopcat_number", count).commit();
    }

    /**
     * Builds a one-item store group for the chosen spec. If no spec matches specId, specBean stays
     * null and the price read below throws the declared NullPointerException.
     */
    public static ShopCartBean buildCartBean(GoodsDetailBean productDetail, int specId, int quantity) throws NullPointerException{
        ShopCartBean shopCartBean = new ShopCartBean();
        shopCartBean.store_id = productDetail.store.store_id;
        shopCartBean.store_name = productDetail.store.store_name;
        shopCartBean.store_logo = productDetail.store.store_logo;
        List<GoodsDetailBean.Spec> spec = productDetail.goods.spec;
        GoodsDetailBean.Spec specBean = null;
        for (int i = 0; i < spec.size(); i++) {
            if (specId == spec.get(i).spec_id){
                specBean = spec.get(i);
                break;
            }
        }
        // Amount is unit price times quantity, e.g. 12.5 × 3 = 37.5.
        shopCartBean.amount = specBean.price*quantity;
        shopCartBean.quantity = quantity;
        ShopCartGoodsBean shopCartGoodsBean = new ShopCartGoodsBean();
        shopCartGoodsBean.store_id = productDetail.store.store_id;
        shopCartGoodsBean.goods_id = productDetail.goods.goods_id;
        shopCartGoodsBean.cart_id = 0;
        shopCartGoodsBean.spec_id = specBean.spec_id;
        shopCartGoodsBean.goods_number = quantity;
        shopCartGoodsBean.stock = specBean.stock;
        shopCartGoodsBean.goods_name = productDetail.goods.goods_name;
        // Label format is "name1:value1 name2:value2", joined by a single space.
        shopCartGoodsBean.goods_attr = productDetail.goods.spec_name_1+":"+specBean.spec_1+" "+productDetail.goods.spec_name_2+":"+specBean.spec_2;
        shopCartGoodsBean.cover = productDetail.goods.default_image;
        shopCartGoodsBean.price = specBean.price;
        shopCartGoodsBean.spec_name_1 = productDetail.goods.spec_name_1;
        shopCartGoodsBean.spec_name_2 = productDetail.goods.spec_name_2;
        shopCartBean.goods = new ArrayList<>();
        shopCartBean.goods.add(shopCartGoodsBean);
        return shopCartBean;
    }

    /**
     * A missing or empty saved string yields a new empty list. Otherwise Gson parses it using
     * ShopCartListToken's list type, and each call returns a separate list.
     */
    public static List<ShopCartBean> loadLocalCart(){
        String shopcartstr = MyApplication.getPreferences().getString("location_shopcart", "");
        List<ShopCartBean> lists;
        if (!TextUtils.isEmpty(shopcartstr)){
            lists = new Gson().fromJson(shopcartstr, new ShopCartListToken().getType());
        }else {
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * Merges a bean from buildCartBean into the stored cart and reads only goods.get(0), so the
     * bean needs at least one goods entry.
     */
    public static void addToLocalCart(ShopCartBean shopCartBean){
        boolean isHasSameStore = false;
        List<ShopCartBean> lists = loadLocalCart();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).store_id == shopCartBean.store_id){
                boolean isHasSamegoods = false;
                for (int j = 0; j < lists.get(i).goods.size(); j++) {
                    // Same spec in the same store: the number is added, and the amount grows by
                    // number times the stored price, e.g. 2 × 10 adds 20.
                    if (shopCartBean.goods.get(0).spec_id == lists.get(i).goods.get(j).spec_id){
                        isHasSamegoods = true;
                        lists.get(i).goods.get(j).goods_number += shopCartBean.goods.get(0).goods_number;
                        lists.get(i).quantity += shopCartBean.goods.get(0).goods_number;
                        lists.get(i).amount += shopCartBean.goods.get(0).goods_number*lists.get(i).goods.get(j).price;
                        break;
                    }
                }
                // A new spec in a known store is appended, and the group takes the bean's own
                // quantity and amount.
                if (!isHasSamegoods){
                    lists.get(i).goods.add(shopCartBean.goods.get(0));
                    lists.get(i).quantity += shopCartBean.quantity;
                    lists.get(i).amount += shopCartBean.amount;
                }
                isHasSameStore = true;
                break;
            }
        }
        if (!isHasSameStore){
            lists.add(shopCartBean);
        }
        // This runs before the write below, so for a guest getCartCount still counts the old
        // stored list and the result is old total plus the added quantity.
        saveCartCount(getCartCount()+shopCartBean.quantity);
        MyApplication.getPreferences().edit().putString("location_shopcart", new Gson().toJson(lists)).commit();
    }

    /**
     * Removes the first item with this spec_id, drops its store group once the group is empty, and
     * otherwise subtracts the item's number and number × price, e.g. 3 × 4 removes 12. With no
     * match, the list is rewritten unchanged and the count is left alone.
     */
    public static void removeFromLocalCart(int spec_id){
        boolean isRemoved = false;
        List<ShopCartBean> lists = loadLocalCart();
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).goods.size(); j++) {
                if (lists.get(i).goods.get(j).spec_id == spec_id){
                    int number = lists.get(i).goods.get(j).goods_number;
                    float price = lists.get(i).goods.get(j).price;
                    Logger.debug("removeLocalShopcart: "+new Gson().toJson(lists.get(i)));
                    lists.get(i).goods.remove(j);
                    if (lists.get(i).goods.size() <= 0){
                        lists.remove(i);
                    }else {
                        lists.get(i).quantity -= number;
                        lists.get(i).amount -= number*price;
                    }
                    // As in addToLocalCart, the count is taken before the new list is written, so
                    // a guest's total still includes the removed item when the number is
                    // subtracted.
                    saveCartCount(getCartCount()-number);
                    isRemoved = true;
                    break;
                }
            }
            // Leaves the outer loop at once, since the group at index i may just have been
            // removed.
            if (isRemoved) break;
        }
        MyApplication.getPreferences().edit().putString("location_shopcart", new Gson().toJson(lists)).commit();
    }

    /**
     * quantity is a delta: a negative value lowers the item number, the group quantity and the
     * amount, e.g. -1 at price 5 takes 5 off. A delta of 0 rewrites the list unchanged.
     */
    public static void changeLocalQuantity(int specId, int quantity){
        boolean isRemoved = false;
        List<ShopCartBean> lists = loadLocalCart();
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).goods.size(); j++) {
                if (lists.get(i).goods.get(j).spec_id == specId){
                    float price = lists.get(i).goods.get(j).price;
                    lists.get(i).goods.get(j).goods_number += quantity;
                    lists.get(i).quantity += quantity;
                    lists.get(i).amount += (quantity*price);
                    saveCartCount(getCartCount()+quantity);
                    isRemoved = true;
                    break;
                }
            }
            if (isRemoved) break;
        }
        MyApplication.getPreferences().edit().putString("location_shopcart", new Gson().toJson(lists)).commit();
    }

    /**
     * Replaces the whole stored cart and leaves the saved count untouched.
     */
    public static void saveLocalCart(List<ShopCartBean> locallist){
        MyApplication.getPreferences().edit().putString("location_shopcart", new Gson().toJson(locallist)).commit();
    }

    /**
     * Counts item goods_number values only; the groups' own quantity fields are not used.
     */
    public static int countGoods(List<ShopCartBean> locallist){
        int count = 0;
        for (int i = 0; i < locallist.size(); i++) {
            for (int j = 0; j < locallist.get(i).goods.size(); j++) {
                count += locallist.get(i).goods.get(j).goods_number;
            }
        }
        return count;
    }

    /**
     * Starts one PostLocalShopCartService per stored item with the user token, spec id and number;
     * the local cart itself is not cleared here.
     */
    public static void submitLocalCart(Context context) {
        List<ShopCartBean> buffer = loadLocalCart();
        UserBean userBean = UserManager.getUser();
        if (buffer != null){
            for (int i = 0; i < buffer.size(); i++) {
                if (buffer.get(i).goods != null){
                    for (int j = 0; j < buffer.get(i).goods.size(); j++) {
                        Logger.debug("start post localshopcart bean "+buffer.get(i).goods.get(j).spec_id);
                        // userBean is read once and dereferenced only when at least one item
                        // exists.
                        PostLocalShopCartService.start(context, userBean.token, buffer.get(i).goods.get(j).spec_id, buffer.get(i).goods.get(j).goods_number);
                    }
                }
            }
        }
    }

    /**
     * Non-static inner class, so it is constructed through a ShopCartManager instance, and it
     * remembers which spec to remove on success.
     */
    public class CartSubmitHandler extends JsonHttpResponseHandler {
        private int specId;

        public CartSubmitHandler(int specId) {
            this.specId = specId;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(statusCode, headers, jsonObject);
            try {
                Logger.debug("statusCode:" + statusCode);
                Logger.debug("responseString:" + jsonObject);
                // A reply that lacks "done" or "msg" throws before removal, and the local item is
                // kept.
                boolean done = jsonObject.getBoolean("done");
                jsonObject.getString("msg");
                if (done) {
                    ShopCartManager.removeFromLocalCart(specId);
                }
            } catch (JSONException e) {
                // A malformed reply is only printed, and the local item stays in place.
                e.printStackTrace();
            }
        }
    }
}
