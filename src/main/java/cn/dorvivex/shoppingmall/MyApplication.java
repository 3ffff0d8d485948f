/*
 * Keeps the running Application object and its default SharedPreferences in static fields, so any
 * class can reach them without being passed a Context, and prepares the shared image loader when
 * the process starts. Static fields start as null, so these getters return null until onCreate has
 * run.
 */
package cn.dorvivex.shoppingmall;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.dorvivex.shoppingmall.unit.ImageLoader;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局实例和唯一的 SharedPreferences，并初始化图片加载器
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Every screen loads images through unit.ImageLoader, so the loader is ready before any
        // activity starts.
        ImageLoader.getLoader().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageLoader.getOptions()).build());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance, typed as Context. It lives as long as the process,
     * not as long as any one activity.
     */
    public static Context getContext() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }
}
