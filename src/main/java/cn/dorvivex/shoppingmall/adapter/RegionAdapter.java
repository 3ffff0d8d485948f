/*
 * Supplies region names to a list or spinner from RegionBean entries, showing getN() as each row's
 * text and giving getI() back as the id string for a position. setRegions swaps the backing list
 * without notifying, so the caller must call notifyDataSetChanged afterwards for the view to
 * follow.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.unit.ViewFinder;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RegionBean> regions;

    public RegionAdapter(Context context, List<RegionBean> regions) {
        this.context = context;
        this.regions = regions;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return regions == null ? 0 : regions.size();
    }

    public Object getItem(int position) {
        return regions == null ? null : regions.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup group) {
        if (convertView == null) {
            // Inflated without a parent; recycled rows skip inflation and only get new text.
            convertView = inflater.inflate(R.layout.item_address_area, null);
        }
        TextView tvAreaName = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_address_add_area_spiner_list);
        tvAreaName.setText(regions.get(position).getN());

        return convertView;
    }

    /**
     * The id comes back as text, so an id of 110000 gives "110000".
     */
    public String getRegionId(int position) {
        return String.valueOf(regions.get(position).getI());
    }

    public List<RegionBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionBean> regions) {
        this.regions = regions;
    }

}
