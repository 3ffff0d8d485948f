/*
 * Shows promotional goods two per row: getCount halves the item count rounding up, and getView
 * maps row n to items 2n and 2n+1. The first slot always shows default_image, name, formatted
 * price and a click listener. The second slot is filled only if item 2n+1 exists, and is otherwise
 * made invisible with its listener cleared. Each photo's listener carries its bean and opens the
 * goods detail screen.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.PromotGoodsBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.view.BaseSquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销商品列表适配器
 *
 *
 */
public class PromotGoodsAdapter extends BaseAdapter {
	Context context;
	/**
	 * Filled by callers. Each row consumes two consecutive items.
	 */
	public List<PromotGoodsBean> goods;

	public PromotGoodsAdapter(Context context) {
		super();
		this.context = context;
		this.goods = new ArrayList<PromotGoodsBean>();
	}

	@Override
	public int getCount() {
		if (goods == null)
			return 0;
		// Example: 7 items give ceil(3.5) = 4 rows, and the last row holds only item 6.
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
			convertView = View.inflate(context, R.layout.list_item_goods, null);
		}
		PromotGoodsViewHolder holder = getViewHolder(convertView);
		final PromotGoodsBean bean1 = goods.get(2 * position);
		PromotGoodsBean bean2 = null;
		// The second index is 2*position+1. With 7 items, row 3 checks 7 < 7, which is false, so
		// bean2 stays null.
		if ((position + position + 1) < goods.size()) {
			bean2 = goods.get(2 * position + 1);
		}

		// Set on every bind so a recycled row's photo opens the item it now shows.
		holder.firstPhoto.setOnClickListener(new PromotGoodsClickListener(this, bean1));
		ImageLoader.displayImage(bean1.default_image, holder.firstPhoto);
		holder.firstTitle.setText(bean1.goods_name);
		// Float.valueOf throws NumberFormatException when price is not a parsable float.
		holder.firstPrice.setText(PriceFormatter.formatPrice(Float.valueOf(bean1.price)));
		if (bean2 != null) {
			ImageLoader.displayImage(bean2.default_image, holder.secondPhoto);
			holder.secondTitle.setText(bean2.goods_name);
			holder.secondPrice.setText(PriceFormatter.formatPrice(Float.valueOf(bean2.price)));
			// A recycled row may have had its second item hidden
			holder.secondPhoto.setVisibility(View.VISIBLE);
			holder.secondPrice.setVisibility(View.VISIBLE);
			holder.secondTitle.setVisibility(View.VISIBLE);
			holder.secondPhoto.setOnClickListener(new PromotGoodsSecondClickListener(this, bean2));
		} else {
			// INVISIBLE keeps the slot's layout space, so the first slot stays in place on a
			// half-filled row.
			holder.secondPhoto.setVisibility(View.INVISIBLE);
			holder.secondPrice.setVisibility(View.INVISIBLE);
			holder.secondTitle.setVisibility(View.INVISIBLE);
			// Without this, a hidden recycled photo would keep the listener for its previous item.
			holder.secondPhoto.setOnClickListener(null);
		}

		return convertView;
	}

	private PromotGoodsViewHolder getViewHolder(View view) {
		PromotGoodsViewHolder holder = (PromotGoodsViewHolder) view.getTag();
		if (holder == null) {
			holder = new PromotGoodsViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class PromotGoodsViewHolder {
		public BaseSquareImageView firstPhoto;
		public TextView firstTitle;
		public TextView firstPrice;
		public BaseSquareImageView secondPhoto;
		public TextView secondTitle;
		public TextView secondPrice;

		public PromotGoodsViewHolder(View view) {
			firstPhoto = (BaseSquareImageView) view.findViewById(R.id.goodsPhoto1);
			firstTitle =  (TextView) view.findViewById(R.id.goodsTitle1);
			firstPrice = (TextView) view.findViewById(R.id.goodsPrice1);
			secondPhoto = (BaseSquareImageView) view.findViewById(R.id.goodsPhoto2);
			secondTitle = (TextView) view.findViewById(R.id.goodsTitle2);
			secondPrice = (TextView) view.findViewById(R.id.goodsPrice2);
		}
	}

}
