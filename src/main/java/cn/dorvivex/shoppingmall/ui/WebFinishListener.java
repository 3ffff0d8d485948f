/*
 * Finishes WebActivity on click, with nothing cleared or returned.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class WebFinishListener implements View.OnClickListener {
    final WebActivity activity;

    WebFinishListener(WebActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
