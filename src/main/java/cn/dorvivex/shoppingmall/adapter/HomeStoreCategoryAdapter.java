/*
 * Lists store categories by cate_name in list_item_home_selete_right rows, coloring each row red1
 * or font_black from the bean's isSelete flag. The caller owns the public categories list and the
 * flags. getView only reads them and reuses a holder cached in the row tag, so both text and color
 * are rewritten on every bind.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.StoreCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection comes from each bean's isSelete flag, so every flagged row is shown red at once.
 */
public class HomeStoreCategoryAdapter extends BaseAdapter {

    /**
     * Filled by the caller. Rows are colored when they are bound, so toggling a bean's isSelete
     * shows only after notifyDataSetChanged.
     */
    public List<StoreCategoryBean> categories;
    private Context context;

    public HomeStoreCategoryAdapter(Context ctx) {
        this.context = ctx;
        this.categories = new ArrayList<StoreCategoryBean>();
    }

    @Override
    public int getCount() {
        // categories must stay non-null here; this count has no null guard.
        return this.categories.size();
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
            // Only a new row is inflated; a recycled one keeps its tag holder, and its text and
            // color are overwritten below.
            convertView = View.inflate(this.context, R.layout.list_item_home_selete_right, null);
        }
        // Throws for a position outside categories, so the list must not shrink without a refresh.
        StoreCategoryBean bean = this.categories.get(position);
        StoreCategoryViewHolder holder = getViewHolder(convertView);

        // Set values
        holder.name.setText(bean.cate_name);

        // Font color of selected
        if (bean.isSelete) {
            holder.name.setTextColor(context.getResources().getColor(R.color.red1));
        } else {
            // Resets the color so a recycled view does not stay red after showing a selected
            // category.
            holder.name.setTextColor(context.getResources().getColor(R.color.font_black));
        }

        return convertView;
    }


    private StoreCategoryViewHolder getViewHolder(View view) {
        // The holder is kept in the view tag so lookups happen once per inflated row.
        StoreCategoryViewHolder holder = (StoreCategoryViewHolder) view.getTag();
        if (holder == null) {
            holder = new StoreCategoryViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Inner holder with the single name view, looked up once per inflated row.
     */
    class StoreCategoryViewHolder {
        private TextView name;

        public StoreCategoryViewHolder (View view) {
            this.name = (TextView) view.findViewById(R.id.name);
        }
    }
}
