/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so each id goes
 * through findViewById at most once per row, as long as it is found.
 */
package cn.dorvivex.shoppingmall.unit;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的 ViewHolder：子视图查找一次后缓存在行视图的 tag 中
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View root, int id) {
        // The row's tag must hold nothing else, because any other tag object fails this cast.
        SparseArray<View> views = (SparseArray<View>) root.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            root.setTag(views);
        }
        View child = views.get(id);
        // A null from findViewById is stored as well, but null reads as not cached, so that id is
        // searched again on the next call.
        if (child == null) {
            child = root.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
