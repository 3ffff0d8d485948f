/*
 * Feeds a ListView with BeanYueBean records, one list_item_benyue row per record showing its time,
 * order number and a yuan-prefixed value. Callers load rows with setData to replace the list or
 * appendData to add more, and both end in notifyDataSetChanged so the list redraws. Rows are
 * recycled, and a view holder cached in each row's tag keeps its three TextViews.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.BeanYueBean;

import java.util.ArrayList;
import java.util.List;

public class BeanYueAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and mutable, so code that edits this list directly must call notifyDataSetChanged
	 * itself.
	 */
	public List<BeanYueBean> records;

	public BeanYueAdapter(Context context) {
		this.context = context;
		this.records = new ArrayList<BeanYueBean>();
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	public void setData(List<BeanYueBean> record) {
		// Clearing first turns this into a replace; appendData then adds the new rows and
		// notifies, so a null or empty argument leaves the list empty.
		records.clear();
		appendData(record);
		notifyDataSetChanged();
	}

	public void appendData(List<BeanYueBean> record) {
		// Null or empty input adds nothing but still triggers a redraw.
		if (record != null && record.size() > 0) {
			records.addAll(record);
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_benyue, null);
		}

		BeanYueViewHolder holder = getHolder(convertView);

		BeanYueBean item = records.get(position);
		holder.time.setText(item.time);
		holder.orderSn.setText(item.order_sn);
		// The value is concatenated after the sign, so a value of 12.5 shows as "￥12.5".
		holder.value.setText("￥" + item.value);

		return convertView;
	}

	private BeanYueViewHolder getHolder(View view) {
		BeanYueViewHolder holder = (BeanYueViewHolder) view.getTag();
		if (holder == null) {
			holder = new BeanYueViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class BeanYueViewHolder {
		private TextView time;
		private TextView orderSn;
		private TextView value;

		public BeanYueViewHolder(View convertView) {
			time = (TextView) convertView.findViewById(R.id.time);
			orderSn = (TextView) convertView.findViewById(R.id.order_sn);
			value = (TextView) convertView.findViewById(R.id.value);
		}
	}

}
