/*
 * On any click, opens SearchActivity with no extras, using the store fragment's host activity as
 * the intent context.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.SearchActivity;

class MainStoreSearchClickListener implements View.OnClickListener {
    final MainStoreFragment mainStoreFragment;

    MainStoreSearchClickListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainStoreFragment.getActivity(), SearchActivity.class);
        mainStoreFragment.startActivity(intent);
    }
}
