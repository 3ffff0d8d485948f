/*
 * Lists a store's goods categories by cate_name, one row each. Callers fill or replace the public
 * categories list and notify the adapter; getView inflates only when no recycled row is given and
 * reads child views from a holder stored in the view tag.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.StoreDetailCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryAdapter extends BaseAdapter {
    /**
     * Null reads as zero rows in getCount; getItem and getView expect a position below its size.
     */
    public List<StoreDetailCategoryBean> categories;
    private Context context;
    public int selectedIndex;

    private class StoreCategoryViewHolder {
        private TextView titleView;

        public StoreCategoryViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    public StoreCategoryAdapter(Context context) {
        this.selectedIndex = 0;
        this.categories = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root the layout's root layout attributes are not applied; the list gives
            // the row default layout params.
            convertView = View.inflate(this.context, R.layout.list_item_store_detail_category, null);
        }
        StoreCategoryViewHolder holder = getHolder(convertView);
        StoreDetailCategoryBean category = this.categories.get(position);
        holder.titleView.setText(category.cate_name);
        return convertView;
    }

    private StoreCategoryViewHolder getHolder(View view) {
        // The holder is built only on the first bind of a view and kept in its tag for reuse.
        StoreCategoryViewHolder holder = (StoreCategoryViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new StoreCategoryViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
