/*
 * Opens SettingActivity on click and stores the intent in the fragment's intent field before
 * starting it. Unlike the record listeners, it makes no login check.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.SettingActivity;

class MainUserSettingListener implements View.OnClickListener {
    final MainUserFragment fragment;

    MainUserSettingListener(MainUserFragment mainuserfragment) {
        fragment = mainuserfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(fragment.intent);
    }
}
