/*
 * Static wrapper over the Universal Image Loader singleton. Every default display call shares one
 * option set that caches in memory and on disk. The rounded variant copies those options and
 * changes only the displayer. The extra method names all end in the same displayImage call.
 */
package cn.dorvivex.shoppingmall.unit;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载：Universal Image Loader 的静态入口，图片缓存在内存和磁盘中
 */
public class ImageLoader {

    /**
     * Built once and shared by every call that takes no options of its own.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static com.nostra13.universalimageloader.core.ImageLoader getLoader() {
        // The singleton must be initialised before any display call here can load an image.
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }

    public static void display(String url, ImageView view) {
        getLoader().displayImage(url, view, options);
    }

    public static void display(String url, ImageView view, DisplayImageOptions displayOptions) {
        getLoader().displayImage(url, view, displayOptions);
    }

    /**
     * Rounds the corners by radius px, so an avatar of that size shows as a circle.
     */
    public static void display(String url, ImageView view, int px) {
        // cloneFrom keeps the memory and disk caching flags, so rounded images are cached too. A
        // new option set is built on every call.
        display(url, view, new DisplayImageOptions.Builder().cloneFrom(options)
                .displayer(new RoundedBitmapDisplayer(px)).build());
    }

    public static void displayImage(String url, ImageView view) {
        display(url, view);
    }

    public static void displayImage(String url, ImageView view, int px) {
        display(url, view, px);
    }

    public static void loadImage(String url, ImageView view) {
        display(url, view);
    }
}
