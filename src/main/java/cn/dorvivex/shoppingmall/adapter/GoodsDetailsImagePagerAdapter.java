/*
 * Pages through goods detail pictures in a ViewPager and keeps a row of dot indicators in step
 * with the shown page. In loop mode the page count is Integer.MAX_VALUE and each position maps
 * back to a picture by modulo, so the pager can scroll on without end. Each page is a plain
 * ImageView recycled by the base class, with its holder kept in the tag. updateLoop sets the mode,
 * refreshes the pager and rebuilds the dots. onPageSelected expects the indicator layout to hold
 * at least one child per picture, which initIndicators provides.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.GoodsDetailsBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.List;

/**
 * 商品详情图片适配器
 */
public class GoodsDetailsImagePagerAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener {

	private Context context;
	private List<GoodsDetailsBean.GoodsDetailPicturesBean> pictures;
	private boolean loop;
	private LinearLayout indicatorLayout;
	
	public GoodsDetailsImagePagerAdapter(Context context, List<GoodsDetailsBean.GoodsDetailPicturesBean> pictures,
                                         LinearLayout indicatorLayout) {
		this.context = context;
		this.pictures = pictures;
		this.loop = false;
		this.indicatorLayout = indicatorLayout;
	}
	
	@Override
	public int getCount() {
		return loop ? Integer.MAX_VALUE : pictures.size();
	}
	
	private int getRealPosition(int position) {
		// With 4 pictures and loop on, position 10 maps to 10 % 4 = 2; loop mode needs a non-empty
		// list, since the modulo divides by its size.
		return loop ? position % pictures.size() : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		View newView = view;
		DetailImageHolder holder;
		if (newView == null) {
			holder = new DetailImageHolder();
			newView = new ImageView(context);
			holder.imageView = (ImageView) newView;
			newView.setTag(holder);
		} else {
			holder = (DetailImageHolder) newView.getTag();
		}
		
		ImageLoader.display(pictures.get(getRealPosition(position)).url, holder.imageView);
		return newView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Every dot is reset on each selection, so only the dot at the page's real index shows as
		// pressed.
		for (int i = 0; i < pictures.size(); i++) {
			if (getRealPosition(position) == i)
				((ImageView) indicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.dot_press);
			else
				((ImageView) indicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.dot_nomal);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public boolean isLoop() {
		return this.loop;
	}

	/**
	 * Returns this for chaining; unlike updateLoop it neither notifies the pager nor rebuilds the
	 * dots.
	 */
	public GoodsDetailsImagePagerAdapter setLoop(boolean loop) {
		this.loop = loop;
		return this;
	}

	public void updateLoop(boolean loop) {
		this.loop = loop;
		notifyDataSetChanged();
		initIndicators();
	}

	/**
	 * Replaces the dots with one per picture, with 5 px spacing and the first dot shown as selected.
	 */
	private void initIndicators() {
		indicatorLayout.removeAllViews();
		for (int i = 0; i < pictures.size(); i++) {
			ImageView imageview = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 5;
			imageview.setLayoutParams(params);
			if (i == 0) // 默认选中第一个, 即第一个小圆点为选中状态
				imageview.setImageResource(R.drawable.dot_press);
			else
				imageview.setImageResource(R.drawable.dot_nomal);
			indicatorLayout.addView(imageview);
		}
	}

	/** The <code>ViewHolder</code> of the PagerView. */
	private static class DetailImageHolder {
		ImageView imageView;
	}
	
}
