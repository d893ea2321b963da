/*
 * Adds a list of air quality states and an info button that opens the states screen to the
 * inherited chart page. The chart behaviour is unchanged.
 */
package com.dordatec.gulfstream.fragments.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.QualityStatesAdapter;
import com.dordatec.gulfstream.models.devices.air.AirQualityState;
import com.dordatec.gulfstream.screens.AirQualityStatesActivity;

public class QualityChartFragment extends ChartFragment implements View.OnClickListener {

    private View btnInfo;
    private RecyclerView rvItems;
    private QualityStatesAdapter adapter;

    public QualityChartFragment() {
        super(R.layout.fragment_quality_chart);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass binds the chart views from fragment_quality_chart. That layout must
        // contain every ChartFragment view that is used without a null check.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        rvItems = result.findViewById(R.id.rv_items);
        btnInfo = result.findViewById(R.id.btn_info);

        adapter = new QualityStatesAdapter(getContext(), AirQualityState.getDisplayedValues());
        rvItems.setAdapter(adapter);
        btnInfo.setOnClickListener(this);
        return result;
    }

    /**
     * This fragment is the listener only for btnInfo, so every click opens the states screen.
     */
    @Override
    public void onClick(View v) {
        UiHelper.showActivity(this, AirQualityStatesActivity.class);
    }
}
