package cn.dorvivex.shoppingmall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvivex.shoppingmall.unit.ViewRecycler;

/**
 * PagerAdapter that passes views removed in destroyItem back to getView as convertView, grouped by
 * view type.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    static final int NO_POSITION = -1;

    private final ViewRecycler viewCache;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewCache) {
        this.viewCache = viewCache;
        // Runs inside the constructor. An override of getViewTypeCount therefore runs before the
        // subclass's fields are set, so it must not read them.
        this.viewCache.setViewTypeCount(getViewTypeCount());
    }

    /**
     * @see android.support.v4.view.PagerAdapter#notifyDataSetChanged()
     */
    @Override
    public void notifyDataSetChanged() {
        // The cache is emptied before the pager rebinds, so views bound to the old data are not
        // handed out again.
        viewCache.clear();
        super.notifyDataSetChanged();
    }

    /**
     * @see android.support.v4.view.PagerAdapter#instantiateItem(ViewGroup, int)
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;

        // Type NO_POSITION (-1) opts out of recycling, so such items always get a null
        // convertView.
        if (viewType != NO_POSITION) {
            view = viewCache.getRecycledView(position, viewType);
        }

        view = getView(position, view, container);
        // The pager expects instantiateItem to add the view to the container itself.
        container.addView(view);

        // The view also serves as the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    /**
     * @see android.support.v4.view.PagerAdapter#destroyItem(ViewGroup, int, Object)
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // The type is looked up again from the position. getItemViewType must therefore return the
        // same value for a position when the item is created and when it is destroyed.
        int viewType = getItemViewType(position);
        if (viewType != NO_POSITION) {
            viewCache.addRecycledView(view, position, viewType);
        }
    }

    /**
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(View, Object)
     */
    @Override
    public final boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    /**
     * Get a View that displays the data at the specified position. In some
     * cases, you will be able to convert and re-use this View. There will be
     * times where you will need to create a new View.
     * 
     * @param position The position of the item within the adapter's data set of
     *            the item whose view we want.
     * @param convertView A recycled view to be reused. If this is not null,
     *            then it can be re-used. If it is null then a new view must be
     *            created.
     * @param container The container to use for inflating child views.
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * Returns the number of types of Views that will be created by
     * {@link #getView(int, View, android.view.ViewGroup)}. Each type
     * represents a set of views that can be converted in
     * {@link #getView(int, View, android.view.ViewGroup)}. If the adapter
     * always returns the same type of View for all items, this method should
     * return 1.
     * 
     * @return The number of different types of Views that will be returned by
     *         your adapter.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type of View that will be created by
     * {@link #getView(int, View, ViewGroup)} for the specified item.
     * 
     * @param position The position of the item within the adapter's data set
     *            whose view type we want.
     * @return An integer representing the type of View. Two views should share
     *         the same type if one can be converted to the other in
     *         {@link #getView(int, View, ViewGroup)}. Note: Integers must be in the
     *         range 0 to {@link #getViewTypeCount()} - 1.
     *         Views of type {@link #NO_POSITION} will not be recycled.
     * @see #getViewTypeCount()
     */
    public int getItemViewType(int position) {
        return 0;
    }
}
