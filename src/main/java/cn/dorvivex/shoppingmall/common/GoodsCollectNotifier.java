/*
 * Broadcasts that a goods item's collect state changed; the intent carries no extras, so receivers
 * must reload that state themselves.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;

/**
 * 商品收藏状态通知
 */
public class GoodsCollectNotifier {

    // 商品收藏状态改变的广播
    public static final String ACTION_GOODS_COLLECT_CHANGED = "cn.ddm.shoppingmail.aciton.goods.collect.change";

    public static void sendCollectChanged(Context context){
        context.sendBroadcast(new Intent(ACTION_GOODS_COLLECT_CHANGED));
    }
}
