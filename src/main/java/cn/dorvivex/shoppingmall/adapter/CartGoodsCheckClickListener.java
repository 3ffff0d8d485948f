/*
 * Toggles the tick of one cart row on click, keeping the row's isSelect flag and the CheckBox in
 * step. It then tells the cart's listener so it can recompute totals.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * 商品选择监听器
 */
class CartGoodsCheckClickListener implements View.OnClickListener {

    final ShoppingCartAdapter owner;
    final int position;

    CartGoodsCheckClickListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.goodsList.get(position).isSelect = !owner.goodsList.get(position).isSelect;
        CheckBox cb = (CheckBox) v;
        // The box is set from the flag rather than left as clicked, so model and view agree even
        // if the click already flipped the box.
        cb.setChecked(owner.goodsList.get(position).isSelect);
        owner.listener.onCartChanged();
    }

}
