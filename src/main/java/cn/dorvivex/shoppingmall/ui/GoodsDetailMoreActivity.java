/*
 * Shows three tabs for a product handed over as Gson JSON in EXTRAS_DATA: parameters, an HTML
 * description in a web view and comments. onCreate parses the JSON once into goodsDetail, and
 * DetailPagerAdapter builds each tab's fragment from that object. Tab positions index tabTitles,
 * so the title array and TAB_COUNT must stay in step.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean;
import cn.dorvivex.shoppingmall.ui.fragment.GoodsCommentFragment;
import cn.dorvivex.shoppingmall.ui.fragment.GoodsMoreVauleFragment;
import cn.dorvivex.shoppingmall.ui.fragment.WebFragment;
import cn.dorvivex.shoppingmall.view.SlidingTabLayout;

import com.google.gson.Gson;

public class GoodsDetailMoreActivity extends BaseHeadActivity {
	public static final String EXTRAS_DATA = "extras_data";
	/**
	 * Page count; the last position, TAB_COUNT - 1, is the comments tab.
	 */
	public static final int TAB_COUNT = 3;
	public static final int TAB_PARAMS = 0;
	public static final int TAB_DETAIL = 1;
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	private String[] tabTitles;
	private GoodsDetailBean goodsDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_goods_detail_more);
		
		viewPager = (ViewPager) findViewById(R.id.content);
		tabLayout = (SlidingTabLayout)findViewById(R.id.slidingTabs);
		tabTitles = new String[] { "产品参数", "详细介绍", "商品评论" };
		// Requires the EXTRAS_DATA extra; getExtras() is dereferenced with no null check.
		goodsDetail = new Gson().fromJson(getIntent().getExtras().getString(EXTRAS_DATA),
				GoodsDetailBean.class);
		viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
		
		tabLayout.setCustomTabView(R.layout.item_tab, R.id.tvTitle);
		tabLayout.setViewPager(viewPager);
		tabLayout.setCustomTabColorizer(new GoodsDetailMoreTabColorProvider(this));
		viewPager.setCurrentItem(0);
		
		setBackListener(new GoodsDetailMoreBackClickListener(this));
		setHeadTitle(getString(R.string.title_activity_goods_detail_more));
	}

	/**
	 * FragmentPagerAdapter keeps each built fragment in memory. getItem returns null for any
	 * position outside 0..2, but getCount never allows one.
	 */
	class DetailPagerAdapter extends FragmentPagerAdapter {

		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			if (position == TAB_PARAMS) {
				f = GoodsMoreVauleFragment.newInstance(goodsDetail);
			} else if (position == TAB_DETAIL) {
				f = WebFragment.newInstance("", goodsDetail.goods.description);
			} else if (position == TAB_COUNT - 1) {
				f = GoodsCommentFragment.newInstance(goodsDetail.goods.goods_id);
			}
			return f;
		}

		@Override
		public int getCount() {
			return TAB_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// tabTitles has one entry per tab, matching TAB_COUNT.
			return tabTitles[position];
		}

	}
}
