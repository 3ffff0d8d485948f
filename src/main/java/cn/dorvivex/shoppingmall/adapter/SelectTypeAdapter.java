/*
 * Lists option strings as selectable chips, drawing the one at selectedIndex with a red border and
 * red text and the rest with a gray border and black text. Callers set items and selectedIndex
 * directly, then notify the adapter so getView redraws. Rows are recycled with a holder kept in
 * the view tag.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeAdapter extends BaseAdapter {
    private Context context;
    public List<String> items;
    /**
     * Starts at 0 so the first option shows as selected; a value outside 0 to size minus 1 leaves
     * every row in the unselected style.
     */
    public int selectedIndex = 0;

    private class SelectTypeViewHolder {
        private TextView nameView;

        public SelectTypeViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    public SelectTypeAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.list_item_good_selete_type, null);
        }
        SelectTypeViewHolder holder = getHolder(convertView);
        String item = this.items.get(position);
        // Both branches set background and color, since a recycled chip carries the look of
        // whatever row it last showed.
        if (this.selectedIndex == position) {
            holder.nameView.setBackgroundResource(R.drawable.shape_rectengle_white_borider_red);
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.red1));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.shape_rectengle_white_borider_gray2);
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        holder.nameView.setText(item);
        return convertView;
    }

    private SelectTypeViewHolder getHolder(View view) {
        // Reuses the holder from an earlier bind; a new view gets one created and tagged.
        SelectTypeViewHolder holder = (SelectTypeViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new SelectTypeViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
