/*
 * Measures as a square: the superclass is given the width spec for both sides, and the measured
 * height is then forced to the measured width.
 */
package cn.dorvivex.shoppingmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形图片：高度等于宽度
 */
public class BaseSquareImageView extends ImageView {

    public BaseSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Forcing the height is needed because the superclass may still choose a height smaller
        // than the width, for example to keep the image's aspect ratio.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
