/*
 * Lists top-level regions, each a bean holding its own region, an optional child list and an
 * isSelete flag. getView styles each row one of two ways. A region with children gets a right
 * arrow and, when selected, a gray background. A region without children has no arrow and is
 * marked by red text instead. Each branch resets background, text color and arrow, so recycled
 * rows keep no styling from earlier positions.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.HomeStoreRegionBean;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreRegionAdapter extends BaseAdapter {

    public List<HomeStoreRegionBean> regions;
    private Context context;
    /**
     * Loaded and sized once in the constructor, then shared by every row that shows an arrow.
     */
    private Drawable arrowDrawable;

    public HomeStoreRegionAdapter(Context ctx) {
        this.context = ctx;
        this.regions = new ArrayList<HomeStoreRegionBean>();
        this.arrowDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_right_gray);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are fixed here
        // to its minimum size.
        this.arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(),
                arrowDrawable.getMinimumHeight());
    }

    @Override
    public int getCount() {
        return this.regions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.list_item_home_selete_right, null);
        }
        HomeStoreRegionBean bean = this.regions.get(position);
        HomeStoreRegionViewHolder holder = getViewHolder(convertView);

        // Set values
        holder.name.setText(bean.regionBean.getN());

        // A null or empty child list counts as a leaf. For example, a region with 3 children takes
        // this branch, and one with 0 takes the else.
        if (bean.regions != null && bean.regions.size() > 0) {
            if (bean.isSelete) {
                // Selected background
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.background_gray2));
            } else {
                holder.name.setBackgroundResource(R.drawable.common_hover);
            }
            // Text stays black for parent regions even when selected, so the gray background alone
            // marks them.
            holder.name.setTextColor(context.getResources().getColor(R.color.font_black));

            // Add right arrow
            holder.name.setCompoundDrawables(null, null, arrowDrawable, null);
        } else {
            // Normal background color
            holder.name.setBackgroundResource(R.drawable.common_hover);

            // Remove right arrow
            holder.name.setCompoundDrawables(null, null, null, null);

            // For leaf regions, selection is shown only through text color.
            if (bean.isSelete) {
                // Selected font color
                holder.name.setTextColor(context.getResources().getColor(R.color.red1));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.font_black));
            }
        }

        return convertView;
    }

    private HomeStoreRegionViewHolder getViewHolder(View view) {
        HomeStoreRegionViewHolder holder = (HomeStoreRegionViewHolder) view.getTag();
        if (holder == null) {
            holder = new HomeStoreRegionViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    class HomeStoreRegionViewHolder {
        private TextView name;

        public HomeStoreRegionViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.name);
        }
    }
}
