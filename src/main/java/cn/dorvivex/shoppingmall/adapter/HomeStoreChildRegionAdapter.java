/*
 * Shows the child regions of one parent region, read from region.regions, as a list of names. The
 * selected child is the row whose position equals region.childSelete: getView colors it red and
 * the others white, over a shared hover background. A caller that changes the parent or the
 * selection index must refresh the list before the colors follow. getItem and getItemId return
 * fixed values, so items are reached only by position in region.regions.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.HomeStoreRegionBean;
import cn.dorvivex.shoppingmall.bean.RegionBean;

public class HomeStoreChildRegionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public so the owner can swap in another parent. A null parent, or one with a null child
     * list, yields zero rows.
     */
    public HomeStoreRegionBean region;

    public HomeStoreChildRegionAdapter(Context ctx, HomeStoreRegionBean region) {
        this.context = ctx;
        this.region = region;
    }

    @Override
    public int getCount() {
        return this.region != null && this.region.regions != null ?
                this.region.regions.size() : 0;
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
        RegionBean bean = this.region.regions.get(position);
        HomeStoreChildRegionViewHolder holder = getViewHolder(convertView);

        // Set values
        holder.name.setText(bean.getN());

        // Set background and font color of child
        holder.name.setBackgroundResource(R.drawable.common_hover);

        // Color is set in both branches because rows are recycled. For example, if childSelete is
        // 2, only row 2 turns red, and a reused row that was red goes back to white.
        if (position == this.region.childSelete) {
            // Font color
            holder.name.setTextColor(context.getResources().getColor(R.color.red1));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }

    private HomeStoreChildRegionViewHolder getViewHolder(View view) {
        HomeStoreChildRegionViewHolder holder = (HomeStoreChildRegionViewHolder) view.getTag();
        if (holder == null) {
            holder = new HomeStoreChildRegionViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    class HomeStoreChildRegionViewHolder {
        private TextView name;

        public HomeStoreChildRegionViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.name);
        }
    }
}
