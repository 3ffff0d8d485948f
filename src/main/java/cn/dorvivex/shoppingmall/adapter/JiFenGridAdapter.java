/*
 * Binds a list of points goods to a grid in which each list row shows two goods side by side. Row
 * n draws items 2n and 2n+1, and the right cell is hidden when the last row has only one item.
 * Each cell gets exchange, add-to-cart and detail listeners built from the bean the row holds.
 * Server replies come back through the inner callbacks: an exchange opens the exchange screen, and
 * an add to cart refreshes the cart fragment's shared adapter once that fragment has loaded.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.mnbean.ShoppingCartBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.MnJiFenDuiHuanActivity;
import cn.dorvivex.shoppingmall.ui.fragment.MnShoppingCarFragment;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：积分适配器，GridView 每行显示两件商品
 */
public class JiFenGridAdapter extends BaseAdapter {
    /**
     * Package visible so the click listeners and inner callbacks can build intents and send
     * requests with it.
     */
    Context context;
    /**
     * Flat list of goods in display order, read in pairs. Callers that change it directly must
     * call notifyDataSetChanged themselves.
     */
    public List<JiFenBean> items;

    /**
     * Starts with an empty list, so getCount returns 0 until goods are added.
     */
    public JiFenGridAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JiFenBean>();
    }

    @Override
    public int getCount() {
        // Returns rows, not goods: 5 goods give ceil(5/2.0) = 3 rows, 4 give 2, and none give 0.
        // Dividing by a double keeps the half row, whereas integer 5/2 would give 2 and drop the
        // last goods.
        return (int) Math.ceil(items.size()/(double) 2);
    }

    /**
     * Clears, then appends, so a null or empty list leaves the grid empty.
     */
    public void replaceItems(List<JiFenBean> items){
        this.items.clear();
        appendItems(items);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input adds nothing, but the grid is still notified.
     */
    public void appendItems(List<JiFenBean> items){
        if (items != null && items.size() > 0)
            this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the two-cell row layout only when the grid has no recycled view to reuse.
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_gridview_newbeautyadapter, null);
        GridItemViewHolder holder = getHolder(convertView);

        //Get first bean
        JiFenBean first = items.get(position*2);
        JiFenBean second = null;
        // position+position+1 is the flat index of the right cell. With 5 goods, row 1 gives 3,
        // which is below 5, so both cells show. Row 2 gives 5, which is not below 5, so second
        // stays null and the right cell is hidden.
        if (position+position+1<items.size()) {
            second = items.get(position*2+1);
        }
        ImageLoader.displayImage(first.goods_img, holder.firstImage);
        holder.firstTitle.setText(first.goods_name);
        holder.firstPoints.setText("积分:" + first.exchange_integral);
        // shop_price is parsed with Float.valueOf, so a null or non-numeric value throws here and
        // fails the whole row.
        holder.firstPrice.setText(PriceFormatter.format(Float.valueOf(first.shop_price)));

        // Listeners are set again on every bind because a recycled view still carries those built
        // for the goods it showed before.
        holder.firstExchangeButton.setOnClickListener(new ExchangeClickListener(this,first));
        holder.firstCartButton.setOnClickListener(new FirstAddToCartClickListener(this,first));//加入购物车
        holder.firstLayout.setOnClickListener(new DetailClickListener(this,first));//点击进入详情界面

        if (second != null){
            holder.secondLayout.setVisibility(View.VISIBLE);//可见
            ImageLoader.displayImage(second.goods_img,holder.secondImage);
            holder.secondTitle.setText(second.goods_name);
            holder.secondPoints.setText("积分:"+second.exchange_integral);
            holder.secondPrice.setText(PriceFormatter.format(Float.valueOf(second.shop_price)));

            // SecondExchangeClickListener receives both beans but sends the exchange with second's
            // goods id.
            holder.secondExchangeButton.setOnClickListener(new SecondExchangeClickListener(this,first,second));
            holder.secondCartButton.setOnClickListener(new SecondAddToCartClickListener(this,second));

            holder.secondLayout.setOnClickListener(new SecondDetailClickListener(this,second));
        }else{
            // The cell must be hidden on every row that has only one item, because a recycled view
            // may still show the previous row's right cell. GONE also frees its space.
            holder.secondLayout.setVisibility(View.GONE);//不可见
        }
        return convertView;
    }

    /**
     * Caches the holder in the view's tag, so the findViewById lookups run once per inflated view
     * rather than on every bind.
     */
    private GridItemViewHolder getHolder(View convertView) {
        GridItemViewHolder holder = (GridItemViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new GridItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    private class GridItemViewHolder{
        /* First item || 第一行第一格*/
        private TextView firstTitle;//标题
        private TextView firstPoints;//积分
        private TextView firstPrice;//价格
        private ImageView firstImage;//左边的第一张图片

        private ImageView firstExchangeButton;//兑换按钮
        private ImageView firstCartButton;//购物车按钮
        private LinearLayout firstLayout;//第一个布局

        /* Second item || 第一行第二格 */
        private TextView secondTitle;//标题
        private TextView secondPoints;//积分
        private TextView secondPrice;//价格
        private ImageView secondImage;//右边的第一张图片

        private ImageView secondExchangeButton;//兑换按钮
        private ImageView secondCartButton;//购物车按钮
        private LinearLayout secondLayout;//第二个布局

        public GridItemViewHolder(View convertView){

            firstImage = (ImageView)convertView.findViewById(R.id.image1);//获取ImageView
            firstTitle = (TextView) convertView.findViewById(R.id.title1);//获取标题
            firstPrice = (TextView)convertView.findViewById(R.id.price1);//获取价格
            firstPoints = (TextView)convertView.findViewById(R.id.jifen1);//所需积分

            firstExchangeButton = (ImageView)convertView.findViewById(R.id.duihuan1);//兑换按钮
            firstCartButton = (ImageView)convertView.findViewById(R.id.inshopcar1);//购物车
            firstLayout = (LinearLayout)convertView.findViewById(R.id.layout1);//第一个布局

            secondImage = (ImageView)convertView.findViewById(R.id.image2);
            secondTitle = (TextView)convertView.findViewById(R.id.title2);
            secondPrice = (TextView)convertView.findViewById(R.id.price2);
            secondPoints = (TextView)convertView.findViewById(R.id.jifen2);

            secondExchangeButton = (ImageView)convertView.findViewById(R.id.duihuan2);//兑换
            secondCartButton = (ImageView)convertView.findViewById(R.id.inshopcar2);
            secondLayout = (LinearLayout)convertView.findViewById(R.id.layout2);


        }
    }

    /**
     * 兑换回调函数
     */
    class ExchangeCallback extends JsonResponseHandler{
        public ExchangeCallback(Context context) {
            super(context);
            withMessage("请稍后...");
        }

        @Override
        public void handleString(String content) {
            // Opens the exchange screen from the adapter's context without reading the reply
            // content.
            Intent i = new Intent(JiFenGridAdapter.this.context,MnJiFenDuiHuanActivity.class);
            JiFenGridAdapter.this.context.startActivity(i);
        }
    }

    /**
     * Reply handler for add-to-cart requests. It shows a toast and may refresh the cart.
     */
    class AddToCartCallback extends JsonResponseHandler {
        public AddToCartCallback(Context context) {
            super(context);
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            ToastUtil.show("已加入购物车", JiFenGridAdapter.this.context);

            // Refetches only when the cart fragment's static loaded flag is set, since
            // CartRefreshCallback writes straight into that fragment's static cartAdapter.
            if (MnShoppingCarFragment.loaded) {
                ApiRequests.fetchCartList(JiFenGridAdapter.this.context,
                        new CartRefreshCallback(JiFenGridAdapter.this.context));
            }
        }
    }

    /**
     * Replaces the whole content of the cart fragment's static adapter with goods_list, then
     * selects all items, as the cart's own load does. It does not merge with what was there.
     */
    class CartRefreshCallback extends JsonResponseHandler {
        public CartRefreshCallback(Context context) {
            super(context);
            withMessage("请稍后...");
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            // The whole reply is parsed as a ShoppingCartBean. A null goods_list would make addAll
            // throw NullPointerException.
            ShoppingCartBean carts = new Gson().fromJson(content,ShoppingCartBean.class);

            MnShoppingCarFragment.cartAdapter.goodsList.clear();
            MnShoppingCarFragment.cartAdapter.goodsList.addAll(carts.goods_list);
            MnShoppingCarFragment.cartAdapter.notifyDataSetChanged();
            //Select all cart items
            MnShoppingCarFragment.selectAllItems();
        }

    }

}
