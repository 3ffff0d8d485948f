/*
 * Lists stores as list_item_shop rows with logo, name, address, rating, three service flags and a
 * distance. The user's position is read from LocationHelper once, in the constructor, and each
 * bind measures from it to the store's coordinates with LocationHelper.getDistance and
 * formatDistance. Without a usable position or store latitude the distance text is blanked. Rows
 * are recycled, with child views cached in a holder in the row's tag.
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

public class NearbyStoreListAdapter extends BaseAdapter {

	private Context context;

	// 数据源集合
	public List<StoreBean> stores;
	/**
	 * Snapshot taken when the adapter is built; a position found later is not seen until a new
	 * adapter is made.
	 */
	private LocationBean location;

	public NearbyStoreListAdapter(Context context) {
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

		NearbyStoreViewHolder holder = getHolder(convertView);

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

		// A latitude of 0 or less counts as having no position; both store coordinates are parsed
		// with Double.parseDouble, which throws NumberFormatException on text that is not a
		// number.
		if (location.latitude > 0 && !TextUtils.isEmpty(shop.lat)) {
			int distance = LocationHelper.getDistance(location.latitude,
					location.longitude,
					Double.parseDouble(shop.lat),
					Double.parseDouble(shop.lng));
			holder.distance.setText(LocationHelper.formatDistance(distance));
		} else {
			// Clearing is needed because a recycled row may still show the previous store's
			// distance.
			holder.distance.setText("");
		}

		return convertView;
	}

	private NearbyStoreViewHolder getHolder(View view) {
		NearbyStoreViewHolder holder = (NearbyStoreViewHolder) view.getTag();
		if (holder == null) {
			holder = new NearbyStoreViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class NearbyStoreViewHolder {
		public ImageView photo;
		public TextView name;
		public RatingBar rating;
		public CheckBox returnSupport;
		public CheckBox sendImmediately;
		public CheckBox cod;
		public TextView address;
		public TextView distance;

		public NearbyStoreViewHolder(View row) {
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
