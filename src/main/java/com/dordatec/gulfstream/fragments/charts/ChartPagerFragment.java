/*
 * Hosts one chart page per ChartPeriod in a ViewPager with matching tabs, and loads the sensor's
 * history once for all pages. The style type and sensor id come from the arguments. The style type
 * picks the adapter's pages, the toolbar title and which series the loader returns.
 * onActivityCreated registers the loader and starts a load. When loading finishes, the callback
 * finds each page fragment by tag and passes initChart that period's values and last date.
 */
package com.dordatec.gulfstream.fragments.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ChartPagerAdapter;
import com.dordatec.gulfstream.fragments.ToolbarFragment;
import com.dordatec.gulfstream.models.charts.ChartPeriod;
import com.dordatec.gulfstream.models.charts.ChartStyleType;
import com.dordatec.gulfstream.models.devices.air.AirHistoryLoader;
import com.dordatec.gulfstream.utils.collbacks.SimpleOnTabSelectedListener;

import java.util.List;
import java.util.Map;

public class ChartPagerFragment extends ToolbarFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ChartPagerAdapter adapter;
    /**
     * Page i is paired with ChartPeriod.values()[i], so the adapter's page order must follow the
     * enum order. Only page fragments that already exist are found by tag and filled.
     */
    private AirHistoryLoader loader = new AirHistoryLoader(this, new AirHistoryLoader.OnHistoryLoaded() {
        @Override
        public void onLoaded() {
            for (int i = 0; i < adapter.getCount(); i++) {
                Fragment currentFragment = getChildFragmentManager().findFragmentByTag(adapter.getFragmentTag(viewPager, i));
                if (currentFragment instanceof ChartFragment) {
                    // When the loader has nothing for this style, no page is filled.
                    Map<ChartPeriod, List<Float>> data = loader.getDataBy(getChartStyle());
                    if (data != null) {
                        ((ChartFragment) currentFragment).initChart(data.get(ChartPeriod.values()[i]), loader.getLastDateBy(ChartPeriod.values()[i]));
                    }
                }
            }
        }
    });
    /**
     * Tab clicks drive the pager; the page change listener added below drives the tabs the other
     * way.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    };

    public ChartPagerFragment() {
        super(R.layout.fragment_chart_pager);
    }

    private ChartStyleType getChartStyle() {
        return (ChartStyleType) getArguments().getSerializable("style");
    }

    private int getSensorId() {
        // A missing "id" argument registers the loader with sensor id 0.
        return getArguments().getInt("id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        tabLayout = result.findViewById(R.id.tab_layout);
        viewPager = result.findViewById(R.id.viewpager);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With a limit of 4 the pager keeps up to four pages on each side of the current one
        // alive, so they stay findable by the loader callback.
        viewPager.setOffscreenPageLimit(4);

        adapter = new ChartPagerAdapter(getChildFragmentManager(), getChartStyle());
        viewPager.setAdapter(adapter);

        for (ChartPeriod period : ChartPeriod.values()) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(period.getTitle());
            // Tabs are added in enum order, and only the DAY tab is selected as it is added.
            tabLayout.addTab(tab, period == ChartPeriod.DAY);
        }

        getToolbar().setTitle(getChartStyle().getTitle());

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loader.register(getSensorId());
        // Loads only when the loader has no data and no load is already running, so returning to
        // this fragment does not repeat a request.
        if (!loader.hasData() && !loader.loadingInProgress()) {
            loader.load();
        }
    }
}
