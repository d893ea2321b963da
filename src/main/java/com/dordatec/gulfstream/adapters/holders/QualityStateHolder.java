/*
 * Shows an air quality state as a coloured bar and its name in lower case.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.devices.air.AirQualityState;

public class QualityStateHolder extends BaseHolder<AirQualityState> {

    private final TextView tvName;

    private final View vLine;

    public QualityStateHolder(ViewGroup parent) {
        super(R.layout.item_quality_state, parent);
        vLine = itemView.findViewById(R.id.v_line);
        tvName = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void update(AirQualityState obj) {
        super.update(obj);
        vLine.setBackground(obj.getColorRect(true));
        // toLowerCase with no argument follows the device's default locale.
        tvName.setText(obj.getName().toLowerCase());
    }
}
