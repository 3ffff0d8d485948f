/*
 * Shows a titled tab strip over a ViewPager, built once and reused like the other main-screen
 * fragments. Tab titles come from a JSON list stored in preferences under "ming_pin_menu", and
 * each page is a NewsFragment created for its position. If building the titles throws, an empty
 * title is added, so the pager still has at least one page.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;
import cn.dorvivex.shoppingmall.unit.CategoryTabStrip;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MnMingPinFragment extends BaseHeadFragment {

    private View rootView = null;
    private CategoryTabStrip tabStrip;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached view may still be attached to an earlier container, and it must be detached
        // before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_mingpin, null);
            rootView = addContentView(rootView);
            setTitle("名品特卖");
            tabStrip = (CategoryTabStrip) rootView.findViewById(R.id.category_strip);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            pagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The strip is linked after the adapter is set, so it can read titles from the pager.
            tabStrip.setViewPager(viewPager);
        }
        return rootView;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public final List<String> titles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            Gson gson = new Gson();
            // A missing key yields "", for which Gson returns null; menus.size() then throws, and
            // the catch below adds the fallback title.
            List<MingPinMenuBean> menus = gson.fromJson(
                    MyApplication.getPreferences().getString("ming_pin_menu", ""),
                    new TypeToken<List<MingPinMenuBean>>() {
                    }.getType());
            try {
                for (int i = 0; i < menus.size(); i++) {
                    Logger.debug(menus.get(i).cat_name);
                    titles.add(menus.get(i).cat_name);
                }
            } catch (Exception e) {
                // If the loop fails part way, the empty title follows those already added; for
                // example, two titles and then an exception give three tabs.
                titles.add("");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // Page count follows the title list, so the fallback gives exactly one page.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The position is the only thing passed to each page.
            return NewsFragment.newInstance(position);
        }
    }
}
