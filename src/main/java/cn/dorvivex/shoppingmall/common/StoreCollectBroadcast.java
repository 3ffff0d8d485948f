/*
 * Sends a bare broadcast with the store-collect-change action so registered receivers can refresh
 * their data.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;

public class StoreCollectBroadcast {
    public static final String ACTION_STORE_COLLECT_CHANGE =  "cn.ddm.shoppingmail.aciton.store.collect.change";

    public static void sendStoreCollectBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_STORE_COLLECT_CHANGE));
    }

}
