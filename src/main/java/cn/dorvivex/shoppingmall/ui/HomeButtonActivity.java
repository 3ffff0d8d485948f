/*
 * Shows one full-width promise image chosen by the "type" intent extra, with a matching header
 * title. The image height is set from the screen width held in HomeFragment.screenWidth.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.HomeFragment;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

public class HomeButtonActivity extends BaseHeadActivity {

    private ImageView promiseImage;
    private String promiseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_button);
        setBackListener(new HomeButtonBackClickListener(HomeButtonActivity.this));
        promiseImage = (ImageView) findViewById(R.id.home_button);
        int w = HomeFragment.screenWidth;
        // The height follows a 9:16 ratio of the width; a screenWidth of 1080 gives 1080 * 16 / 9
        // = 1920, with integer division truncating any remainder.
        int h = w * 16 / 9;
        ViewGroup.LayoutParams layoutParams = promiseImage.getLayoutParams();
        layoutParams.height = h;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the width fills the parent.
        layoutParams.width = -1;
        promiseImage.setLayoutParams(layoutParams);

        try {
            promiseType = getIntent().getStringExtra("type");
        } catch (Exception e) {
            ToastUtil.show("异常", context);
        }

        // A missing or unrecognised type matches none of the branches, so the title and image are
        // left untouched.
        if ("promise_express".equals(promiseType)) {
            setHeadTitle("极速达");
            promiseImage.setImageResource(R.drawable.b);
        } else if ("promise_price".equals(promiseType)) {
            setHeadTitle("最低价");
            promiseImage.setImageResource(R.drawable.aa);
        } else if ("promise_quality_goods".equals(promiseType)) {
            setHeadTitle("正品");
            promiseImage.setImageResource(R.drawable.c);
        } else if ("promise_size".equals(promiseType)) {
            setHeadTitle("尺码表");
            promiseImage.setImageResource(R.drawable.d);
        }

    }
}
