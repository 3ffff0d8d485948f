/*
 * Shows the name of each RegionBean.RegionListBean, one per item_dialog_region row. The list
 * starts empty and changes in two ways. replaceRegions clears it and hands the new items to
 * appendRegions. appendRegions adds items to the end and refreshes the view. getView reads items
 * by position and reuses a RegionViewHolder cached in the row tag.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists region names for a dialog. The list is replaced or appended through the methods below.
 */
public class RegionDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must stay non-null, since replaceRegions and appendRegions call clear and addAll on it.
     * Callers that change it directly must refresh the view themselves.
     */
    public List<RegionBean.RegionListBean> regions;

    private class RegionViewHolder {
        private TextView nameView;

        public RegionViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.region);
        }
    }

    public RegionDialogAdapter(Context context) {
        this.context = context;
        this.regions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // An empty or null list shows no rows.
        return this.regions == null ? 0 : this.regions.size();
    }

    /**
     * A null or empty argument leaves the list empty after clearing.
     */
    public void replaceRegions(List<RegionBean.RegionListBean> replace) {
        // Clearing first makes this a full replacement. With two old items and three new ones,
        // only the three new ones remain.
        this.regions.clear();
        appendRegions(replace);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input adds nothing, but the view is still told to refresh.
     */
    public void appendRegions(List<RegionBean.RegionListBean> regions) {
        if (regions != null && regions.size() > 0) {
            // New items go after the existing ones in their given order. For example, 4 items plus
            // 3 gives 7, with the new ones at positions 4 to 6.
            this.regions.addAll(regions);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return this.regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_dialog_region, null);
        }
        // The holder is cached in the view tag, so findViewById runs once per inflated view.
        RegionViewHolder holder = getHolder(convertView);
        RegionBean.RegionListBean region = this.regions.get(position);
        holder.nameView.setText(region.name);
        return convertView;
    }

    private RegionViewHolder getHolder(View view) {
        RegionViewHolder holder = (RegionViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new RegionViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
