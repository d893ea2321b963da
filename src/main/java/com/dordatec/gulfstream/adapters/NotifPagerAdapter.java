/*
 * Provides one notifications page per NotifTab constant in declaration order, each fragment made
 * by its tab's newInstance.
 */
package com.dordatec.gulfstream.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordatec.gulfstream.models.tabs.NotifTab;

public class NotifPagerAdapter extends FragmentPagerAdapter {

    public NotifPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return NotifTab.values()[position].newInstance();
    }

    @Override
    public int getCount() {
        return NotifTab.values().length;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = NotifTab.indexOf((Class) object.getClass());
        // A fragment class not found among the tabs (-1) becomes POSITION_NONE, which tells
        // ViewPager to remove that page.
        return position == -1 ? POSITION_NONE : position;
    }

    @Override
    public long getItemId(int position) {
        // values() is in ordinal order, so the id equals position and stays the same for a given
        // tab.
        return NotifTab.values()[position].ordinal();
    }
}
