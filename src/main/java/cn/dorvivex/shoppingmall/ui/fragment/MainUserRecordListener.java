/*
 * Starts JiLuListActivity on click once UserManager.checkLogin passes for the fragment's activity.
 * It passes an empty fildes value where the integral listener passes integral, and a failed check
 * starts nothing.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.ui.JiLuListActivity;

class MainUserRecordListener implements View.OnClickListener {
    final MainUserFragment fragment;

    MainUserRecordListener(MainUserFragment mainuserfragment) {
        fragment = mainuserfragment;
    }

    @Override
    public void onClick(View view) {
        if(UserManager.checkLogin(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), JiLuListActivity.class);
            intent.putExtra("fildes", "");
            fragment.startActivity(intent);
        }
    }
}
