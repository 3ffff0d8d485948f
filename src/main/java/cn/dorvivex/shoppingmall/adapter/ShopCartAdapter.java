/*
 * Backs the shopping cart list: one row per store (ShopCartBean), each holding goods rows built at
 * bind time. getView totals only the selected goods and derives the store checkbox from them. Each
 * goods button and checkbox gets a listener that holds this adapter and edits the beans in
 * cartList directly. After an edit the listeners call notifyDataSetChanged so getView recomputes,
 * and SelectAllClickListener also reports to changeListener.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.ShopCartBean;
import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 购物车列表 */
public class ShopCartAdapter extends BaseAdapter {

	Context context;

	/**
	 * Edited in place by the click listeners; AddNumClickListener saves the whole list locally
	 * when no user is logged in.
	 */
	public List<ShopCartBean> cartList;

	public static final int VIEW_MODE_NORMAL = 0;
	public static final int VIEW_MODE_EDIT = 1;
	/**
	 * Read only while building goods rows: VIEW_MODE_NORMAL shows the title, and any other value
	 * shows the quantity editor instead. A change takes effect on the next redraw.
	 */
	public int mode = VIEW_MODE_NORMAL;

	/**
	 * SelectAllClickListener calls this after a store-wide toggle so the owner of the listener is
	 * told.
	 */
	CartChangeListener changeListener;

	public ShopCartAdapter(Context context, CartChangeListener changeListener) {
		super();
		this.context = context;
		cartList = new ArrayList<ShopCartBean>();
		this.changeListener = changeListener;
	}

	@Override
	public int getCount() {
		return cartList == null ? 0 : cartList.size();
	}

	@Override
	public Object getItem(int position) {
		return cartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_shopcart,
					null);
		}
		CartViewHolder holder = getCartViewHolder(convertView);
		final ShopCartBean cart = cartList.get(position);

		holder.storeCheck.setText(cart.store_name);
		int totalNumber = 0;
		float totalPrice = 0;
		// Recycled rows keep their old goods views, so the container is emptied before it is
		// rebuilt.
		holder.goodsContainer.removeAllViews();
		// 默认后面的都选中了
		boolean checkAll = true;
		// Only selected goods count toward the totals, and any unselected item clears checkAll.
		// For example, selected items of 2 × 9.5 and 1 × 3.0 give 3 items and 22.0. A store with
		// no goods keeps checkAll true.
		for (int i = 0; i < cart.goods.size(); i++) {
			if (cart.goods.get(i).isSelect) {
				totalNumber += cart.goods.get(i).goods_number;
				totalPrice += cart.goods.get(i).goods_number * cart.goods.get(i).price;
			} else {
				checkAll = false;
			}
			holder.goodsContainer.addView(createCartGoodsView(
					cart.goods.get(i), cart.goods, holder.totalPriceText,
					holder.totalNumText, holder.storeCheck));
		}
		holder.totalNumText.setText("共" + String.valueOf(totalNumber) + "件商品");
		// totalPrice is a float shown through String.valueOf, so 22 prints as 22.0, with no
		// rounding to two decimals.
		holder.totalPriceText.setText("合计：￥" + String.valueOf(totalPrice));

		// The store checkbox is reset from the goods state on each bind rather than keeping its
		// own state.
		holder.storeCheck.setChecked(checkAll);
		holder.storeCheck.setOnClickListener(new SelectAllClickListener(this,
				cart));

		return convertView;
	}

	private CartViewHolder getCartViewHolder(View convertView) {
		CartViewHolder holder = (CartViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new CartViewHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	/** 商户选中接口 */
	public interface CartChangeListener {
		void onCartChanged();
	}

	/**
	 * 动态加载的购物车商品布局
	 */
	public View createCartGoodsView(final ShopCartGoodsBean goods,
			final List<ShopCartGoodsBean> goodsList,
			final TextView totalPriceText, final TextView totalNumText,
			final CheckBox storeCheck) {
		View view = View.inflate(context, R.layout.item_shop_cart_goods, null);
		ImageButton photoButton = (ImageButton) view
				.findViewById(R.id.goodsPhoto);
		TextView title = (TextView) view.findViewById(R.id.goodsTitle);
		TextView price = (TextView) view.findViewById(R.id.goodsPrice);
		TextView detail = (TextView) view.findViewById(R.id.goodsDesc);
		TextView number = (TextView) view.findViewById(R.id.goodsNum);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.goodsCheck);
		LinearLayout editLayout = (LinearLayout) view
				.findViewById(R.id.numEditArea);
		Button minusButton = (Button) view.findViewById(R.id.reduceNum);
		Button plusButton = (Button) view.findViewById(R.id.addNum);
		TextView editnumText = (TextView) view.findViewById(R.id.editnum);

		if (mode == VIEW_MODE_NORMAL) {
			title.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
		}
		editnumText.setText(String.valueOf(goods.goods_number));

		// Each plus or minus listener holds the bean itself, so a change updates the same object
		// that getView reads on the next redraw.
		plusButton.setOnClickListener(new AddNumClickListener(this, goods));
		minusButton.setOnClickListener(new CartReduceClickListener(this, goods));

		ImageLoader.displayImage(goods.cover, photoButton);
		title.setText(goods.goods_name);
		detail.setText(goods.goods_attr);
		number.setText("数量：" + String.valueOf(goods.goods_number));
		price.setText("￥：" + String.valueOf(goods.price));
		checkBox.setChecked(goods.isSelect);
		// Along with the bean, the item checkbox listener receives this store's goods list and the
		// row's two total views and store checkbox.
		checkBox.setOnClickListener(new CartItemCheckListener(this, goods,
				goodsList, totalNumText, totalPriceText, storeCheck));
		photoButton
				.setOnClickListener(new CartGoodsDetailClickListener(this, goods));

		title.setOnClickListener(new CartGoodsNameClickListener(this, goods));

		return view;
	}

	private class CartViewHolder {
		private LinearLayout goodsContainer;

		// 总价
		private TextView totalPriceText;

		// 总数量
		private TextView totalNumText;

		// 商家全选
		private CheckBox storeCheck;

		public CartViewHolder(View convertView) {
			goodsContainer = (LinearLayout) convertView
					.findViewById(R.id.goodsContent);
			totalPriceText = (TextView) convertView.findViewById(R.id.allPrice);
			totalNumText = (TextView) convertView.findViewById(R.id.allNumber);
			storeCheck = (CheckBox) convertView.findViewById(R.id.storeName);
		}
	}

}
