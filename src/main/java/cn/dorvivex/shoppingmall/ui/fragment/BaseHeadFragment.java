/*
 * Supplies a shared page frame with a head bar, a content area and a loading overlay, which
 * subclasses fill through addContentView and the head setters. onCreateView inflates the frame and
 * binds every field, so it must run before any other method here is called. The title, left button
 * and right button start hidden and appear only when a setter gives them content. showLoading
 * covers the content with the overlay, and hideLoading cross-fades back to the content.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.unit.AnimationUtil;

public class BaseHeadFragment extends BaseFragment {
    public View rootView;
    private RelativeLayout contentArea;
    private ImageButton leftButton;
    private Button backButton;
    private TextView titleView;
    private Button rightButton;
    private ImageButton rightImageButton;
    private RelativeLayout loadingView;
    private RelativeLayout headArea;

    public Button getRightButton() {
        return rightButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept public so subclasses can reach the frame; addContentView returns this same view.
        rootView = inflater.inflate(R.layout.base_head, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Puts the subclass layout inside contentArea and returns the whole frame, which the subclass
     * then returns from its own onCreateView in place of its inner layout.
     */
    public View addContentView(View content) {
        contentArea.addView(content);
        return rootView;
    }

    public void hideHeadArea(){
        headArea.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // The fade runs over the platform's short animation duration, read from resources at the
        // time of the call.
        AnimationUtil.crossFade(loadingView,contentArea,
                getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        // Made visible only here, so the back button shows only once a listener is set.
        backButton.setVisibility(View.VISIBLE);
    }

    public void setLeftButton(int iconResId, View.OnClickListener listener) {
        leftButton.setImageResource(iconResId);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setRightImageButton(int iconResId, View.OnClickListener listener) {
        rightImageButton.setImageResource(iconResId);
        rightImageButton.setOnClickListener(listener);
        rightImageButton.setVisibility(View.VISIBLE);
    }


    public void setTitle(String t) {
        titleView.setText(t);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setRightButton(String t, View.OnClickListener listener) {
        rightButton.setText(t);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the left button, title and right button are forced hidden; the back button, right image
     * button, loading overlay and head area keep whatever visibility the layout gives them.
     */
    private void bindViews(View rootView) {
        contentArea = (RelativeLayout) rootView.findViewById(R.id.contentArea);
        leftButton = (ImageButton) rootView.findViewById(R.id.headLeftImageButton);
        backButton = (Button) rootView.findViewById(R.id.backButton);
        titleView = (TextView) rootView.findViewById(R.id.headTitle);
        rightButton = (Button) rootView.findViewById(R.id.headRightButton);
        rightImageButton = (ImageButton)rootView.findViewById(R.id.headRightImageButton);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.loading);
        headArea = (RelativeLayout)rootView.findViewById(R.id.headArea);
        leftButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }
}
