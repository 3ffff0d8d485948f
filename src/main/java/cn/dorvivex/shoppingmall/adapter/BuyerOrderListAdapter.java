/*
 * Binds a list of orders to list_item_order rows. Each row shows the order number, the date, the
 * seller, a nested set of goods views, a goods count, the paid amount and a cancel button. getView
 * fetches or creates an OrderViewHolder kept in the row's tag, rebuilds the goods container
 * through buildGoodsView, then fills the text fields. The caller fills the public orders list, and
 * getView only reads it. Clicks are handled by separate listener classes that receive this adapter
 * together with the bound order or goods.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.OrderListBean;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyerOrderListAdapter extends BaseAdapter {

    /**
     * SimpleDateFormat is not thread-safe. Here it is used only from getView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Context context;
    /**
     * Public and filled by the caller. getView reads each order's order_goods without a null
     * check, so every order must carry a list, even an empty one.
     */
    public List<OrderListBean> orders;

    public BuyerOrderListAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<OrderListBean>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id refers to a place in the list, not to an order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a brand-new row is inflated; a recycled row already has its OrderViewHolder in the
        // tag.
        if (convertView == null)
            //the item
            convertView = View.inflate(context, R.layout.list_item_order, null);

        // Returns the holder cached on this row, building it on first use.
        OrderViewHolder holder = getHolder(convertView);
        // Goods views are not recycled. The container is emptied and every order_goods entry is
        // inflated again on each bind, so a reused row never keeps another order's goods.
        OrderListBean order = orders.get(position);

        // Clear goods items
        holder.goodsContainer.removeAllViews();

        // Add store goods
        for (int i = 0; i < order.order_goods.size(); i++)
            holder.goodsContainer.addView(buildGoodsView(context, order.order_goods.get(i)));

        // Add order detail
        holder.orderSnText.setText(order.order_sn);
        // Date(long) takes milliseconds since the epoch, so the value from DensityUtil.toMillis is
        // read as milliseconds and shown as yyyy-MM-dd.
        holder.timeText.setText("下单时间：" + dateFormat.format(new Date(DensityUtil.toMillis(order.order_time))));
        holder.shopNameText.setText(order.seller_name);
        // Sums quantity over all goods. For example, quantities 2 and 3 give "共计5件商品". An order
        // with no goods gives 0.
        int count = 0;
        for (int i = 0; i < order.order_goods.size(); i++)
            count += order.order_goods.get(i).quantity;
        holder.allNumberText.setText("共计"+count+"件商品  实付：");
        // The amount is shown as received, without formatting. The delete button below becomes
        // INVISIBLE rather than GONE, so it keeps its space in the layout. Its listener is set
        // even when it is hidden.
        holder.allPriceText.setText(String.valueOf(order.order_amount));

        // If the order is awaiting payment, show delete button, if not hide the button
        if ("待付款".equals(order.order_status))
            holder.deleteButton.setVisibility(View.VISIBLE);
        else
            holder.deleteButton.setVisibility(View.INVISIBLE);

        // 取消订单点击事件
        holder.deleteButton.setOnClickListener(new CancelOrderClickListener(this,order,position));
        // A new listener is set on every bind and captures this order and position, so a recycled
        // row never acts on the order it showed before.
        return convertView;
    }

    /**
     * build goods view
     *初始化OrderListBean.Goods item_order_goods.xml里面的第一个布局
     */
    public View buildGoodsView(Context context, OrderListBean.Goods goods) {
        // Inflates a new view with no parent for each goods entry. It is added to the row's
        // container by the caller.
        View view = View.inflate(context, R.layout.item_order_goods, null);
        //适配UI，初始化item_order_goods.xml里面的第一个布局
        ImageButton photo = (ImageButton) view.findViewById(R.id.photo);//图片
        // These lookups run for every goods entry, because goods views are built fresh each time
        // and no holder is cached for them.
        TextView nameView = (TextView) view.findViewById(R.id.name);//名字
        TextView priceView = (TextView) view.findViewById(R.id.price);//价格
        TextView detailView = (TextView) view.findViewById(R.id.detail);//规格
        TextView numView = (TextView) view.findViewById(R.id.num);//数量

        // Both the image and the name open GoodsDetailActivity for the same goods.
        photo.setOnClickListener(new GoodsImageClickListener(this, context, goods));//进入商品详情页
        nameView.setOnClickListener(new GoodsNameClickListener(this, context, goods));
        //为控件赋值
        ImageLoader.displayImage(goods.cover, photo);
        nameView.setText(goods.goods_name);
        detailView.setText(goods.specification);
        // Price and quantity are concatenated as received, so any formatting must already be in
        // the values.
        priceView.setText("￥：" + goods.price);
        numView.setText("数量：" + goods.quantity);
        return view;
    }

    /**
     * Inflated rows start with no tag, so the holder is built once and every later bind of the
     * same view reuses it.
     */
    private OrderViewHolder getHolder(View itemView) {
        OrderViewHolder holder = (OrderViewHolder) itemView.getTag();

        if (holder == null) {
            holder = new OrderViewHolder(itemView);
            itemView.setTag(holder);
        }

        return holder;
    }


    private class OrderViewHolder {
        public TextView orderSnText;//订单号
        public TextView timeText;//下单时间
        public TextView shopNameText;//店铺名
        public LinearLayout goodsContainer;//商品内容
        public TextView allNumberText;//商品总数
        public TextView allPriceText;//总价
        public ImageButton deleteButton;//删除按钮

        /**
         * findViewById returns null for an id missing from list_item_order, so that layout must
         * contain all seven ids.
         */
        public OrderViewHolder(View itemView) {
            orderSnText = (TextView) itemView.findViewById(R.id.orderSn);//订单号
            timeText = (TextView) itemView.findViewById(R.id.time);//下单时间
            shopNameText = (TextView) itemView.findViewById(R.id.shopName);//店铺名
            goodsContainer = (LinearLayout) itemView.findViewById(R.id.goodsContent);//商品内容
            allNumberText = (TextView) itemView.findViewById(R.id.allNumber);//商品总数
            allPriceText = (TextView) itemView.findViewById(R.id.allPrice);//总价
            deleteButton = (ImageButton) itemView.findViewById(R.id.delete);//删除按钮
        }
    }

}
