/*
 * Lists region names in item_home_location_selete rows and marks one row red by its index. The
 * caller fills the public regions list and sets selectedPosition, then refreshes. getView reads
 * both on every bind and reuses a RegionViewHolder kept in the row's tag, so the text and color of
 * each row are always rewritten.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区适配器
 */
public class HomeCityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Filled by the caller. getView reads it by index, so changes show only after
     * notifyDataSetChanged.
     */
    public List<RegionBean> regions;
    /**
     * The highlighted row, first by default. Exactly one row matches, and a value outside
     * 0..count-1 highlights none.
     */
    public int selectedPosition = 0;

    public HomeCityAdapter(Context ctx) {
        this.context = ctx;
        this.regions = new ArrayList<RegionBean>();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the RegionBean at position; a position outside the list throws from List.get.
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_home_location_selete, null);
        }
        // Looked up by position, so selectedPosition refers to the same index in regions.
        RegionBean bean = regions.get(position);
        RegionViewHolder holder = getViewHolder(convertView);

        // Set values
        holder.name.setText(bean.getN());

        // Set font color
        if (position == selectedPosition) {
            // Selected
            holder.name.setTextColor(context.getResources().getColor(R.color.red1));
        } else {
            // Reset needed because a recycled view may still carry red from the row that was
            // selected before.
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }


        return convertView;
    }

    private RegionViewHolder getViewHolder(View view) {
        // The holder is cached in the view tag and created only for a freshly inflated view.
        RegionViewHolder holder = (RegionViewHolder) view.getTag();
        if (holder == null) {
            holder = new RegionViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Inner holder for the single name view, found once per inflated row.
     */
    class RegionViewHolder {
        private TextView name;

        public RegionViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.name);
        }
    }

}
