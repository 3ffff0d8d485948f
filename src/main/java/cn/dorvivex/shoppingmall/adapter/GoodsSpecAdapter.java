/*
 * Shows one spec's values as labels. The value at selectedPosition gets a red-bordered background
 * and the pink cart color, and all others get a gray border and black text. Callers fill values
 * and set selectedPosition directly, then call notifyDataSetChanged to move the highlight. The
 * holder cached in each row's tag limits the label lookup to once per inflated row.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择，适配器
 */
public class GoodsSpecAdapter extends BaseAdapter {

    private Context context;
    public List<GoodsDetailsBean.GoodsSpec.Values> values;
    /**
     * Starts at the first value. It is not bounds-checked, so a position past the end highlights
     * no label.
     */
    public int selectedPosition = 0;

    public GoodsSpecAdapter(Context context) {
        this.context = context;
        this.values = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index it without a null check.
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(context, R.layout.list_item_good_selete_type,null);
        }
        SpecViewHolder viewHolder = getViewHolder(convertView);
        GoodsDetailsBean.GoodsSpec.Values bean = values.get(position);
        // Both branches set background and color because a recycled row may still carry the
        // highlight from another position.
        if (selectedPosition == position){
            viewHolder.labelView.setBackgroundResource(R.drawable.shape_rectengle_white_borider_red);
            viewHolder.labelView.setTextColor(context.getResources().getColor(R.color.pink_shopping_cart));
        } else {
            viewHolder.labelView.setBackgroundResource(R.drawable.shape_rectengle_white_borider_gray2);
            viewHolder.labelView.setTextColor(context.getResources().getColor(R.color.black));
        }
        viewHolder.labelView.setText(bean.label);
        return convertView;
    }

    private SpecViewHolder getViewHolder(View view) {
        SpecViewHolder holder = (SpecViewHolder) view.getTag();
        if (holder == null){
            holder = new SpecViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    private class SpecViewHolder {

        private TextView labelView;

        public SpecViewHolder(View view) {
            labelView = (TextView)view.findViewById(R.id.name);
        }

    }

}
