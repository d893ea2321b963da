/*
 * Shows a titled info row that opens an editor through ContractInfoFragment.editField when its
 * item has an action. The holder is typed on BaseItem, but both the bind and the click cast the
 * object to InfoItem, so it may only be bound to InfoItem instances.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ContractInfoFragment;
import com.dordatec.gulfstream.models.info.BaseItem;
import com.dordatec.gulfstream.models.info.InfoItem;

public class InfoHolder extends BaseHolder<BaseItem> {

    private final TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private final TextView tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
    private final ImageView ivArrow = itemView.findViewById(R.id.iv_arrow);

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InfoItem item = (InfoItem) getObject();
            ContractInfoFragment.editField(getContext(), item);
        }
    };

    public InfoHolder(final ViewGroup parent) {
        super(R.layout.item_info, parent);
        itemView.setOnClickListener(clickListener);
    }

    @Override
    public void update(final BaseItem object) {
        super.update(object);
        InfoItem item = (InfoItem) object;
        tvTitle.setText(object.getTitle());
        tvSubTitle.setText(object.getSubTitle());
        // A null or empty subtitle hides the subtitle view.
        tvSubTitle.setVisibility(TextUtils.isEmpty(object.getSubTitle()) ? View.GONE : View.VISIBLE);
        // hasAction drives the arrow, clickability and enabled state together, so rows without an
        // action show no arrow and ignore taps.
        ivArrow.setVisibility(item.hasAction() ? View.VISIBLE : View.GONE);
        itemView.setClickable(item.hasAction());
        itemView.setEnabled(item.hasAction());
    }
}
