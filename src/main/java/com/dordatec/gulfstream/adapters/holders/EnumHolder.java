/*
 * Binds one option as a radio button whose checked state lives in a SelectedInfo shared with the
 * holder's creator, not in the item. A click stores this row's adapter position as the selected
 * index. On bind, the button is checked only if that index equals the row's current adapter
 * position.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.SelectedInfo;
import com.dordatec.gulfstream.models.utils.Item;

public class EnumHolder extends BaseHolder<Item> {

    private final SelectedInfo selectedInfo;
    private final RadioButton btnEnum;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            selectedInfo.setSelectedIndex(getAdapterPosition());

        }
    };

    public EnumHolder(final ViewGroup parent, SelectedInfo selectedInfo) {
        super(R.layout.item_enum, parent);
        this.selectedInfo = selectedInfo;
        this.btnEnum = itemView.findViewById(R.id.btn_enum);

        itemView.setOnClickListener(clickListener);
    }

    @Override
    public void update(Item object) {
        super.update(object);
        btnEnum.setText(object.getName());
        btnEnum.setChecked(selectedInfo.getSelectedIndex() == getAdapterPosition());
    }
}
