/*
 * Launches HomeButtonActivity with type promise_size on click. Its only state is the HomeFragment
 * passed in, which supplies the context and starts the activity.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.HomeButtonActivity;

class HomePromiseSizeListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomePromiseSizeListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), HomeButtonActivity.class);
        intent.putExtra("type", "promise_size");
        fragment.startActivity(intent);
    }
}
