/*
 * Pager adapter with one chart page per ChartPeriod value. Each page is a new fragment,
 * QualityChartFragment when the style is QUALITY and ChartFragment otherwise. Its arguments carry
 * the page index and the style.
 */
package com.dordatec.gulfstream.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordatec.gulfstream.fragments.charts.ChartFragment;
import com.dordatec.gulfstream.fragments.charts.QualityChartFragment;
import com.dordatec.gulfstream.models.charts.ChartPeriod;
import com.dordatec.gulfstream.models.charts.ChartStyleType;

public class ChartPagerAdapter extends FragmentPagerAdapter {
    private final ChartStyleType type;

    public ChartPagerAdapter(FragmentManager fm, ChartStyleType type) {
        super(fm);
        this.type = type;
    }

    public ChartPeriod[] getTabs() {
        return ChartPeriod.values();
    }

    @Override
    public Fragment getItem(int position) {
        ChartFragment chartFragment;
        if (type == ChartStyleType.QUALITY) {
            chartFragment = new QualityChartFragment();
        } else {
            chartFragment = new ChartFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putSerializable("style", type);
        chartFragment.setArguments(bundle);
        return chartFragment;
    }

    @Override
    public int getCount() {
        return getTabs().length;
    }

    /**
     * Returns the index stored in the fragment's arguments rather than POSITION_NONE or
     * POSITION_UNCHANGED, so the pager keeps each existing fragment at the index it was created
     * for.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = ((Fragment) object).getArguments().getInt("index");
        return index;
    }

    @Override
    public long getItemId(int position) {
        // The period's ordinal serves as the stable id; since pages follow values() order, it
        // equals the position (position 2 gives id 2), which the fragment tag also uses.
        return getTabs()[position].ordinal();
    }

    // Builds the tag under which FragmentPagerAdapter stores the fragment at the given index
    public String getFragmentTag(ViewPager viewPager, int index) {
        return "android:switcher:" + viewPager.getId() + ":" + getItemId(index);
    }
}
