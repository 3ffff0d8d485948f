/*
 * Lists the goods of an order. Each row shows the thumbnail, the name, the price prefixed with ¥,
 * the attribute name/value pairs and the quantity. Callers fill the public goods list, which
 * starts empty, and then notify the adapter. Rows are recycled through a holder kept in the view's
 * tag.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.OrderDataBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品列表适配器
 */
public class OrderGoodsAdapter extends BaseAdapter {

    private Context context;
    public List<OrderDataBean.OrderGoodsListBean> goods;

    public OrderGoodsAdapter(Context context) {
        this.context = context;
        this.goods = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the count, this indexes the list directly, so the position must be below
        // getCount().
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGoodsViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = View.inflate(context, R.layout.item_order_goods, null);
            holder = new OrderGoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageLoader.getOptions())
                .showImageOnLoading(R.drawable.beauty_list_while)
                .showImageOnFail(R.drawable.beauty_list_while).build();
        ImageLoader.display(goods.get(position).goods_thumb, holder.photoView, options);
        holder.nameView.setText(goods.get(position).goods_name);
        holder.priceView.setText("¥" + goods.get(position).goods_price);

        // A null or empty attribute list clears the text, because a recycled row may still show
        // the previous item's attributes.
        if (goods.get(position).goods_attr != null && goods.get(position).goods_attr.size() > 0) {
            String attrs = "";
            // Each pair becomes the name, a full-width colon, the value and a space, so color/red
            // and size/L give "color：red size：L " with a trailing space.
            for (int i = 0; i < goods.get(position).goods_attr.size(); i++) {
                attrs += goods.get(position).goods_attr.get(i).name + "："
                        + goods.get(position).goods_attr.get(i).value + " ";
            }
            holder.attrsView.setText(attrs);
        } else {
            holder.attrsView.setText("");
        }

        // The quantity follows a fixed label, so 3 is shown as "数量：3".
        holder.quantityView.setText("数量：" + goods.get(position).goods_number);

        return convertView;
    }

    private class OrderGoodsViewHolder {
        ImageView photoView;
        TextView nameView;
        TextView priceView;
        TextView attrsView;
        TextView quantityView;
        public OrderGoodsViewHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.photo);
            nameView = (TextView) view.findViewById(R.id.name);
            priceView = (TextView) view.findViewById(R.id.price);
            attrsView = (TextView) view.findViewById(R.id.detail);
            quantityView = (TextView) view.findViewById(R.id.num);
        }
    }
}
