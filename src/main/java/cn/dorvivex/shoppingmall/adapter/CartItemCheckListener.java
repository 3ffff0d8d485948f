/*
 * Toggles one cart item's tick and then redraws the cart footer itself. It walks the whole list
 * once to sum the selected quantities and their cost and to learn whether every item is ticked.
 * The adapter's changeListener is fired before that walk.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;

import java.util.List;

/**
 * 购物车商品item选择点击监听器
 */
class CartItemCheckListener implements View.OnClickListener {

    final List<ShopCartGoodsBean> goodsList;
    final CheckBox  selectAllBox;
    final TextView totalCountView;
    final TextView totalPriceView;
    final ShopCartAdapter adapter;
    final ShopCartGoodsBean goods;

    CartItemCheckListener(ShopCartAdapter adapter, ShopCartGoodsBean goods, List<ShopCartGoodsBean> goodsList, TextView totalCountView, TextView totalPriceView, CheckBox selectAllBox) {
        this.adapter = adapter;
        this.goods = goods;
        this.goodsList = goodsList;
        this.totalCountView = totalCountView;
        this.totalPriceView = totalPriceView;
        this.selectAllBox = selectAllBox;
    }

    @Override
    public void onClick(View v) {
        goods.isSelect = !goods.isSelect;
        CheckBox cb = (CheckBox) v;
        cb.setChecked(goods.isSelect);
        adapter.changeListener.onCartChanged();
        // For ticked items of 2 at 3.5 and 1 at 10.0, plus one unticked item, count ends at 3,
        // cartTotal at 17.0 and allChecked false.
        int count = 0;
        float cartTotal = 0.0f;
        boolean allChecked = true;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isSelect) {
                count = count + goodsList.get(i).goods_number;
                cartTotal = cartTotal + goodsList.get(i).goods_number * goodsList.get(i).price;
            } else {
                // One unticked item is enough to clear the select-all box. An empty list leaves
                // allChecked true, so the box ends up ticked.
                allChecked = false;
            }
        }
        totalCountView.setText("共" + String.valueOf(count) + "件商品");
        // String.valueOf on a float prints forms like 17.0, with no fixed number of decimals.
        totalPriceView.setText("合计：￥" + String.valueOf(cartTotal));
        selectAllBox.setChecked(allChecked);
    }

}
