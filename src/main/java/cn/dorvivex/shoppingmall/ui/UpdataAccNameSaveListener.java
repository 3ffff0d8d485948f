/*
 * Saves a new account name: it reads and trims the input into newName, rejects a blank name with a
 * toast, and otherwise sends editRealName with a NameUpdateCallback.
 */
package cn.dorvivex.shoppingmall.ui;

import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

class UpdataAccNameSaveListener implements View.OnClickListener {
    final UpdataAccNameActivity activity;

    UpdataAccNameSaveListener(UpdataAccNameActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        activity.newName = activity.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.newName)) {
            ToastUtil.show("昵称不能为空", activity.context);
        } else {
            ApiRequests.editRealName(activity.context, activity.newName, activity.new NameUpdateCallback(activity.context));
        }
    }
}
