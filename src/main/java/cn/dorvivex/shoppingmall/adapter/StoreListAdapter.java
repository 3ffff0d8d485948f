/*
 * Lists stores as list_item_shop rows with logo, name, address, rating, three service flags and a
 * distance. The user's position is read from LocationHelper once, in the constructor, and each
 * bind computes the distance to the store with LocationHelper.getDistance and formatDistance when
 * both positions are known. Otherwise the row shows the store's own distance_str. Rows are
 * recycled, and a holder in each row's tag keeps the child views, so every bind rewrites each
 * field.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.LocationBean;
import cn.dorvivex.shoppingmall.bean.StoreBean;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {

	private Context context;

	// 数据源集合
	public List<StoreBean> stores;
	/**
	 * Snapshot taken at construction; it may be null, which getView checks before reading it.
	 */
	private LocationBean location;

	public StoreListAdapter(Context context) {
		this.context = context;
		stores = new ArrayList<StoreBean>();

		location = LocationHelper.getLocation();
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_shop, null);
		}

		StoreListViewHolder holder = getHolder(convertView);

		StoreBean shop = stores.get(position);

		// 获取图片的方式
		ImageLoader.display(shop.store_logo, holder.photo);

		holder.name.setText(shop.store_name);

		holder.address.setText(shop.region_name + " " + shop.address);

		// Each flag box is ticked only when its count is positive, so 0 or a negative value leaves
		// it unticked.
		holder.cod.setChecked(shop.facepay > 0);

		holder.returnSupport.setChecked(shop.refund > 0);

		holder.sendImmediately.setChecked(shop.immediately > 0);

		// praise_rate_int is used directly as the star count.
		holder.rating.setRating(shop.praise_rate_int);

		// A null location or a latitude of 0 or less counts as having no position; both store
		// coordinates are parsed with Double.parseDouble, which throws NumberFormatException on
		// text that is not a number.
		if (location != null && location.latitude > 0
				&& !TextUtils.isEmpty(shop.lat)) {
			int distance = LocationHelper.getDistance(location.latitude,
					location.longitude,
					Double.parseDouble(shop.lat),
					Double.parseDouble(shop.lng));
			holder.distance.setText(LocationHelper.formatDistance(distance));
		} else {
			// Falls back to the store's distance_str, which also replaces the text a recycled row
			// held.
			holder.distance.setText(shop.distance_str);
		}

		return convertView;
	}

	private StoreListViewHolder getHolder(View view) {
		StoreListViewHolder holder = (StoreListViewHolder) view.getTag();
		if (holder == null) {
			holder = new StoreListViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class StoreListViewHolder {
		public ImageView photo;
		public TextView name;
		public RatingBar rating;
		public CheckBox returnSupport;
		public CheckBox sendImmediately;
		public CheckBox cod;
		public TextView address;
		public TextView distance;

		public StoreListViewHolder(View row) {
			photo = (ImageView) row.findViewById(R.id.shopPhoto);
			name = (TextView) row.findViewById(R.id.shopName);
			rating = (RatingBar) row.findViewById(R.id.shopRatingBar);
			returnSupport = (CheckBox) row.findViewById(R.id.supoortReturn);
			sendImmediately = (CheckBox) row
					.findViewById(R.id.supoortSendImmediately);
			cod = (CheckBox) row.findViewById(R.id.supoortCod);
			address = (TextView) row.findViewById(R.id.shopAddress);
			distance = (TextView) row.findViewById(R.id.shopDistance);
		}
	}

}
