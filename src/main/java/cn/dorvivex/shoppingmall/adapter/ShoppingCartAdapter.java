/*
 * Binds cart rows from the public goodsList and wires each row's controls to small listener
 * classes that hold this adapter and the row position. The plus and minus paths go through the
 * server, and their callbacks change goodsList, redraw, and call listener.onCartChanged. The tick
 * box flips isSelect and calls the same listener, so whoever implements CartUpdateListener
 * recomputes totals from the current list.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.ShoppingCartBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表，适配器
 */
public class ShoppingCartAdapter extends BaseAdapter {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Package-visible so the row listeners and callbacks in this package can reach it after each
     * change.
     */
    CartUpdateListener listener;
    Context context;
    public int mode = MODE_NORMAL;
    /**
     * Filled or replaced by callers. Rows are addressed by index, so the order must stay fixed
     * while requests started from a row are pending.
     */
    public List<ShoppingCartBean.ShoppingCartGoodsListBean> goodsList;

    public interface CartUpdateListener {
        void onCartChanged();
    }

    public ShoppingCartAdapter(Context ctx, CartUpdateListener listener) {
        context = ctx;
        goodsList = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int pos) {
        return goodsList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartGoodsViewHolder viewHolder;
        // The holder is created only along with a freshly inflated row. A recycled row is expected
        // to carry one in its tag already.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_cart_goods, null);
            viewHolder = new CartGoodsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CartGoodsViewHolder)convertView.getTag();
        }
        // Every item is expected to have a non-null img whose url is passed to the loader.
        ImageLoader.loadImage(goodsList.get(position).img.url, viewHolder.photoView);
        viewHolder.descView.setText(goodsList.get(position).goods_name);
        viewHolder.priceView.setText("￥" + goodsList.get(position).goods_price);
        // Appending an empty string turns the int count into text. That makes setText use the
        // string overload instead of reading the number as a resource id.
        viewHolder.numView.setText((goodsList.get(position).goods_number) + "");
        //设置当前商品的属性
        if(goodsList.get(position).goods_attr.size()>0){
            viewHolder.specView.setVisibility(View.VISIBLE);
            String specText ="";
            for(int i = 0; i<goodsList.get(position).goods_attr.size();i++){
                // Builds one line from every attribute. For example, color red and size M give
                // "color：red   size：M   " with a trailing gap. With no attributes the view is
                // hidden so a recycled row does not show old text.
                specText += goodsList.get(position).goods_attr.get(i).name+"："+goodsList.get(position).goods_attr.get(i).value+"   ";
                Logger.log(specText);
            }
            viewHolder.specView.setText(specText);
        }else{
            viewHolder.specView.setVisibility(View.GONE);
        }

        //注册增加监听器
        viewHolder.addButton.setOnClickListener(new CartAddNumClickListener(this, position));

        //     注册减少数量的监听器
        viewHolder.reduceButton.setOnClickListener(new CartReduceNumClickListener(this, position));
        //设置当前商品的选择情况
        viewHolder.checkBox.setChecked(goodsList.get(position).isSelect);
        // A click listener, not a checked-change listener, so setting the state just above does
        // not fire it.
        viewHolder.checkBox.setOnClickListener(new CartGoodsCheckClickListener(this, position));

        //查看当前商品的详情
        viewHolder.itemLayout.setOnClickListener(new CartGoodsOpenListener(this, position));

        // Every button and the row layout now hold listeners tied to this position, replacing
        // those left by the row this view showed before.
        return convertView;
    }

    private class CartGoodsViewHolder {

        private ImageButton photoView;
        private TextView priceView;
        private TextView descView;
        private CheckBox checkBox;
        private ImageButton reduceButton;
        private ImageButton addButton;
        private TextView numView;
        private TextView specView;
        private LinearLayout itemLayout;

        public CartGoodsViewHolder(View view) {
            photoView = (ImageButton)view.findViewById(R.id.goodsPhoto);
            priceView = (TextView)view.findViewById(R.id.goodsPrice);
            descView = (TextView)view.findViewById(R.id.goodsDesc);
            checkBox = (CheckBox)view.findViewById(R.id.goodsCheck);
            reduceButton = (ImageButton)view.findViewById(R.id.reduceNum);
            addButton = (ImageButton)view.findViewById(R.id.addNum);
            numView = (TextView)view.findViewById(R.id.editnum);
            specView = (TextView)view.findViewById(R.id.goodspec);
            itemLayout = (LinearLayout)view.findViewById(R.id.layout);
        }

    }

}
