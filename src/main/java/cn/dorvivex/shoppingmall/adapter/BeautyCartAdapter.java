/*
 * Fills a list with goods rows from GoodsListBean entries and gives each row a cart button. Each
 * row shows a picture, a name and a price prefixed with ￥. A tap goes through
 * AddToCartClickListener, which reads this adapter's context and goods and sends the add request
 * with an AddToCartCallback. On success that callback shows a toast and, only while
 * MnShoppingCarFragment reports itself loaded, fetches the cart again. CartRefreshCallback then
 * replaces the contents of that fragment's static cart adapter list and reselects every row, so
 * the cart state is shared through MnShoppingCarFragment's static members.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.GoodsListBean;
import cn.dorvivex.shoppingmall.mnbean.ShoppingCartBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.MnShoppingCarFragment;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.List;

/**
 * 商品列表适配器，可加入购物车
 *
 */
public class BeautyCartAdapter extends BaseAdapter {

	/**
	 * Package-private, like goods, so AddToCartClickListener can read them; the list reference is
	 * stored as given, so a caller's later changes show once the adapter is notified.
	 */
	Context context;
	List<GoodsListBean> goods;
	private LayoutInflater inflater;
	
	public BeautyCartAdapter(Context context,List<GoodsListBean> goods) {
		this.context = context;
		this.goods = goods;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows.
		return goods==null || goods.isEmpty() ? 0:goods.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BeautyCartItemHolder holder;
		if (view == null) {
            view = inflater.inflate(R.layout.item_beauty_listview, parent,false);
            holder = new BeautyCartItemHolder(view);
            view.setTag(holder);
        } else {
        	holder = (BeautyCartItemHolder) view.getTag();
        }

		// Options are rebuilt on every bind: they copy the shared defaults from ImageLoader and
		// use one placeholder image both while loading and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageLoader.getOptions())
				.showImageOnLoading(R.drawable.beauty_list_while)
				.showImageOnFail(R.drawable.beauty_list_while).build();
		ImageLoader.display(goods.get(position).getPic(), holder.imageView, options);
		holder.nameView.setText(goods.get(position).getGoods_name());
		holder.priceView.setText("￥"+goods.get(position).getPrice());
		// A fresh listener is set on each bind, so a recycled row's button always refers to the
		// position it now shows, not the one it was inflated for.
		holder.cartButton.setOnClickListener(new AddToCartClickListener(this,position));
		
		return view;
	}
	
    private class BeautyCartItemHolder {
    	private TextView nameView;
    	private TextView priceView;
    	private ImageView imageView;
    	private ImageView cartButton;
        public BeautyCartItemHolder(View view) {
        	nameView = (TextView) view.findViewById(R.id.tv_beauty_list_name);
        	priceView = (TextView) view.findViewById(R.id.tv_beauty_list_price);
        	imageView = (ImageView) view.findViewById(R.id.iv_beauty_list);
        	cartButton = (ImageView) view.findViewById(R.id.ib_beauty_shopping_car);
        }
    }

    class AddToCartCallback extends JsonResponseHandler {
        public AddToCartCallback(Context context) {
            super(context);
        }

        @Override
        public void handleString(String response) {
            //通知购物车添加成功
            super.handleString(response);
            ToastUtil.showToast("已加入购物车", BeautyCartAdapter.this.context);
            // The cart is fetched again only when the cart fragment's static flag says it has been
            // loaded, because the refresh writes into that fragment's static adapter.
            if (MnShoppingCarFragment.loaded) {
                ApiRequests.fetchCartList(BeautyCartAdapter.this.context, new CartRefreshCallback(BeautyCartAdapter.this.context));
            }
        }
    }

    class CartRefreshCallback extends JsonResponseHandler {
        public CartRefreshCallback(Context context) {
            super(context);
            withMessage("请稍后...");
        }

        @Override
        public void handleString(String response) {
            super.handleString(response);
            com.google.gson.Gson g = new com.google.gson.Gson();
            ShoppingCartBean cart = g.fromJson(response, ShoppingCartBean.class);
            // Clearing and then adding replaces the contents in place, so the cart adapter keeps
            // the same list object it already holds.
            MnShoppingCarFragment.cartAdapter.goodsList.clear();
            MnShoppingCarFragment.cartAdapter.goodsList.addAll(cart.goods_list);
            MnShoppingCarFragment.cartAdapter.notifyDataSetChanged();
            // Runs after the adapter is notified, so it works on the refreshed rows; they all start
            // selected, as after the cart's own load.
            MnShoppingCarFragment.selectAllItems();
        }
    }
}
