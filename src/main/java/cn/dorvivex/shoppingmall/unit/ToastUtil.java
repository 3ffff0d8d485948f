/*
 * Shows short toasts from either a text or a string resource id; showToast only forwards to show,
 * and each call makes a new toast.
 */
package cn.dorvivex.shoppingmall.unit;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    public static void show(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg, Context context) {
        show(msg, context);
    }
}
