/*
 * Shows notification pages as tabs over a view pager, one tab per NotifTab value in enum order.
 * Tab clicks move the pager and page swipes select the tab, so the two stay in sync. The selected
 * tab position is saved with the instance state and restored on recreation, defaulting to the
 * settings tab. Activity results are passed on to every child fragment.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.NotifPagerAdapter;
import com.dordatec.gulfstream.models.tabs.NotifTab;
import com.dordatec.gulfstream.utils.collbacks.SimpleOnTabSelectedListener;

public class NotificationsFragment extends ToolbarFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private NotifPagerAdapter adapter;

    public NotificationsFragment() {
        super(R.layout.fragment_notifications);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        tabLayout = v.findViewById(R.id.tab_layout);
        viewPager = v.findViewById(R.id.viewpager);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NotifTab selectedTab;
        if (savedInstanceState != null) {
            // The saved position is used as an enum index, which works because tabs are added in
            // NotifTab.values() order.
            selectedTab = NotifTab.values()[savedInstanceState.getInt("selected")];
        } else {
            selectedTab = NotifTab.SETTINGS;
        }

        for (NotifTab tab : NotifTab.values()) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setText(tab.getTitleResId());
            tabItem.setTag(tab);
            tabLayout.addTab(tabItem, tab == selectedTab);
        }
        // The selection listener is added after the tabs, so the initially selected addTab does
        // not move a pager that has no adapter yet.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        adapter = new NotifPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Moves the pager to the restored tab once the adapter exists.
        viewPager.setCurrentItem(selectedTab.ordinal());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected", tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the child manager receives the same request code, result code and
        // data.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    private String getFragmentTag(int position) {
        // Builds a tag of the form android:switcher:<pager view id>:<adapter item id>; for a pager
        // id of 7 and an item id of 1 it yields android:switcher:7:1.
        return "android:switcher:" + viewPager.getId() + ":" + adapter.getItemId(position);
    }
}
