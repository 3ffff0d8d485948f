/*
 * Fills a list with read-only goods rows from GoodsListBean entries: each row shows the picture,
 * the name and the price prefixed with $. It uses the same row layout as BeautyCartAdapter but
 * binds no cart button. Rows are recycled through a holder stored in the view's tag.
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
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.List;

/**
 * 商品列表适配器
 *
 */
public class BeautyListAdapter extends BaseAdapter {

	private Context context;
	private List<GoodsListBean> goods;
	private LayoutInflater inflater;
	
	public BeautyListAdapter(Context context,List<GoodsListBean> goods) {
		this.context = context;
		this.goods = goods;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Null and empty lists both report zero rows.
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
		BeautyItemHolder holder;
		// A new row is inflated only when there is no view to recycle; otherwise the holder saved
		// in the tag supplies the child views without another lookup.
		if (view == null) {
            view = inflater.inflate(R.layout.item_beauty_listview, parent,false);
            holder = new BeautyItemHolder(view);
            view.setTag(holder);
        } else {
        	holder = (BeautyItemHolder) view.getTag();
        }

		// Options copy ImageLoader's shared defaults and use the same placeholder while loading
		// and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageLoader.getOptions())
				.showImageOnLoading(R.drawable.beauty_list_while)
				.showImageOnFail(R.drawable.beauty_list_while).build();
		ImageLoader.display(goods.get(position).getPic(), holder.imageView, options);
		holder.nameView.setText(goods.get(position).getGoods_name());
		holder.priceView.setText("$"+goods.get(position).getPrice());
		
		return view;
	}
	
    private class BeautyItemHolder {
    	private TextView nameView;
    	private TextView priceView;
    	private ImageView imageView;
        public BeautyItemHolder(View view) {
        	nameView = (TextView) view.findViewById(R.id.tv_beauty_list_name);
        	priceView = (TextView) view.findViewById(R.id.tv_beauty_list_price);
        	imageView = (ImageView) view.findViewById(R.id.iv_beauty_list);
        }
    }
    
}
