/*
 * Lists coupons as list_item_coupon rows showing the store, the spend-and-save rule and the expiry
 * date. Each bind turns end_time into a time through DensityUtil.toMillis and formats it, and all
 * three texts are rebuilt for whatever coupon a recycled row now shows.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.CouponBean;
import cn.dorvivex.shoppingmall.unit.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	public List<CouponBean> coupons;
	private Context context;
	
	/**
	 * Dot-separated year.month.day pattern, shared by all binds on the UI thread.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

	public CouponAdapter(Context context) {
		this.coupons = new ArrayList<CouponBean>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_coupon, null);
		}

		CouponBean data = coupons.get(position);

		CouponViewHolder holder = getHolder(convertView);
		// Long.valueOf yields a Long, which DateFormat.format(Object) treats as epoch
		// milliseconds.
		String timeString = "有效期:"+dateFormat.format(Long.valueOf(DensityUtil.toMillis(data.end_time)));
		holder.time.setText(timeString);
		holder.storeName.setText("店铺：" + data.store_name);
		// Both amounts are cast to int, dropping fractions: min_amount 100.0 and coupon_value 20.5
		// give "满100减20".
		holder.couponMoney.setText("满" + (int) data.min_amount + "减" + (int) data.coupon_value);
		return convertView;
	}

	private CouponViewHolder getHolder(View convertView) {
		CouponViewHolder holder = (CouponViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new CouponViewHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	class CouponViewHolder {
		private TextView storeName;
		private TextView couponMoney;
		private TextView time;

		public CouponViewHolder(View view) {
			storeName = (TextView) view.findViewById(R.id.storeName);
			couponMoney = (TextView) view.findViewById(R.id.couponMoney);
			time = (TextView) view.findViewById(R.id.time);
		}
	}

}
