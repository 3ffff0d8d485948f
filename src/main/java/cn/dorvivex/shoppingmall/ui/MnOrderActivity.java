/*
 * Shows five order-list pages in a ViewPager, with a RadioGroup of five tab buttons kept in step
 * with the visible page. setupViews binds the views and builds the page list in a fixed order, so
 * radio child i, tab button i+1 and page i must stay aligned. Tapping a tab goes through
 * checkedChangeListener, which calls showPage to move the pager. A swipe goes through
 * pageChangeListener, which restyles the tabs and checks the matching radio button. The static
 * selectedIndex chooses the starting tab, and the static instance lets other classes reach the
 * screen that is currently open.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.MnAllOrderFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnReceivedOrderFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnWaitDeliveryOrderFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnWaitPayFragment;
import cn.dorvivex.shoppingmall.ui.fragment.MnWaitReceiptOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MnOrderActivity extends BaseHeadActivity {

    /**
     * The five tab buttons are bound in setupViews; pager positions 0 to 4 map to tabButton1 to
     * tabButton5, in that order.
     */
    RadioButton tabButton1;
    RadioButton tabButton2;
    RadioButton tabButton3;
    RadioButton tabButton4;
    RadioButton tabButton5;
    ViewPager viewPager;
    //进入页面时选中的标签
    public static int selectedIndex = 0;
    /**
     * Built once in setupViews over the five fragment instances created there.
     */
    private TabPagerAdapter pagerAdapter;
    private MnAllOrderFragment allOrderFragment;
    private MnWaitPayFragment waitPayFragment;
    private MnWaitDeliveryOrderFragment waitDeliveryFragment;
    private MnWaitReceiptOrderFragment waitReceiptFragment;
    private MnReceivedOrderFragment receivedFragment;
    RadioGroup radioGroup;
    /**
     * Assigned in onCreate to the most recently created screen and not cleared in this class, so
     * other code can call methods such as selectPage on it.
     */
    public static MnOrderActivity instance=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        instance=this;
        // Back handling is delegated to OrderBackClickListener, which receives this activity.
        setBackListener(new OrderBackClickListener(this));
        setHeadTitle("我的订单");
        // setupViews must run first, because the next lines use radioGroup and viewPager, which it
        // assigns. selectedIndex must be 0 to 4 here, since it indexes both the radio group's
        // children and the pages.
        setupViews();
        ((RadioButton) radioGroup.getChildAt(selectedIndex)).setChecked(true);
        // Moves the pager explicitly, which also covers the case where the check above changes
        // nothing and so fires no listener.
        showPage(selectedIndex);
    }
    /**
     * Runs when the pager settles on a new page, whether from a swipe or from setCurrentItem. Tab
     * pos gets the selected look (blue #00BFFF text, page_now background) and every other tab the
     * grey #808080 page2 look; then the radio group is synced.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {

            // Each case first greys all five tabs through resetTabButtons and then highlights tab
            // pos. A pos outside 0 to 4 matches no case and leaves the styles as they are.
            switch (pos) {
                case 0:
                    resetTabButtons();
                    tabButton1.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton1.setBackgroundResource(R.drawable.page_now);
                    break;
                case 1:
                    resetTabButtons();


                    tabButton2.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton2.setBackgroundResource(R.drawable.page_now);
                    tabButton1.setTextColor(Color.parseColor("#808080"));
                    tabButton1.setBackgroundResource(R.drawable.page2);
                    tabButton3.setTextColor(Color.parseColor("#808080"));
                    tabButton3.setBackgroundResource(R.drawable.page2);
                    tabButton4.setTextColor(Color.parseColor("#808080"));
                    tabButton4.setBackgroundResource(R.drawable.page2);
                    tabButton5.setTextColor(Color.parseColor("#808080"));
                    tabButton5.setBackgroundResource(R.drawable.page2);
                    break;
                case 2:
                    resetTabButtons();

                    tabButton3.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton3.setBackgroundResource(R.drawable.page_now);
                    tabButton1.setTextColor(Color.parseColor("#808080"));
                    tabButton1.setBackgroundResource(R.drawable.page2);
                    tabButton2.setTextColor(Color.parseColor("#808080"));
                    tabButton2.setBackgroundResource(R.drawable.page2);
                    tabButton4.setTextColor(Color.parseColor("#808080"));
                    tabButton4.setBackgroundResource(R.drawable.page2);
                    tabButton5.setTextColor(Color.parseColor("#808080"));
                    tabButton5.setBackgroundResource(R.drawable.page2);
                    break;
                case 3:
                    resetTabButtons();

                    tabButton4.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton4.setBackgroundResource(R.drawable.page_now);
                    tabButton1.setTextColor(Color.parseColor("#808080"));
                    tabButton1.setBackgroundResource(R.drawable.page2);
                    tabButton2.setTextColor(Color.parseColor("#808080"));
                    tabButton2.setBackgroundResource(R.drawable.page2);
                    tabButton3.setTextColor(Color.parseColor("#808080"));
                    tabButton3.setBackgroundResource(R.drawable.page2);
                    tabButton5.setTextColor(Color.parseColor("#808080"));
                    tabButton5.setBackgroundResource(R.drawable.page2);
                    break;
                case 4:
                    resetTabButtons();

                    tabButton5.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton5.setBackgroundResource(R.drawable.page_now);
                    tabButton1.setTextColor(Color.parseColor("#808080"));
                    tabButton1.setBackgroundResource(R.drawable.page2);
                    tabButton2.setTextColor(Color.parseColor("#808080"));
                    tabButton2.setBackgroundResource(R.drawable.page2);
                    tabButton3.setTextColor(Color.parseColor("#808080"));
                    tabButton3.setBackgroundResource(R.drawable.page2);
                    tabButton4.setTextColor(Color.parseColor("#808080"));
                    tabButton4.setBackgroundResource(R.drawable.page2);
                    break;

            }
            // pos is already the current page at this point, so this call does not move the pager.
            viewPager.setCurrentItem(pos);
            // Keeps the radio group in step after a swipe. If the checked button changes,
            // checkedChangeListener runs, calls showPage with the same index and applies the same
            // styling. For example, a swipe from page 0 to page 2 checks menu3, whose case calls
            // showPage(2) while the pager is already on 2.
            radioGroup.check(radioGroup.getChildAt(pos).getId());
        }

        // Scroll progress and drag state are not used; the tab look changes only once a page is
        // selected.
        @Override
        public void onPageScrolled(int index, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int index) {

        }
    };

    /**
     * Serves pages from a fixed list of fragment instances supplied by the caller. Because it is a
     * state pager adapter, it may destroy pages that fall outside the offscreen window and call
     * getItem again; getItem then returns the same instance from the list.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Leaves fragments null, so getCount reports 0 and the pager never calls getItem on the
         * missing list.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is always between 0 and getCount()-1, so it stays inside the list.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
    /**
     * Maps each radio id to its page (menu1 to 0 through menu5 to 4), moves the pager and styles
     * that tab. An id outside the five is ignored.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.menu1:
                    // The pager is moved before the tab is styled. When the page really changes,
                    // onPageSelected styles the same tab, so both paths end with the same look.
                    showPage(0);
                    resetTabButtons();
                    tabButton1.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton1.setBackgroundResource(R.drawable.page_now);
                    break;
                case R.id.menu2:
                    showPage(1);
                    resetTabButtons();
                    tabButton2.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton2.setBackgroundResource(R.drawable.page_now);
                    break;
                case R.id.menu3:
                    showPage(2);
                    resetTabButtons();
                    tabButton3.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton3.setBackgroundResource(R.drawable.page_now);
                    break;
                case R.id.menu4:
                    showPage(3);
                    resetTabButtons();
                    tabButton4.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton4.setBackgroundResource(R.drawable.page_now);
                    break;
                case R.id.menu5:
                    showPage(4);
                    resetTabButtons();
                    tabButton5.setTextColor(Color.parseColor("#00BFFF"));
                    tabButton5.setBackgroundResource(R.drawable.page_now);
                    break;
            }
        }
    };

    //定位到当前的页面
    private void showPage(int index) {
        // Only moves the pager. The tab styling and the radio check follow through onPageSelected
        // when the page actually changes.
        viewPager.setCurrentItem(index);
    }

    /**
     * Public entry point for switching pages from outside, for example through the static
     * instance; after the pager moves, it follows the same path as a swipe.
     */
    public void selectPage(int index) {
        showPage(index);
    }

    private void setupViews() {
        // The listener is attached before the buttons are looked up, but it only fires on a later
        // check, by which time all five buttons are assigned.
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        //设置按钮
        tabButton1 = (RadioButton) findViewById(R.id.menu1);
        tabButton2 = (RadioButton) findViewById(R.id.menu2);
        tabButton3 = (RadioButton) findViewById(R.id.menu3);
        tabButton4 = (RadioButton) findViewById(R.id.menu4);
        tabButton5 = (RadioButton) findViewById(R.id.menu5);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With five pages, a limit of 5 keeps every page alive whichever one is current, so
        // switching tabs does not destroy and recreate the fragments.
        viewPager.setOffscreenPageLimit(5);

        // The order of the adds fixes each fragment's page index. It must match the menu1 to menu5
        // order and the cases in both listeners.
        List<Fragment> fragments = new ArrayList<Fragment>();
        allOrderFragment = new MnAllOrderFragment();
        waitPayFragment = new MnWaitPayFragment();
        waitDeliveryFragment = new MnWaitDeliveryOrderFragment();
        waitReceiptFragment = new MnWaitReceiptOrderFragment();
        receivedFragment = new MnReceivedOrderFragment();
        fragments.add(allOrderFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitDeliveryFragment);
        fragments.add(waitReceiptFragment);
        fragments.add(receivedFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Attached after setAdapter; setting the listener this way replaces any listener set
        // earlier.
        viewPager.setOnPageChangeListener(pageChangeListener);

    }
    /**
     * Public so that code holding the activity can clear every highlight; callers apply the
     * selected style to one tab afterwards.
     */
    public void resetTabButtons(){
        //所有按钮恢复为未选中样式
        tabButton1.setTextColor(Color.parseColor("#808080"));
        tabButton1.setBackgroundResource(R.drawable.page2);
        tabButton2.setTextColor(Color.parseColor("#808080"));
        tabButton2.setBackgroundResource(R.drawable.page2);
        tabButton3.setTextColor(Color.parseColor("#808080"));
        tabButton3.setBackgroundResource(R.drawable.page2);
        tabButton4.setTextColor(Color.parseColor("#808080"));
        tabButton4.setBackgroundResource(R.drawable.page2);
        tabButton5.setTextColor(Color.parseColor("#808080"));
        tabButton5.setBackgroundResource(R.drawable.page2);
    }
}
