/*
 * Shows a list of balance change records, where row 0 also reveals a header with a total of money
 * or score. replaceRecords and appendRecords are the intended ways to change the list, and both
 * notify the adapter. The header text is chosen from scoreSource, totalMoney and totalScore at the
 * moment a row's holder is first built.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.JiLuBean;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
	private Context context;
	public List<JiLuBean.Detail> records;
	// empty: show the money total, otherwise the score total
	public String scoreSource;
	/**
	 * Shown as it is in the header when scoreSource is non-empty; totalMoney is shown with a yuan
	 * sign in front instead.
	 */
	public String totalScore;
	public String totalMoney;


	public RecordAdapter(Context context){
		this.context = context;
		records = new ArrayList<JiLuBean.Detail>();
	}

	@Override
	public int getCount() {
		return records == null? 0: records.size();
	}

	@Override
	public Object getItem(int i) {
		return records.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}


	public void replaceRecords(List<JiLuBean.Detail> records){
		this.records.clear();
		// Goes through appendRecords, so a null or empty list simply leaves the adapter empty.
		appendRecords(records);
		notifyDataSetChanged();
	}

	public void appendRecords(List<JiLuBean.Detail> records){
		if(records != null && records.size() > 0){
			this.records.addAll(records);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View v,ViewGroup viewGroup) {
		if(v == null){
			v = View.inflate(context, R.layout.item_jilu,null);
		}
		RecordHolder recordHolder = getHolder(v);
		// Only the first row shows the totals header, and every other row must be set to GONE
		// because a recycled view may have been row 0 before.
		if(i==0) {
			recordHolder.layout.setVisibility(View.VISIBLE);
		} else {
			recordHolder.layout.setVisibility(View.GONE);
		}
		JiLuBean.Detail record = records.get(i);
		recordHolder.titleView.setText(record.change_desc);
		recordHolder.timeView.setText(record.change_time);

		// Records whose type is "增加" get an explicit plus sign, so an amount of 20 shows as "+20";
		// any other type shows the amount as stored, with no sign added.
		if("增加".equals(record.type)){
			recordHolder.moneyView.setText("+"+record.amount);
		}else {
			recordHolder.moneyView.setText(record.amount + "");
		}

		return v;
	}

	private RecordHolder getHolder(View v){
		RecordHolder recordHolder = (RecordHolder) v.getTag();
		if(recordHolder == null){
			recordHolder = new RecordHolder(v);
			v.setTag(recordHolder);
		}
		return recordHolder;
	}

	private class RecordHolder{
		public TextView titleView;
		public TextView timeView;
		public TextView moneyView;
		public TextView statusView;
		private LinearLayout layout;
		private TextView allLabel;
		private TextView allTypeLabel;

		public RecordHolder(View v){
			layout = (LinearLayout) v.findViewById(R.id.layout);
			allLabel = (TextView) v.findViewById(R.id.all);
			allTypeLabel = (TextView) v.findViewById(R.id.alltype);

			titleView = (TextView) v.findViewById(R.id.title);
			timeView = (TextView) v.findViewById(R.id.time);
			moneyView = (TextView) v.findViewById(R.id.money);
			statusView = (TextView) v.findViewById(R.id.status);
			// The labels are filled once per holder, so scoreSource and the totals must be set
			// before rows are first drawn; a later change only reaches rows inflated after it.
			if(TextUtils.isEmpty(scoreSource)) {
				allLabel.setText("总金额");
				allTypeLabel.setText("￥"+totalMoney);
			} else {
				allLabel.setText("总积分");
				allTypeLabel.setText(totalScore);
			}
		}
	}
}
