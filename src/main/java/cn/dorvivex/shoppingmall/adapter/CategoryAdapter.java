/*
 * Supplies a list or grid with one row per HomeBean.Category, showing its icon through ImageLoader
 * and its cate_name as text. Callers fill or replace the public categories list and then notify
 * the adapter. getView inflates a row only when no recycled view is passed, and getHolder keeps
 * the looked-up child views in the row's tag so later binds skip findViewById.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.HomeBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Public so callers can fill it directly; getCount treats null as empty, but getItem and
     * getView index it without a check, so every position asked for must be below its size.
     */
    public List<HomeBean.Category> categories;
    private Context context;

    private class CategoryViewHolder {
        public ImageView logoView;
        public TextView nameView;

        public CategoryViewHolder(View view) {
            this.logoView = (ImageView) view.findViewById(R.id.logo);
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    public CategoryAdapter(Context context) {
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
            // With a null root the layout's own root layout attributes are not applied; the list
            // gives the row default layout params when it adds it.
            convertView = View.inflate(this.context, R.layout.list_item_store_category, null);
        }
        CategoryViewHolder holder = getHolder(convertView);
        HomeBean.Category category = this.categories.get(position);
        ImageLoader.displayImage(category.icon, holder.logoView);
        holder.nameView.setText(category.cate_name);
        return convertView;
    }

    private CategoryViewHolder getHolder(View view) {
        // A null tag marks a freshly inflated view, so the holder is built once and stored, and a
        // recycled view reuses it.
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new CategoryViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
