/*
 * Lays out hot search keywords in a list whose rows take their divider and text color from the
 * position alone: the first keyword is red and every fourth divider is hidden. Callers replace the
 * public keywords list and notify the adapter. getView recycles rows and keeps the child views in
 * the row's tag through getHolder.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.SearchHotKeywordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends BaseAdapter {
    /**
     * getCount reads null as empty, but getItem and getView index it without a check, so positions
     * must be below its size.
     */
    public List<SearchHotKeywordBean> keywords;
    private Context context;
    private SimpleDateFormat dateFormat;

    class SearchHotViewHolder {
        private ImageView bottomLineView;
        private TextView keywordView;
        private ImageView lineView;

        public SearchHotViewHolder(View view) {
            this.keywordView = (TextView) view.findViewById(R.id.keyword);
            this.lineView = (ImageView) view.findViewById(R.id.line);
            this.bottomLineView = (ImageView) view.findViewById(R.id.bottomline);
        }
    }

    public SearchHotAdapter(Context context) {
        this.keywords = new ArrayList<>();
        this.dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.keywords == null ? 0 : this.keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return this.keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row; a passed view is reused and fully
        // rebound below.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_search_hot, null);
        }
        SearchHotKeywordBean keyword = this.keywords.get(position);
        SearchHotViewHolder holder = getHolder(convertView);
        holder.keywordView.setText(keyword.keyword);
        // Hides the divider on positions 3, 7, 11 and so on. Both branches set it, because a
        // recycled view keeps its old visibility.
        if (position % 4 == 3) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Color is set on both branches because a recycled row that once showed position 0 would
        // otherwise stay red.
        if (position == 0) {
            holder.keywordView.setTextColor(this.context.getResources().getColor(R.color.red1));
        } else {
            holder.keywordView.setTextColor(this.context.getResources().getColor(R.color.font_black));
        }
        return convertView;
    }

    private SearchHotViewHolder getHolder(View view) {
        // The tag holds the holder from an earlier bind; only a first-time view builds one.
        SearchHotViewHolder holder = (SearchHotViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new SearchHotViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
