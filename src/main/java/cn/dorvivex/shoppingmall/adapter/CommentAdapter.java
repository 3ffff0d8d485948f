/*
 * Feeds a list view with buyer comments held in the public comments list, which callers fill
 * before the list is refreshed. getView inflates or reuses a row, gets its cached holder through
 * getViewHolder, then writes the rating, buyer name, time and comment text for that position.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsCommentBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Public so callers can replace or append items directly. getCount treats null as empty, but
	 * getItem and getView assume a non-null list and a valid position.
	 */
	public List<GoodsCommentBean> comments = new ArrayList<GoodsCommentBean>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private Context context;

	public CommentAdapter (Context ctx) {
		this.context = ctx;
	}

	@Override
	public int getCount() {
		return this.comments == null ? 0 : this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.list_item_comment,
					null);
		}
		GoodsCommentBean comment = this.comments.get(position);
		CommentViewHolder holder = getViewHolder(convertView);
		// The evaluation value goes straight onto the rating bar, so its scale must match how that
		// bar is set up in the row layout.
		holder.ratingBar.setRating(comment.evaluation);
		holder.name.setText("用户："+comment.buyer_name);
		// add_time is shown as the bean holds it, with only a label prefix added.
		holder.time.setText("时间："+comment.add_time);
		holder.comment.setText(comment.comment);

		return convertView;
	}

	private CommentViewHolder getViewHolder(View view) {
		// A freshly inflated row has no tag yet, so a holder is built and stored once. Recycled
		// rows return that same holder and skip the findViewById lookups.
		CommentViewHolder holder = (CommentViewHolder) view.getTag();
		if (holder == null) {
			holder = new CommentViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	class CommentViewHolder {
		private TextView name;
		private TextView time;
		private TextView evaluationDesc;
		private RatingBar ratingBar;
		private TextView comment;

		public CommentViewHolder(View view) {
			this.name = (TextView) view.findViewById(R.id.name);
			this.time = (TextView) view.findViewById(R.id.time);
			this.evaluationDesc = (TextView) view.findViewById(R.id.evaluationDesc);
			this.ratingBar = (RatingBar) view.findViewById(R.id.evaluationRatingBar);
			this.comment = (TextView) view.findViewById(R.id.comment);
		}
	}

}
