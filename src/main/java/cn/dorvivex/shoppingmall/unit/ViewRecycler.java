/*
 * Pools views that left a pager so an adapter can reuse them. There is one pool per view type,
 * each keyed by the position its view last showed. setViewTypeCount must run first, because the
 * pools exist only after it; the other methods index the list by view type.
 */
package cn.dorvivex.shoppingmall.unit;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 按视图类型缓存移出分页的视图，供 RecyclingPagerAdapter 复用
 */
public class ViewRecycler {

    /**
     * One pool per view type, keyed by the position the view last showed.
     */
    private final List<SparseArray<View>> scrapViews = new ArrayList<SparseArray<View>>();

    public void setViewTypeCount(int viewTypeCount) {
        // Changing the type count also drops every pooled view.
        scrapViews.clear();
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews.add(new SparseArray<View>());
        }
    }

    /**
     * Prefers the view that last showed this position, else any view of the type; null if the
     * pool is empty. The view returned leaves the pool.
     */
    public View getRecycledView(int position, int viewType) {
        SparseArray<View> scrap = scrapViews.get(viewType);
        if (scrap.size() == 0) {
            return null;
        }
        int index = scrap.indexOfKey(position);
        if (index < 0) {
            // Falls back to the highest key. For example, with keys 2 and 5, a request for
            // position 3 returns the view kept for 5.
            index = scrap.size() - 1;
        }
        View view = scrap.valueAt(index);
        scrap.removeAt(index);
        return view;
    }

    public void addRecycledView(View view, int position, int viewType) {
        // put replaces any view already kept for that position, so each type pools at most one
        // view per position.
        scrapViews.get(viewType).put(position, view);
    }

    public void clear() {
        for (SparseArray<View> scrap : scrapViews) {
            scrap.clear();
        }
    }
}
