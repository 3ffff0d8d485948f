/*
 * Ties a RadioGroup to a list of fragments by position. When a button is checked, its child index
 * picks the fragment to show in the container, and every other fragment already added is hidden in
 * the same transaction. A fragment is added the first time it is shown. The constructor shows the
 * initially checked tab at once.
 */
package cn.dorvivex.shoppingmall.unit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部标签切换：选中 RadioGroup 的第 i 个按钮时，在容器中显示第 i 个 Fragment，其余隐藏
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    private final List<Fragment> fragments;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentTabSwitcher(List<Fragment> fragments, RadioGroup radioGroup,
                               FragmentManager fragmentManager, int containerId) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        radioGroup.setOnCheckedChangeListener(this);
        // The tab already checked is shown at once.
        onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matches on the button's child index, so the fragment list must follow the group's child
        // order. A checked id of -1, meaning nothing is checked, matches no button and shows
        // nothing.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // Showing a fragment that is already added, instead of adding it again, keeps its
                // view and state.
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // All shows and hides go into one transaction, so the old tab hides and the new one
        // appears together.
        transaction.commit();
    }
}
