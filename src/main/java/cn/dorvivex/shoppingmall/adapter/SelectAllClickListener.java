package cn.dorvivex.shoppingmall.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.dorvivex.shoppingmall.bean.ShopCartBean;
import cn.dorvivex.shoppingmall.unit.Logger;

/** 全选点击事件 */
class SelectAllClickListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	final ShopCartBean cart;

	SelectAllClickListener(ShopCartAdapter adapter, final ShopCartBean cart) {
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public void onClick(View v) {

		// 判断当前是否全选了，若全选状态则会全都不选
		Logger.info("on click");
		// allSelected is true only when every item is selected. The click then clears all, otherwise it
		// selects all. An empty cart counts as all selected.
		boolean allSelected = true;
		for (int i = 0; i < cart.goods.size(); i++) {
			if (cart.goods.get(i).isSelect == false) {
				Logger.info("i" + i);
				allSelected = false;
				break;
			}
		}

		for (int i = 0; i < cart.goods.size(); i++) {
			Logger.info("i" + i);
			cart.goods.get(i).isSelect = !allSelected;
		}
		((CheckBox) v).setChecked(!allSelected);
		adapter.notifyDataSetChanged();
		// 通知activity
		adapter.changeListener.onCartChanged();
	}

}
