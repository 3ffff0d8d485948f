/*
 * Handles a click in the avatar picker dialog. Choice 0 opens the gallery and choice 1 opens the
 * camera, both for the activity's avatar view. Any other index dismisses the activity's picker
 * dialog.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

class AccountManagerDialogListener implements DialogInterface.OnClickListener {

    final AccountManagerActivity activity;

    AccountManagerDialogListener(final AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 相册
        if (i == 0) {
            activity.gallery(activity.avatarView);
        }
        // 拍照
        else if (i == 1) {
            activity.camera(activity.avatarView);
        }
        // 取消
        else {
            activity.pickerDialog.dismiss();
        }
    }

}
