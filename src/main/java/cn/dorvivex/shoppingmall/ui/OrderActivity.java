/*
 * Shows orders in five tabbed pages, one per order-status key, through a SlidingTabLayout over a
 * ViewPager. The starting tab comes from the EXTRA_INDEX int extra, which holds one of the TAB_*
 * values and defaults to 0. titles and keys are parallel arrays indexed by the same TAB_*
 * positions, and each page is an OrderListFragment built for its key.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.OrderListFragment;
import cn.dorvivex.shoppingmall.view.SlidingTabLayout;

public class OrderActivity extends BaseHeadActivity {

    /**
     * 需要传入一个进入到页面的索引数据,TAB_ALL表示全部,TAB_AWAIT_PAY表示等待付款...等等
     */
    public static final String EXTRA_INDEX = "extras_index";

    public static final int TAB_ALL = 0;
    public static final int TAB_AWAIT_PAY = 1;
    public static final int TAB_AWAIT_SHIP = 2;
    public static final int TAB_SHIPPED = 3;
    public static final int TAB_FINISHED = 4;
    public static final int PAGE_COUNT = 5;

    public static final String KEY_ALL = "all";
    public static final String KEY_AWAIT_PAY = "await_pay";
    public static final String KEY_AWAIT_SHIP = "await_ship";
    public static final String KEY_SHIPPED = "shipped";
    public static final String KEY_FINISHED = "finished";

    private SlidingTabLayout slidingTabs;
    private ViewPager contentPager;

    private String[] titles;
    private String[] keys;

    /**
     * Index of the first page shown; it must be between TAB_ALL and TAB_FINISHED.
     */
    private int startIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Read before the views exist and applied with setCurrentItem once the adapter and tabs
        // are attached.
        if (getIntent().hasExtra(EXTRA_INDEX)) {
            Bundle bundle = getIntent().getExtras();
            startIndex = bundle.getInt(EXTRA_INDEX, 0);
        }
        setContentView(R.layout.activity_order);
        initViews();
        // Assigned before the adapter is attached, since the adapter reads them for every page and
        // title. Both arrays hold PAGE_COUNT entries in TAB_* order.
        titles = new String[]{"全部", "待付款", "未发货", "待收货", "已收货"};
        keys = new String[]{KEY_ALL, KEY_AWAIT_PAY, KEY_AWAIT_SHIP, KEY_SHIPPED, KEY_FINISHED};
        contentPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        slidingTabs.setCustomTabView(R.layout.item_tab, R.id.tvTitle);
        slidingTabs.setViewPager(contentPager);
        slidingTabs.setCustomTabColorizer(new OrderTabColorProvider(OrderActivity.this));
        // Applied last, after the tabs are tied to the pager.
        contentPager.setCurrentItem(startIndex);

        setBackListener(new OrderActivityBackClickListener(this));
        setHeadTitle(getString(R.string.title_activity_order));
    }


    private void initViews() {
        slidingTabs = (SlidingTabLayout) findViewById(R.id.slidingTabs);
        contentPager = (ViewPager) findViewById(R.id.content);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem runs
     * once per position for that manager and later visits reuse the fragment.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its status key by position; for example, position TAB_AWAIT_PAY (1)
            // builds a fragment for KEY_AWAIT_PAY.
            return OrderListFragment.newInstance(keys[position]);
        }

        @Override
        public int getCount() {
            // Fixed at PAGE_COUNT (5), so keys and titles need at least five entries.
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
