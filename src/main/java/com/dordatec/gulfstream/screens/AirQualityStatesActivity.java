/*
 * Lists the air quality states. For each displayed state it inflates a row, paints a colour swatch
 * and fills one text from a format string with the state's name, period, description and advice.
 */
package com.dordatec.gulfstream.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.devices.air.AirQualityState;

/**
 * Reference screen for the air quality bands: each displayed state with its colour, range,
 * description and advice.
 */
public class AirQualityStatesActivity extends ProtectedActivity {

    public AirQualityStatesActivity() {
        super(R.layout.activity_air_quality_states);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.screens_air_quality);

        LinearLayout llStates = findViewById(R.id.ll_states);
        LayoutInflater inflater = getLayoutInflater();
        for (AirQualityState state : AirQualityState.getDisplayedValues()) {
            // The row is inflated against llStates for its layout params but not attached; addView
            // below adds it, in the order of getDisplayedValues.
            View item = inflater.inflate(R.layout.item_air_quality_state, llStates, false);
            item.findViewById(R.id.v_color).setBackground(state.getColorRect(false));
            ((TextView) item.findViewById(R.id.tv_state)).setText(getString(R.string.screens_air_state, state.getName(), state.getPeriod(),
                    getString(state.getDescrId()), getString(state.getActionId())));
            llStates.addView(item);
        }
    }
}
