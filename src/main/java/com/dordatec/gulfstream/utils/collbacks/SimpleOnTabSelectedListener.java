package com.dordatec.gulfstream.utils.collbacks;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that ignores every event; callers override only the events they need.
 */
public class SimpleOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
