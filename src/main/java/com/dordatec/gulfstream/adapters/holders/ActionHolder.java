/*
 * Binds one BaseAction to a row with an icon and a label, and reports taps on the row to the
 * supplied OnItemClickListener with the action bound at that moment.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.utils.BaseAction;
import com.dordatec.gulfstream.utils.collbacks.OnItemClickListener;

public class ActionHolder extends BaseHolder<BaseAction> {

    private ImageView ivIcon;
    private TextView tvAction;

    public ActionHolder(ViewGroup parent, OnItemClickListener<BaseAction> onItemClickListener) {
        super(R.layout.item_action, parent);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvAction = itemView.findViewById(R.id.tv_action);
        // The lambda calls getObject() when the tap happens, not at construction, so a recycled
        // holder reports the action it was most recently bound to.
        itemView.setOnClickListener((v) -> onItemClickListener.onItemClick(getObject()));
    }

    @Override
    public void update(BaseAction object) {
        super.update(object);
        // Both the icon and the name are resolved from the action using the holder's context.
        ivIcon.setImageDrawable(object.getIcon(getContext()));
        tvAction.setText(object.getName(getContext()));
    }
}
