/*
 * Opens JiLuListActivity with fildes set to integral when clicked, but only if
 * UserManager.checkLogin accepts the fragment's activity. Otherwise the click starts nothing here.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.ui.JiLuListActivity;

class MainUserIntegralListener implements View.OnClickListener {
    final MainUserFragment fragment;

    MainUserIntegralListener(MainUserFragment mainuserfragment) {
        fragment = mainuserfragment;
    }

    @Override
    public void onClick(View view) {
        if(UserManager.checkLogin(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), JiLuListActivity.class);
            intent.putExtra("fildes", "integral");
            fragment.startActivity(intent);
        }
    }
}
