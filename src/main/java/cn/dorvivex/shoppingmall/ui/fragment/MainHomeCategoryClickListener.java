/*
 * Each instance is bound to one category index when built. A click looks that entry up in the
 * fragment's current homeData and opens the shop list with its name and id.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

class MainHomeCategoryClickListener implements View.OnClickListener {
    final MainHomeFragment fragment;
    final int position;

    MainHomeCategoryClickListener(MainHomeFragment homefragment, int i) {
        fragment = homefragment;
        position = i;
    }

    @Override
    public void onClick(View view) {
        fragment.openShopList(fragment.homeData.category.get(position).cate_name, fragment.homeData.category.get(position).cate_id);
    }
}
