/*
 * Shows the logged-in user's QR code image, loaded through ImageLoader from the erweima field of
 * UserManager's current user.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

public class MyQrCodeActivity extends BaseHeadActivity {


    private ImageView qrCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_imageview);
        setHeadTitle("我的二维码");
        setBackListener(new MyQrCodeBackClickListener(this));
        qrCodeView = (ImageView) findViewById(R.id.qrcode);
        // The user is read once, at creation, so UserManager.getUser() must return a user here.
        ImageLoader.display(UserManager.getUser().erweima, qrCodeView);
    }
}
