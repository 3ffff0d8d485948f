/*
 * Shows home-page ad images in a ViewPager, with a row of dot indicators that follows the selected
 * page. Each image is given full width and the height passed to the constructor. Loop mode reports
 * Integer.MAX_VALUE pages and maps each position back to an ad by modulo. Views are inflated from
 * a layout once and reused through the recycling base class, with their holder created lazily from
 * the view's tag. updateLoop switches the mode, refreshes the pager and rebuilds the dots, which
 * onPageSelected then expects to number at least one per ad.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.HomeDataIndex_adBean;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener {
	Context context;
	List<HomeDataIndex_adBean> ads;
	private boolean loop;
	private LinearLayout indicatorLayout;
	public static int defaultWidth;
	public static int defaultHeight;
	private int imageHeight;

	public ImagePagerAdapter(Context context, List<HomeDataIndex_adBean> ads, LinearLayout indicatorLayout,int imageHeight) {
		this.context = context;
		this.ads = ads;
		loop = false;
		this.indicatorLayout = indicatorLayout;
		this.imageHeight=imageHeight;
	}

	@Override
	public int getCount() {
		return loop ? Integer.MAX_VALUE : ads.size();
	}

	/**
	 * With 3 ads and loop on, position 7 maps to 7 % 3 = 1; loop mode needs at least one ad, since
	 * the modulo divides by the list size.
	 */
	int getRealPosition(int position) {
		return loop ? position % ads.size() : position;
	}

	private class PagerViewHolder {
		public ImageView imageView;

		public PagerViewHolder(View view) {
			this.imageView = (ImageView) view.findViewById(R.id.image);
		}
	}

	/**
	 * Creates and attaches a holder the first time a view is seen, so new and recycled views both
	 * go through the same path.
	 */
	private PagerViewHolder getViewHolder(View v) {
		PagerViewHolder viewHolder = (PagerViewHolder) v.getTag();
		if (null == viewHolder) {
			viewHolder = new PagerViewHolder(v);
			v.setTag(viewHolder);
		}
		return viewHolder;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		View newView = view;
		PagerViewHolder holder;
		if (newView == null) {
			newView = View.inflate(context, R.layout.pageview_home_imageview, null);
		}
		holder = getViewHolder(newView);
		// The height is applied again on each bind, so a recycled view takes this adapter's height
		// even if the layout file sets another.
		ViewGroup.LayoutParams imageParams=holder.imageView.getLayoutParams();
		imageParams.height=this.imageHeight;
		imageParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
		holder.imageView.setLayoutParams(imageParams);
		ImageLoader.display(ads.get(getRealPosition(position)).getPhoto(), holder.imageView);
		// The listener receives the raw pager position, which in loop mode can exceed the ad
		// count; getRealPosition is package-private and maps it back.
		holder.imageView.setOnClickListener(new ImagePagerClickListener(this,position));
		return newView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < ads.size(); i++) {
			if (getRealPosition(position) == i)
				((ImageView) indicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.onshowonsale_selected);
			else
				((ImageView) indicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.onshowonsale_unselected);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public boolean isLoop() {
		return this.loop;
	}

	public ImagePagerAdapter setLoop(boolean loop) {
		this.loop = loop;
		return this;
	}

	public void updateLoop(boolean loop) {
		this.loop = loop;
		notifyDataSetChanged();
		initIndicators();
	}

	private void initIndicators() {
		indicatorLayout.removeAllViews();
		for (int i = 0; i < ads.size(); i++) {
			ImageView imageview = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 5;
			imageview.setLayoutParams(params);
			if (i == 0) // 默认选中第一个, 即第一个小圆点为选中状态
				imageview.setImageResource(R.drawable.onshowonsale_selected);
			else
				imageview.setImageResource(R.drawable.onshowonsale_unselected);
			indicatorLayout.addView(imageview);
		}
	}

	/** The <code>ViewHolder</code> of the PagerView. */
	private static class PagerImageHolder {
		ImageView imageView;
	}

}
