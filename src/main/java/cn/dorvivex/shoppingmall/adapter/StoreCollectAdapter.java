/*
 * Shows the user's favorite stores, each row with logo, name, rating, region plus address, and
 * distance. getView binds a row and attaches two click listeners made anew on every bind: the
 * photo opens the store's detail screen through StoreClickListener, and the delete button starts
 * CollectDeleteClickListener's confirm-then-remove flow, which ends by removing from collects and
 * notifying this adapter. Context is package-visible because those listeners use it to build
 * dialogs and intents.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.StoreCollectBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with CollectDeleteCallback, which removes from it; getCount reads null as empty.
     */
    public List<StoreCollectBean> collects;

    private class StoreCollectViewHolder {
        private TextView addressView;
        private ImageButton deleteButton;
        private TextView distanceView;
        private TextView nameView;
        private ImageView photoView;
        private RatingBar ratingBar;

        public StoreCollectViewHolder(View view) {
            this.photoView = (ImageView) view.findViewById(R.id.shopPhoto);
            this.nameView = (TextView) view.findViewById(R.id.shopName);
            this.ratingBar = (RatingBar) view.findViewById(R.id.shopRatingBar);
            this.deleteButton = (ImageButton) view.findViewById(R.id.delete);
            this.distanceView = (TextView) view.findViewById(R.id.shopDistance);
            this.addressView = (TextView) view.findViewById(R.id.shopAddress);
        }
    }

    public StoreCollectAdapter(Context context) {
        this.collects = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.collects == null ? 0 : this.collects.size();
    }

    @Override
    public Object getItem(int position) {
        return this.collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.list_item_store_collect, null);
        }
        StoreCollectViewHolder holder = getHolder(convertView);
        StoreCollectBean collect = this.collects.get(position);
        ImageLoader.displayImage(collect.store_logo, holder.photoView);
        holder.nameView.setText(collect.store_name);
        // The int widens to the float setRating takes; the bar's star count and step decide how it
        // shows.
        holder.ratingBar.setRating(collect.praise_rate_int);
        // Joined with no separator, so the region and the address run together as one string.
        holder.addressView.setText(collect.region_name + collect.address);
        holder.distanceView.setText(collect.distance);
        // Listeners are replaced on each bind so a recycled row never keeps the previous store's
        // callbacks.
        holder.photoView.setOnClickListener(new StoreClickListener(this, collect));
        // The position passed here is the index that CollectDeleteCallback later removes from
        // collects.
        holder.deleteButton.setOnClickListener(new CollectDeleteClickListener(this, collect, position));
        return convertView;
    }

    private StoreCollectViewHolder getHolder(View view) {
        StoreCollectViewHolder holder = (StoreCollectViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new StoreCollectViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
