/*
 * Wraps every subclass screen in one shared layout that holds a header bar, a content area and a
 * loading overlay. onCreate installs that layout through super.setContentView and looks up its
 * views. After that, the overridden setContentView methods place the subclass's layout inside the
 * content area instead of replacing the whole window. The title and right button start hidden and
 * are shown by the setter that configures them. No method here shows the left image button again.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.unit.AnimationUtil;

public class BaseHeadActivity extends BaseActivity {

	private RelativeLayout contentArea;
	private RelativeLayout headArea;
	private RelativeLayout loadingView;

	private ImageButton leftButton;
	private Button backButton;

	private TextView titleView;

	private Button rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be the superclass method. The overrides below forward into contentArea, which
		// is still null until initViews runs on the next line.
		super.setContentView(R.layout.base_head);
		this.initViews();
	}

	/**
	 * Subclasses may call any setContentView overload only after super.onCreate has returned.
	 */
	@Override
	public void setContentView(int id) {
		// The layout is inflated against contentArea without attaching it, so its XML layout
		// attributes become RelativeLayout params. It is added exactly once, by the two-argument
		// overload.
		setContentView(getLayoutInflater().inflate(id, this.contentArea, false));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, view.getLayoutParams());
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		this.contentArea.addView(view, params);
	}

	public void hideHeadArea() {
		this.headArea.setVisibility(View.GONE);
	}

    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

	public void hideLoading() {
        // Fades the loading overlay out and the content in, over the platform's short animation
        // duration.
        AnimationUtil.crossFade(loadingView, contentArea, getResources().getInteger(android.R.integer.config_shortAnimTime));
	}

	/**
	 * The back button is not hidden in initViews. This call attaches the handler and makes sure
	 * the button is visible.
	 */
	public void setBackListener(View.OnClickListener onClickListener) {
		this.backButton.setOnClickListener(onClickListener);
		this.backButton.setVisibility(View.VISIBLE);
	}

	public void setHeadTitle(String title) {
		this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
	}

	public void setRightButton(String title, View.OnClickListener onClickListener) {
		this.rightButton.setText(title);
        this.rightButton.setOnClickListener(onClickListener);
		this.rightButton.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		this.contentArea = (RelativeLayout) this.findViewById(R.id.contentArea);
        this.leftButton = (ImageButton) this.findViewById(R.id.headLeftImageButton);
        this.titleView = (TextView) this.findViewById(R.id.headTitle);
        this.rightButton = (Button) this.findViewById(R.id.headRightButton);
        this.backButton = (Button) this.findViewById(R.id.backButton);
        this.loadingView = (RelativeLayout) this.findViewById(R.id.loading);
        this.headArea = (RelativeLayout) this.findViewById(R.id.headArea);

        // These three header views start hidden, so a screen shows only the parts it configures
        // through the setters above.
        this.leftButton.setVisibility(View.GONE);
        this.titleView.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
	}
}
