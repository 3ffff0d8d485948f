/*
 * Shows an order review as one list row per store, each holding that store's goods and its
 * shipping, coupon, invoice and payment choices. The choice shown for shipping, coupon and payment
 * is read by index from fields on the store bean (seleteShippingMethod, seleteCoupon,
 * seletePayment), so rebinding a row shows whatever those indexes hold at that time. Select
 * buttons get listeners built with this adapter and that row's store or position. Each section
 * with no data is hidden, blanked or made unclickable, which matters because recycled rows keep
 * what they showed before.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.OrderReviewBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderReviewAdapter extends BaseAdapter {

    /**
     * onItemClick receives the store's row position; the two choices receive the index chosen in
     * their dialog.
     */
    public interface OnReviewActionListener {
        public void onItemClick(int position);

        public void onCouponSelected(int position);

        public void onShippingMethodSelected(int position);
    }

    Context context;
    /**
     * The host's callback, kept for the listeners this adapter builds.
     */
    OnReviewActionListener listener;
    /**
     * One entry per list row, in display order. It is public so the host can fill it and then call
     * notifyDataSetChanged.
     */
    public List<OrderReviewBean.Store> stores;

    public OrderReviewAdapter(Context context, OnReviewActionListener listener) {
        this.context = context;
        this.listener = listener;
        stores = new ArrayList<OrderReviewBean.Store>();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list draws nothing instead of failing on size().
        return stores == null ? 0 : stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            //the item
            convertView = View.inflate(context, R.layout.list_item_order_review, null);

        // The holder is cached in the view's tag, so the lookups run once per inflated view.
        ReviewItemViewHolder holder = getHolder(convertView);
        // A recycled row still holds the previous store's goods views, so the container is emptied
        // before this store's goods are added, each as a freshly inflated view.
        OrderReviewBean.Store store = stores.get(position);

        // Clear goods items
        holder.goodsContainer.removeAllViews();

        // Add store goods
        for (int i = 0; i < store.items.size(); i++)
            holder.goodsContainer.addView(buildGoodsView(context, store.items.get(i)));

        // Null and empty lists both fall to the default text. seleteShippingMethod must lie in
        // 0..size-1: with two methods only 0 or 1 works, and any other value throws
        // IndexOutOfBoundsException.
        if (store.shipping_methods!=null&&store.shipping_methods.size()>0){
            // Add shipping method
            OrderReviewBean.ShippingMethod shippingMethod = store.shipping_methods.get(store.seleteShippingMethod);
            holder.shippingMethodText.setText(shippingMethod.shipping_name);
            holder.shippingTimeText.setText(shippingMethod.shipping_desc);
            // Re-enabled here because a recycled row may have been made unclickable in the branch
            // below.
            holder.shippingSelectButton.setClickable(true);
            holder.shippingSelectButton.setOnClickListener(new ShippingMethodClickListener(this,store, holder));
        } else {
            // No shipping method
            holder.shippingMethodText.setText("普通快递");
            holder.shippingTimeText.setText("");
            holder.shippingSelectButton.setClickable(false);
        }

        // Coupon
        if (store.coupon != null && store.coupon.size() > 0) {
            // Show coupon selection
            holder.couponArea.setVisibility(View.VISIBLE);
            holder.couponLine.setVisibility(View.VISIBLE);

            // seleteCoupon indexes the coupon list the same way and must stay below its size.
            holder.couponText.setText(store.coupon.get(store.seleteCoupon).coupon_name);
            holder.couponSelectButton.setOnClickListener(new CouponClickListener(this,store, holder));
        } else {
            // Hide coupon selection
            holder.couponArea.setVisibility(View.GONE);
            holder.couponLine.setVisibility(View.GONE);
        }

        // Invoice
        if (store.invoice > 0) {
            // Show invoice selection
            holder.invoiceArea.setVisibility(View.VISIBLE);
            holder.invoiceLine.setVisibility(View.VISIBLE);

            // An invoice value above 0 shows the section. An invoice_type of 0 then shows the
            // no-invoice text, and any other value shows invoice_name.
            holder.invoiceSelectButton.setClickable(true);

            if (store.invoice_type == 0)
                holder.invoiceDescText.setText("不开发票");
            else
                holder.invoiceDescText.setText(store.invoice_name);

            // Unlike the other select buttons, this one carries only the row position, not the
            // store and holder.
            holder.invoiceSelectButton.setOnClickListener(new PositionClickListener(this,position));
        } else {
            // Hide invoice selection
            holder.invoiceArea.setVisibility(View.GONE);
            holder.invoiceLine.setVisibility(View.GONE);
        }

        // Payment method || 付款方式
        if (store.payment != null && store.payment.size() > 0) {
            // seletePayment must be a valid index into payment.
            holder.paymentText.setText(store.payment.get(store.seletePayment).payment_name);
            holder.paymentSelectButton.setOnClickListener(new PaymentClickListener(this,store, holder));
        } else {
            holder.paymentText.setText("");
            // Clearing the listener keeps a recycled row from acting on the store it showed
            // before.
            holder.paymentSelectButton.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Build goods item
     */
    public View buildGoodsView(Context context, OrderReviewBean.Goods goods) {
        // Inflates a new view on each call, so a store with n goods inflates n views every time
        // its row binds.
        View view = View.inflate(context, R.layout.item_order_goods, null);
        ImageButton photo = (ImageButton) view.findViewById(R.id.photo);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView priceView = (TextView) view.findViewById(R.id.price);
        TextView detailView = (TextView) view.findViewById(R.id.detail);
        TextView numView = (TextView) view.findViewById(R.id.num);

        // The photo opens goods details through ReviewGoodsClickListener, which receives this
        // goods.
        photo.setOnClickListener(new ReviewGoodsClickListener(this,context, goods));

        ImageLoader.displayImage(goods.goods_image, photo);
        nameView.setText(goods.goods_name);
        detailView.setText(goods.specification);
        Logger.log("goods.specification" + goods.specification);
        // Price and quantity are shown as the bean holds them, with no formatting.
        priceView.setText("￥：" + goods.price);
        numView.setText("数量：" + goods.quantity);
        detailView.setVisibility(View.VISIBLE);
        return view;
    }

    private ReviewItemViewHolder getHolder(View convertView) {
        ReviewItemViewHolder holder = (ReviewItemViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ReviewItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    /**
     * Views of one store row, looked up once by id and reused through the view's tag.
     */
    class ReviewItemViewHolder {

        public LinearLayout goodsContainer;//商品内容
        public TextView shopNameText;//店铺名

        public RelativeLayout couponArea;//优惠区域
        public View couponLine;
        public Button couponSelectButton;//优惠的选择按钮
        public TextView couponText;

        public TextView shippingMethodText;//配送方法
        public TextView shippingTimeText;//送货时间
        public Button shippingSelectButton;//选择快递的按钮

        public RelativeLayout invoiceArea;
        public View invoiceLine;
        public Button invoiceSelectButton;//发票的选择按钮
        public TextView invoiceDescText;

        public TextView paymentText;
        public Button paymentSelectButton;


        public ReviewItemViewHolder(View convertView) {
            goodsContainer = (LinearLayout) convertView.findViewById(R.id.goodsContent);//商品内容
            couponSelectButton = (Button) convertView.findViewById(R.id.couponSelete);//优惠的选择按钮
            couponText = (TextView) convertView.findViewById(R.id.coupon);//优惠
            shippingSelectButton = (Button) convertView.findViewById(R.id.receivingWaySelete);//收货方式的选择按钮
            shippingMethodText = (TextView) convertView.findViewById(R.id.receivingWay);//收货方式
            shippingTimeText = (TextView) convertView.findViewById(R.id.receivingTime);//收货时间

            invoiceSelectButton = (Button) convertView.findViewById(R.id.invoiceSelete);
            paymentSelectButton = (Button) convertView.findViewById(R.id.payWaySelete);
            invoiceDescText = (TextView) convertView.findViewById(R.id.invoiceDesc);
            shopNameText = (TextView) convertView.findViewById(R.id.shopName);//店铺名
            paymentText = (TextView) convertView.findViewById(R.id.payWay);
            invoiceArea = (RelativeLayout) convertView.findViewById(R.id.invoiceArea);
            invoiceLine = convertView.findViewById(R.id.invoiceLine);
            couponArea = (RelativeLayout) convertView.findViewById(R.id.couponArea);
            couponLine = convertView.findViewById(R.id.couponLine);
        }
    }
}
