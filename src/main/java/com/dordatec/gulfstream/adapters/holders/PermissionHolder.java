/*
 * Binds an ActivatedItem to a switch that shows its name and active flag, and any change to the
 * switch is written back to the bound item.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.utils.ActivatedItem;

public class PermissionHolder extends BaseHolder<ActivatedItem> {


    private final SwitchCompat swPermission;

    public PermissionHolder(ViewGroup parent) {
        super(R.layout.item_permission, parent);
        this.swPermission = itemView.findViewById(R.id.sw_permission);
        swPermission.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void update(ActivatedItem activatedItem) {
        super.update(activatedItem);
        // super.update runs first, so if setChecked fires the listener, the flag is written to the
        // newly bound item rather than to the previous one.
        swPermission.setChecked(activatedItem.isActive());
        swPermission.setText(activatedItem.getName());
    }


    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, b) -> getObject().setActive(b);
}
