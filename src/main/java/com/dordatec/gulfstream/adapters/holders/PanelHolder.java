/*
 * Binds one row of an object's nested panels list, showing the panel caption and a status whose
 * name depends on the current agreement id. The shared ScreenState is read on each full refresh:
 * in edit mode the status and arrow are hidden, the caption is greyed and taps are disabled. A tap
 * passes the bound Panel to the listener.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.List;

public class PanelHolder extends BaseHolder<Panel> implements View.OnClickListener {

    private final TextView tvStatus;
    private final TextView tvName;
    private final View btnItem;
    private final View ivArrow;

    private final OnPanelClickListener clickListener;
    private final ObjectHolder.ScreenState screenState;
    /**
     * Asked for the id on each refresh, so the status name follows whichever agreement the parent
     * row holds at that moment.
     */
    private final AgreementIdProvider provider;

    public PanelHolder(ViewGroup parent, OnPanelClickListener clickListener, ObjectHolder.ScreenState screenState, AgreementIdProvider provider) {
        super(R.layout.item_panel, parent);
        this.clickListener = clickListener;
        this.screenState = screenState;

        btnItem = itemView.findViewById(R.id.btn_item);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvName = itemView.findViewById(R.id.tv_name);
        ivArrow = itemView.findViewById(R.id.iv_arrow);

        btnItem.setOnClickListener(this);
        this.provider = provider;
    }

    @Override
    public void update(Panel obj) {
        super.update(obj);
        updateAll();
    }

    @Override
    public void update(Panel obj, List<Object> payloads) {
        super.update(obj, payloads);
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll();
    }

    /**
     * Called on a plain bind, on an ALL payload, and directly by ObjectHolder.setEditState.
     */
    public void updateAll() {
        tvStatus.setVisibility(screenState.isEditState() ? View.GONE : View.VISIBLE);
        tvStatus.setText(getObject().getStatus().getName(provider.getAgreementId(), getObject().getId(), getContext()));
        // The arrow copies the status visibility, so both are hidden together in edit mode.
        ivArrow.setVisibility(tvStatus.getVisibility());
        tvName.setText(getObject().getCaption());
        tvName.setTextColor(ContextCompat.getColor(getContext(), screenState.isEditState() ? R.color.gray1 : R.color.white));
        // A row that is not clickable ignores taps, so no panel can be selected while editing.
        btnItem.setClickable(!screenState.isEditState());
    }

    @Override
    public void onClick(View v) {
        clickListener.onClick(getObject());
    }

    public interface OnPanelClickListener {
        void onClick(Panel object);
    }

    public interface AgreementIdProvider {
        int getAgreementId();
    }
}
