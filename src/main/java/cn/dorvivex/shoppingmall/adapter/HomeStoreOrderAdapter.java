/*
 * Lists ordering choices, each a bean with a name and an isSelete flag, using the same row layout
 * as the region lists. getView shows the name in red when the bean is flagged and in black
 * otherwise. Selection therefore lives in the beans: the caller flips the flags and refreshes the
 * list.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.HomeStoreOrderBean;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreOrderAdapter extends BaseAdapter {

    /**
     * Starts empty. getCount calls size() with no null check, so this list must never be set to
     * null.
     */
    public List<HomeStoreOrderBean> orders;
    private Context context;

    public HomeStoreOrderAdapter(Context ctx) {
        this.context = ctx;
        this.orders = new ArrayList<HomeStoreOrderBean>();
    }

    @Override
    public int getCount() {
        return this.orders.size();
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
        HomeStoreOrderBean bean = this.orders.get(position);
        HomeStoreOrderViewHolder holder = getViewHolder(convertView);

        // Set values
        holder.name.setText(bean.name);

        // Font color of selected
        if (bean.isSelete) {
            // Both branches set a color because a recycled row may still carry the previous row's
            // selected color.
            holder.name.setTextColor(context.getResources().getColor(R.color.red1));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_black));
        }

        return convertView;
    }

    private HomeStoreOrderViewHolder getViewHolder(View view) {
        HomeStoreOrderViewHolder holder = (HomeStoreOrderViewHolder) view.getTag();
        if (holder == null) {
            holder = new HomeStoreOrderViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    class HomeStoreOrderViewHolder {
        private TextView name;

        public HomeStoreOrderViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.name);
        }
    }
}
