/*
 * Static helpers that turn dp into pixels with the display density, read the app's version code
 * and name from the package manager, and turn seconds into milliseconds.
 */
package cn.dorvivex.shoppingmall.unit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、版本号和服务器时间的换算
 */
public class DensityUtil {

    public static float dpToPx(float dp, Context context) {
        // density is pixels per dp, so 12 dp on a density 2.0 screen gives 24.0. CategoryTabStrip
        // truncates the result to an int.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(float dp, Context context) {
        // Same result as dpToPx, under a second name.
        return dpToPx(dp, context);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The installed version code, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be read, an empty name is returned, just as the version code
            // falls back to 0.
            return "";
        }
    }

    /**
     * The server sends times in seconds since the epoch; Date wants milliseconds.
     */
    public static long toMillis(long seconds) {
        // The product is computed in long, so 1500000000 seconds gives 1500000000000 ms without
        // int overflow.
        return seconds * 1000;
    }
}
