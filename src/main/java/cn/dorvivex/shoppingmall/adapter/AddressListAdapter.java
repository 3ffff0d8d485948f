/*
 * Feeds a ListView with address rows from the public addresses list, which callers fill or replace
 * directly. getView reuses a row the list hands back and only inflates when given none, and
 * getViewHolder caches the looked-up child views in the row's tag so later binds skip
 * findViewById. Each bind also gives the edit button a fresh AddressEditClickListener carrying
 * this adapter and the row position.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表，Adapter
 */
public class AddressListAdapter extends BaseAdapter {

    Context context;
    /**
     * Public and mutable, so callers that change it must call notifyDataSetChanged. getCount
     * treats null as empty, but getItem and getView index it without a null check.
     */
    public List<AddressBean> addresses;

    public AddressListAdapter(Context ctx) {
        context = ctx;
        addresses = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int pos) {
        return addresses.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return pos;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row already holds its holder in the tag, so only a null view is inflated.
        if (view == null) {
            view = View.inflate(context, R.layout.list_item_address, null);
        }
        AddressViewHolder viewHolder = getViewHolder(view);
        AddressBean bean = addresses.get(position);
        // Only a default_address of exactly 1 shows the mark. Any other value hides it, and GONE
        // is set explicitly because a recycled row may still show the mark from an earlier bind.
        if (bean.default_address == 1) {
            viewHolder.defaultIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.defaultIcon.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(bean.consignee);
        viewHolder.phoneView.setText(bean.mobile);
        // Province, city and district are joined by single spaces. For example, parts A, B and C
        // give "A B C".
        viewHolder.addressView.setText(bean.province_name + " " + bean.city_name + " " + bean.district_name);
        viewHolder.detailView.setText(bean.address);
        // A new listener is set on every bind so that a recycled row never keeps the position of
        // the row it showed before.
        viewHolder.editButton.setOnClickListener(new AddressEditClickListener(this, position));
        return view;
    }

    private AddressViewHolder getViewHolder(View view) {
        // The tag is null on a freshly inflated row. The cast assumes nothing else stores a
        // different object in the tag.
        AddressViewHolder viewHolder = (AddressViewHolder)view.getTag();
        if (viewHolder == null){
            viewHolder = new AddressViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    private class AddressViewHolder {

        public ImageView defaultIcon;
        public ImageButton editButton;
        public TextView phoneView;
        public TextView addressView;
        public TextView detailView;
        private TextView nameView;

        public AddressViewHolder(View view) {
            editButton = (ImageButton)view.findViewById(R.id.edit);
            defaultIcon = (ImageView)view.findViewById(R.id.defaultAddress);
            nameView = (TextView)view.findViewById(R.id.name);
            phoneView = (TextView)view.findViewById(R.id.phone);
            addressView = (TextView)view.findViewById(R.id.address);
            detailView = (TextView)view.findViewById(R.id.detail);
        }

    }

}
