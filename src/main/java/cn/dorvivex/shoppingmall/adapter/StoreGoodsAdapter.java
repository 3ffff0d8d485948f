/*
 * Lays out a store's goods two to a row: row i shows goods[2i] on the left and goods[2i+1] on the
 * right when it exists. getCount returns the number of rows, and getView picks the pair and binds
 * image, name and a price formatted in the default locale's currency. A lone last item leaves the
 * right cell invisible. Each bind replaces the photo click listeners so recycled rows point at the
 * current goods.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.StoreGoodsBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.view.BaseSquareImageView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class StoreGoodsAdapter extends BaseAdapter {
    Context context;
    /**
     * getCurrencyInstance uses the device's default locale, so the symbol and decimals follow the
     * device settings.
     */
    private NumberFormat currencyFormat;
    public List<StoreGoodsBean> goods;

    private class StoreGoodsViewHolder {
        public TextView priceView1;
        public TextView priceView2;
        public BaseSquareImageView photoView1;
        public BaseSquareImageView photoView2;
        public TextView titleView1;
        public TextView titleView2;

        public StoreGoodsViewHolder(View view) {
            this.photoView1 = (BaseSquareImageView) view.findViewById(R.id.goodsPhoto1);
            this.titleView1 = (TextView) view.findViewById(R.id.goodsTitle1);
            this.priceView1 = (TextView) view.findViewById(R.id.goodsPrice1);
            this.photoView2 = (BaseSquareImageView) view.findViewById(R.id.goodsPhoto2);
            this.titleView2 = (TextView) view.findViewById(R.id.goodsTitle2);
            this.priceView2 = (TextView) view.findViewById(R.id.goodsPrice2);
        }
    }

    public StoreGoodsAdapter(Context context) {
        this.currencyFormat = NumberFormat.getCurrencyInstance();
        this.goods = new ArrayList<>();
        this.context = context;
    }

    // Each row shows two goods side by side.
    @Override
    public int getCount() {
        // For example 5 goods give ceil(2.5) = 3 rows, 4 give 2, and an empty list gives 0.
        return this.goods == null ? 0 : (int) Math.ceil(this.goods.size() / 2.0d);
    }

    @Override
    public Object getItem(int i) {
        return this.goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(this.context, R.layout.list_item_goods, null);
        }
        StoreGoodsViewHolder holder = getHolder(view);
        // Row i starts at index 2i; the row count from getCount keeps 2i below size, so with 5
        // goods row 2 reads index 4.
        StoreGoodsBean bean1 = this.goods.get(i * 2);
        StoreGoodsBean bean2 = null;
        // The right cell exists only when 2i+1 is still in range; for row 2 of 5 goods, 5 < 5
        // fails, so bean2 stays null.
        if ((i * 2) + 1 < this.goods.size()) {
            bean2 = this.goods.get((i * 2) + 1);
        }
        // Set on every bind so the left photo targets bean1 even on a recycled row.
        holder.photoView1.setOnClickListener(new StoreGoodsClickListener(this, bean1));
        ImageLoader.displayImage(bean1.default_image, holder.photoView1);
        holder.titleView1.setText(bean1.goods_name);
        holder.priceView1.setText(this.currencyFormat.format(bean1.price));
        if (bean2 != null) {
            // Visibility is restored here because the row may earlier have been the odd last row
            // and left these hidden.
            holder.photoView2.setVisibility(View.VISIBLE);
            holder.priceView2.setVisibility(View.VISIBLE);
            holder.titleView2.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(bean2.default_image, holder.photoView2);
            holder.titleView2.setText(bean2.goods_name);
            holder.priceView2.setText(this.currencyFormat.format(bean2.price));
            holder.photoView2.setOnClickListener(new StoreGoodsDetailClickListener(this, bean2));
        } else {
            // INVISIBLE rather than GONE keeps the left item at half width.
            holder.photoView2.setVisibility(View.INVISIBLE);
            holder.priceView2.setVisibility(View.INVISIBLE);
            holder.titleView2.setVisibility(View.INVISIBLE);
            // Clearing the listener stops a hidden right cell from acting on the goods a recycled
            // row showed before.
            holder.photoView2.setOnClickListener(null);
        }
        return view;
    }

    private StoreGoodsViewHolder getHolder(View view) {
        StoreGoodsViewHolder holder = (StoreGoodsViewHolder) view.getTag();
        if (holder != null) {
            return holder;
        }
        holder = new StoreGoodsViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
