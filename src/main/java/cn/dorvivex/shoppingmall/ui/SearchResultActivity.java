/*
 * Shows the results for one keyword as two swipeable tabs, goods first and stores second, each a
 * fragment built from the keyword passed in EXTRA_KEYWORD. The ViewPager gets a TabPagerAdapter,
 * and SlidingTabLayout is bound to it to provide the tab strip, tab colours and page-change
 * handling.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.SearchGoodsFragment;
import cn.dorvivex.shoppingmall.ui.fragment.SearchStoreFragment;
import cn.dorvivex.shoppingmall.view.SlidingTabLayout;

public class SearchResultActivity extends BaseHeadActivity {
	public static final String EXTRA_KEYWORD = "extras_keyword";
	/**
	 * Must match the length of tabTitles, since getPageTitle indexes that array by position.
	 */
	public static final int PAGE_COUNT = 2;

	private SlidingTabLayout slidingTabs;
	private ViewPager viewPager;
	private String keyword;
	private String[] tabTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_search_result);
		setBackListener(new SearchResultBackListener(this));
		tabTitles = new String[] { "商品", "商家" };
		// The starting intent must carry extras with EXTRA_KEYWORD, as doSearch supplies;
		// getExtras() returns null on an intent without extras, and this line would then throw.
		keyword = getIntent().getExtras().getString(EXTRA_KEYWORD);
		initViews();
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		slidingTabs.setCustomTabView(R.layout.item_tab, R.id.tvTitle);
		slidingTabs.setViewPager(viewPager);
		slidingTabs
				.setCustomTabColorizer(new SearchResultTabColorProvider(this));
		viewPager.setCurrentItem(0);
		setHeadTitle("搜索商品");
		slidingTabs
				.setOnPageChangeListener(new SearchResultPageChangeListener(this));

	}

	private void initViews() {
		slidingTabs = (SlidingTabLayout) findViewById(R.id.slidingTabs);
		viewPager = (ViewPager) findViewById(R.id.content);
	}

	class TabPagerAdapter extends FragmentStatePagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// Position 0 builds the goods fragment and any other position the store fragment; the
			// state adapter may call this again to rebuild a page, each time with the same
			// keyword.
			if (pos == 0) {
				return SearchGoodsFragment.newInstance(keyword);
			} else {
				return SearchStoreFragment.newInstance(keyword);
			}

		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];

		}

	}

}
