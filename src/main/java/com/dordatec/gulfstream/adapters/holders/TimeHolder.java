/*
 * Draws one selectable time period as a button whose width comes from the model, and toggles the
 * model's checked flag on tap. The checked state lives in the TimeModel itself, so it survives
 * rebinding, and updateCheckedView repaints the check mark and tint from it.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.reports.TimeModel;

public class TimeHolder extends BaseHolder<TimeModel> implements View.OnClickListener {

    private final View content;
    private final AppCompatButton btnItem;
    private final ImageView ivCheck;
    private final TextView tvTime;

    public TimeHolder(ViewGroup parent) {
        super(R.layout.item_time, parent);
        content = itemView.findViewById(R.id.content);
        btnItem = itemView.findViewById(R.id.btn_item);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvTime = itemView.findViewById(R.id.tv_time);

        btnItem.setOnClickListener(this);
    }

    @Override
    public void update(TimeModel o) {
        super.update(o);
        tvTime.setText(o.getTimePeriod());
        updateCheckedView();
        // The width is reapplied on every bind because a reused view may still carry the previous
        // item's width.
        content.getLayoutParams().width = o.getViewWidth();
        content.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // The flip is written into the model before repainting, so updateCheckedView reads the new
        // value.
        getObject().setChecked(!getObject().isChecked());
        updateCheckedView();
    }

    private void updateCheckedView() {
        // INVISIBLE keeps the check mark's space reserved so nothing shifts when toggled; checked
        // items get a red tint, unchecked ones gray3.
        ivCheck.setVisibility(getObject().isChecked() ? View.VISIBLE : View.INVISIBLE);
        btnItem.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                getObject().isChecked() ? R.color.red : R.color.gray3)));
    }
}
