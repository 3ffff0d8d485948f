/*
 * Shows the user's saved search records as a plain list of keyword texts. Callers fill or replace
 * the public records list and notify the adapter; getView inflates only when no recycled row is
 * given and binds the record's keyword through a holder kept in the view's tag.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.SearchRecordBean;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and changed by callers; a null list reads as zero rows, and any other position must
     * be below its size.
     */
    public List<SearchRecordBean> records;

    private class SearchRecordViewHolder {
        private TextView keywordView;

        public SearchRecordViewHolder(View view) {
            this.keywordView = (TextView) view.findViewById(R.id.keyword);
        }
    }

    public SearchRecordAdapter(Context context) {
        this.records = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.records == null ? 0 : this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.list_item_search_record, null);
        }
        SearchRecordViewHolder holder = getHolder(convertView);
        SearchRecordBean record = this.records.get(position);
        holder.keywordView.setText(record.keyword);
        return convertView;
    }

    private SearchRecordViewHolder getHolder(View v) {
        // A view arriving without a tag is new; building the holder once spares findViewById on
        // later binds of the same view.
        SearchRecordViewHolder holder = (SearchRecordViewHolder) v.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new SearchRecordViewHolder(v);
        v.setTag(holder);
        return holder;
    }
}
