/*
 * Shows the static about screen from its layout with a fixed header title, and hands the back
 * button to GuanYuBackClickListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;

import cn.dorvivex.shoppingmall.R;

public class GuanYuActivity extends BaseHeadActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyu);
		setBackListener(new GuanYuBackClickListener(this));
		setHeadTitle("关于");
	}

}
