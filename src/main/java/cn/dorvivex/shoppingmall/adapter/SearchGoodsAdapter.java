/*
 * Displays search results one per row with photo, currency-formatted price, name, address and,
 * when possible, distance from the user. The user's location is read once from LocationHelper when
 * the adapter is built, so later binds do not pick up a newer location. getView computes each
 * item's distance from that stored location and the item's lat and lng strings. Rows reuse holders
 * kept in their view tags.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.LocationBean;
import cn.dorvivex.shoppingmall.bean.SearchGoodsBean;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {

    /**
     * Uses the currency format of the device's default locale, so the symbol and decimal places
     * follow the system settings.
     */
    private NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    private Context context;
    public List<SearchGoodsBean> goodsList;
    /**
     * May be null, in which case getView leaves every distance blank.
     */
    private LocationBean location;

    public SearchGoodsAdapter(Context ctx) {
        this.context = ctx;
        this.goodsList = new ArrayList<SearchGoodsBean>();
        // Use the location
        this.location = LocationHelper.getLocation();
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.list_item_search_goods, null);
        }
        SearchGoodsViewHolder viewHolder = getViewHolder(convertView);
        SearchGoodsBean goods = goodsList.get(position);

        ImageLoader.displayImage(goods.default_image, viewHolder.photo);
        viewHolder.price.setText(this.currencyFormat.format(goods.price));
        viewHolder.name.setText(goods.goods_name);
        viewHolder.address.setText(goods.address);

        // Distance shows only when a location exists, its latitude is above 0.0 and the item's lat
        // is non-empty. lat and lng are both parsed with Double.parseDouble, which throws on
        // non-numeric text.
        if (this.location != null && this.location.latitude>0.0 && !TextUtils.isEmpty(goods.lat)) { // Found the location
            viewHolder.distance.setText(LocationHelper.formatDistance(
                    LocationHelper.getDistance(this.location.latitude,
                    this.location.longitude, Double.parseDouble(goods.lat),
                    Double.parseDouble(goods.lng))));
        } else {
            // Clearing the text stops a recycled row from showing the previous item's distance.
            viewHolder.distance.setText("");
        }

        return convertView;
    }

    private SearchGoodsViewHolder getViewHolder(View view) {
        // The holder is built on the first bind of each inflated row and read back from the tag
        // afterwards.
        SearchGoodsViewHolder holder = (SearchGoodsViewHolder) view.getTag();
        if (holder == null) {
            holder = new SearchGoodsViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    private class SearchGoodsViewHolder {
        private ImageButton photo;
        private TextView name;
        private TextView price;
        private TextView address;
        private TextView distance;

        public SearchGoodsViewHolder(View view) {
            photo = (ImageButton) view.findViewById(R.id.photo);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            address = (TextView) view.findViewById(R.id.address);
            distance = (TextView) view.findViewById(R.id.distance);
        }
    }

}
