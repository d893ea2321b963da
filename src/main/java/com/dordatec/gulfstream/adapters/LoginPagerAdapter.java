/*
 * Provides one login page per LoginTab constant in declaration order, each fragment created by its
 * tab's newInstance.
 */
package com.dordatec.gulfstream.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordatec.gulfstream.models.tabs.LoginTab;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public LoginTab[] getTabs() {
        return LoginTab.values();
    }

    @Override
    public Fragment getItem(int position) {
        return getTabs()[position].newInstance();
    }

    @Override
    public int getCount() {
        return getTabs().length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Position follows the fragment's class, so pages are matched to tabs by type rather than
        // by instance.
        return LoginTab.indexOf(((Fragment) object).getClass());
    }

    @Override
    public long getItemId(int position) {
        // The enum ordinal stays the same across process restarts, so restored fragments keep
        // matching their tags.
        return getTabs()[position].ordinal();
    }

    private String getFragmentTag(ViewPager viewPager, int position) {
        // Follows the "android:switcher:" + view id + ":" + item id tag format that
        // FragmentPagerAdapter gives its fragments, so a page's fragment can be looked up by tag.
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(position);
    }
}
