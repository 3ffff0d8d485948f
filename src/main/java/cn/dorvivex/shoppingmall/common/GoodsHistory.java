/*
 * Keeps the goods browsing history as one JSON list under the "history" preference key, newest
 * entry first. addHistory reads and rewrites the whole list on each call, while getHistory only
 * reads it. UserManager.logout also empties the same key.
 */
package cn.dorvivex.shoppingmall.common;

import android.text.TextUtils;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.bean.GoodsCollectBean;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品浏览历史
 */
public class GoodsHistory {

    /**
     * 添加浏览记录
     * @param goodsDetail 商品详情
     */
    public static void addHistory(GoodsDetailBean goodsDetail){
        try {
            String goodsHistoryJson = MyApplication.getPreferences().getString("history","");
            List<GoodsCollectBean> goodsHistoryList;
            GoodsCollectBean history = new GoodsCollectBean();
            // add_time is the wall-clock time in milliseconds at the moment addHistory runs.
            history.add_time = System.currentTimeMillis();
            history.goods_id = goodsDetail.goods.goods_id;
            history.price = goodsDetail.goods.price;
            try {
                // A goods item with no images makes get(0) throw, and the catch stores an empty
                // image instead of losing the record.
                history.default_image = goodsDetail.goods.image.get(0).thumbnail;
            } catch (Exception e){
                history.default_image = "";
                e.printStackTrace();
            }
            history.goods_name = goodsDetail.goods.goods_name;
            history.store_name = goodsDetail.store.store_name;
            if(!TextUtils.isEmpty(goodsHistoryJson)){
                goodsHistoryList = new Gson().fromJson(goodsHistoryJson,new GoodsCollectListType().getType());
                // Removes the first earlier entry for the same goods, so a repeat visit moves it
                // to the top instead of adding a duplicate; no limit on the list's length is
                // applied.
                for (int i = 0; i < goodsHistoryList.size(); i++) {
                    if(goodsHistoryList.get(i).goods_id == history.goods_id){
                        goodsHistoryList.remove(i);
                        break;
                    }
                }
            }else {
                goodsHistoryList = new ArrayList<GoodsCollectBean>();
            }
            // For example, a history of [A, B] followed by a new visit to B becomes [B, A].
            goodsHistoryList.add(0,history);
            MyApplication.getPreferences().edit()
                    .putString("history",new Gson().toJson(goodsHistoryList))
                    .commit();
        }catch (Exception e){
            // Any parse or save failure leaves the stored history as it was, because the commit is
            // the last step.
            e.printStackTrace();
        }
    }

    /**
     * 清空浏览记录
     */
    public static void clearHistory(){
        MyApplication.getPreferences().edit().putString("history","").commit();
    }

    public static List<GoodsCollectBean> getHistory(){
        String goodsHistoryJson = MyApplication.getPreferences().getString("history","");
        List<GoodsCollectBean> goodsHistoryList;
        if(!TextUtils.isEmpty(goodsHistoryJson)){
            // An empty stored string, as left by clearHistory or logout, gives a new empty list.
            goodsHistoryList = new Gson().fromJson(goodsHistoryJson,new GoodsHistoryListType().getType());
        }else {
            goodsHistoryList = new ArrayList<GoodsCollectBean>();
        }
        return goodsHistoryList;
    }
}
