/*
 * Shows one selectable chip whose checked flag is stored on the bound ChipModel; a tap toggles the
 * flag and recolors the chip.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.reports.ChipModel;

public class ChipHolder extends BaseHolder<ChipModel> implements View.OnClickListener {

    private final Chip chip;

    public ChipHolder(ViewGroup parent) {
        super(R.layout.item_chip, parent);
        chip = itemView.findViewById(R.id.chip);

        chip.setOnClickListener(this);
    }

    @Override
    public void update(ChipModel object) {
        super.update(object);
        chip.setText(object.getName());
        updateChipView();
    }

    @Override
    public void onClick(View v) {
        // The state is toggled on the model itself, so it survives rebinds and is visible to
        // whatever holds the list; the adapter is not notified.
        getObject().setChecked(!getObject().isChecked());
        updateChipView();
    }

    private void updateChipView() {
        // The colors swap between states: checked gives a gray2 background with white text,
        // unchecked gives a white background with gray2 text.
        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), getObject().isChecked() ? R.color.gray2 : R.color.white)));
        chip.setTextColor(ContextCompat.getColor(getContext(), getObject().isChecked() ? R.color.white : R.color.gray2));
    }
}
