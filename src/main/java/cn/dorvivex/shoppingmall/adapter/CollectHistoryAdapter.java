/*
 * Shows browsing history entries as list_item_history rows with image, goods name, store name and
 * the time the entry was added. Tapping the image opens GoodsDetailActivity through
 * HistoryGoodsClickListener. Rows are recycled with a view holder stored in each row's tag, and
 * every bind rewrites each shown field and listener.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsCollectBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectHistoryAdapter extends BaseAdapter {
	/**
	 * SimpleDateFormat keeps internal state, so this one instance is shared only by getView calls
	 * on the UI thread.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	Context context;
	public List<GoodsCollectBean> goods;

	public CollectHistoryAdapter(Context context) {
		this.context = context;
		goods = new ArrayList<GoodsCollectBean>();
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_history, null);
		}

		HistoryViewHolder holder = getHolder(convertView);

		GoodsCollectBean g = goods.get(position);
		ImageLoader.display(g.default_image, holder.photo);
		holder.title.setText(g.goods_name);

		holder.desc.setText(g.store_name);

		// Attached on each bind so a recycled row opens the goods it now shows.
		holder.photo.setOnClickListener(new HistoryGoodsClickListener(this, g));
		
		// add_time is passed to Date as milliseconds since the epoch and printed as year-month-day
		// hour:minute in the device time zone.
		holder.time.setText(dateFormat.format(new Date(g.add_time)));
		return convertView;
	}

	private HistoryViewHolder getHolder(View view) {
		HistoryViewHolder holder = (HistoryViewHolder) view.getTag();
		if (holder == null) {
			holder = new HistoryViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class HistoryViewHolder {
		public ImageButton photo;
		public TextView title;
		public TextView price;
		public TextView desc;
		public TextView time;

		public HistoryViewHolder(View row) {
			photo = (ImageButton) row.findViewById(R.id.goodsPhoto);
			title = (TextView) row.findViewById(R.id.goodsTitle);
			price = (TextView) row.findViewById(R.id.goodsPrice);
			desc = (TextView) row.findViewById(R.id.goodsDesc);
			time = (TextView) row.findViewById(R.id.time);
		}
	}
}
