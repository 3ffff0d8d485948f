/*
 * Lays out goods two per row: getCount halves the goods count rounding up, and getView maps row n
 * to items 2n and 2n+1. The first slot always gets an image, title, formatted price and click
 * listener. The second slot is filled only when an item exists at 2n+1, and is otherwise hidden
 * but keeps its space. Tapping a photo hands the adapter and bean to a listener that opens the
 * detail screen.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsListBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.view.BaseSquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的适配器类，每行显示两个商品
 *
 *
 */
public class GoodsListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Filled by callers. Items are read in pairs by row, not one per row.
	 */
	public List<GoodsListBean> goods;

	public GoodsListAdapter(Context context) {
		super();
		this.context = context;
		this.goods = new ArrayList<GoodsListBean>();
	}

	@Override
	public int getCount() {
		if (goods == null)
			return 0;
		// Example: 5 goods gives ceil(2.5) = 3 rows, 4 goods gives 2, and an empty list gives 0.
		return (int) Math.ceil(goods.size() / 2.0);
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
			convertView = View
					.inflate(context, R.layout.list_item_goods, null);
		}
		GoodsViewHolder holder = getViewHolder(convertView);
		final GoodsListBean bean1 = goods.get(2 * position);
		GoodsListBean bean2 = null;
		// position+position+1 is the second slot's index. For row 2 of 5 goods it is 5, which is
		// not below 5, so that row shows only item 4.
		if ((position + position + 1) < goods.size()) {
			bean2 = goods.get(2 * position + 1);
		}

		// The listener is replaced on every bind, so a recycled row never opens the item it showed
		// before.
		holder.firstPhoto.setOnClickListener(new GoodsFirstClickListener(this, bean1));
		ImageLoader.displayImage(bean1.thumbnail, holder.firstPhoto);
		holder.firstTitle.setText(bean1.goods_name);
		// Float.valueOf throws NumberFormatException when price does not parse as a float.
		holder.firstPrice.setText(PriceFormatter.formatPrice(Float.valueOf(bean1.price)));

		if (bean2 != null) {
			ImageLoader.displayImage(bean2.thumbnail, holder.secondPhoto);
			holder.secondTitle.setText(bean2.goods_name);
			holder.secondPrice.setText(PriceFormatter.formatPrice(Float.valueOf(bean2.price)));
			// A recycled row may have had its second item hidden
			holder.secondPhoto.setVisibility(View.VISIBLE);
			holder.secondPrice.setVisibility(View.VISIBLE);
			holder.secondTitle.setVisibility(View.VISIBLE);
			holder.secondPhoto.setOnClickListener(new GoodsSecondClickListener(this, bean2));
		} else {
			// INVISIBLE rather than GONE keeps the empty slot's space in the row layout.
			holder.secondPhoto.setVisibility(View.INVISIBLE);
			holder.secondPrice.setVisibility(View.INVISIBLE);
			holder.secondTitle.setVisibility(View.INVISIBLE);
			// Clearing the listener stops a tap on a hidden, recycled photo from opening the item
			// that row held earlier.
			holder.secondPhoto.setOnClickListener(null);
		}

		return convertView;
	}

	private GoodsViewHolder getViewHolder(View view) {
		GoodsViewHolder holder = (GoodsViewHolder) view.getTag();
		if (holder == null) {
			holder = new GoodsViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class GoodsViewHolder {
		public BaseSquareImageView firstPhoto;
		public TextView firstTitle;
		public TextView firstPrice;
		public BaseSquareImageView secondPhoto;
		public TextView secondTitle;
		public TextView secondPrice;

		public GoodsViewHolder(View view) {
			firstPhoto = (BaseSquareImageView) view.findViewById(R.id.goodsPhoto1);
			firstTitle =  (TextView) view.findViewById(R.id.goodsTitle1);
			firstPrice = (TextView) view.findViewById(R.id.goodsPrice1);
			secondPhoto = (BaseSquareImageView) view.findViewById(R.id.goodsPhoto2);
			secondTitle = (TextView) view.findViewById(R.id.goodsTitle2);
			secondPrice = (TextView) view.findViewById(R.id.goodsPrice2);
		}
	}

}
