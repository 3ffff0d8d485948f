/*
 * Lists subordinate users from the public subordinates list, showing each one's portrait,
 * user_name and real_name. A view holder is created with each newly inflated row and kept in its
 * tag, which saves the child lookups when ListView recycles rows. Callers fill or replace the list
 * and then call notifyDataSetChanged.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.SubordinatesBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 下属列表
 */
public class SubordinatesAdapter extends BaseAdapter {

    private Context context;
    public List<SubordinatesBean> subordinates;

    public SubordinatesAdapter(Context context) {
        this.context = context;
        this.subordinates = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows. getItem and getView index the list
        // without a null check.
        return subordinates == null || subordinates.size() <= 0 ? 0 : subordinates.size();
    }

    @Override
    public Object getItem(int position) {
        return subordinates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubordinateViewHolder viewHolder ;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_subordinates_list, null);
            viewHolder = new SubordinateViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row is expected to carry the holder set when it was first inflated.
            viewHolder = (SubordinateViewHolder)convertView.getTag();
        }
        // Loaded on every bind, including recycled rows, so the avatar view is always handed this
        // row's portrait.
        ImageLoader.loadImage(subordinates.get(position).portrait,viewHolder.avatarView);
        viewHolder.nameView.setText(subordinates.get(position).user_name);
        viewHolder.realNameView.setText(subordinates.get(position).real_name);
        return convertView;
    }

    private class SubordinateViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private TextView realNameView;

        public SubordinateViewHolder(View view) {
            avatarView = (ImageView)view.findViewById(R.id.iv_subordinater);
            nameView = (TextView)view.findViewById(R.id.tv_subordinater);
            realNameView = (TextView)view.findViewById(R.id.niname);
        }

    }

}
