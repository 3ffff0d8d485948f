/*
 * Shows collected goods as list_item_collect rows with photo, name, formatted price and brief, and
 * wires two buttons per row. Tapping the photo opens the goods detail screen through
 * CollectGoodsClickListener, and the delete button gets a GoodsCollectDeleteClickListener holding
 * the bean and its row index. DeleteCollectCallback handles a server reply by dropping the row at
 * its stored index from goods and redrawing, with a submitting message shown while the request
 * runs.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.GoodsCollectBean;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

//收藏的商品
public class CollectGoodsAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners in this package can start activities from it.
	 */
	Context context;
	public List<GoodsCollectBean> goods;

	public CollectGoodsAdapter(Context context) {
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
			convertView = View.inflate(context, R.layout.list_item_collect, null);
		}

		CollectGoodsViewHolder holder = getHolder(convertView);

		GoodsCollectBean g = goods.get(position);
		// Every field is rewritten on each bind because a recycled row still holds the previous
		// item's image and text.
		ImageLoader.display(g.img.small,holder.photo);
		holder.title.setText(g.name);
		holder.price.setText(PriceFormatter.format(Float.valueOf(g.shop_price)));
		holder.desc.setText(g.brief);

		// New listeners are attached on each bind so a recycled row does not act on the bean it
		// showed before.
		holder.photo.setOnClickListener(new CollectGoodsClickListener(this, g));

		holder.delete.setOnClickListener(new GoodsCollectDeleteClickListener(this,g, position));

		return convertView;
	}

	private CollectGoodsViewHolder getHolder(View view) {
		CollectGoodsViewHolder holder = (CollectGoodsViewHolder) view.getTag();
		if (holder == null) {
			holder = new CollectGoodsViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class CollectGoodsViewHolder {
		public ImageButton photo;
		public TextView title;
		public TextView price;
		public TextView desc;
		public ImageButton delete;

		public CollectGoodsViewHolder(View row) {
			photo = (ImageButton) row.findViewById(R.id.goodsPhoto);
			title = (TextView) row.findViewById(R.id.goodsTitle);
			price = (TextView) row.findViewById(R.id.goodsPrice);
			desc = (TextView) row.findViewById(R.id.goodsDesc);
			delete = (ImageButton) row.findViewById(R.id.delete);

		}
	}

	class DeleteCollectCallback extends JsonResponseHandler {

		/**
		 * Index of the row in goods when the request was made; it must still point at the same
		 * item when the reply arrives, or a different row is removed.
		 */
		private int position;

		public DeleteCollectCallback(Context context, int position) {
			super(context);
			this.position = position;
			withMessage("正在提交");
		}

		@Override
		public void handleString(String json) {
			// The base handler runs first, then the row is removed and the list redrawn.
			super.handleString(json);
			goods.remove(position);
			notifyDataSetChanged();
		}
	}

}
