/*
 * Renders the footer below the keys list from a TagFooterConfig: either an empty-state message or
 * a description, plus an order button. Instead of navigating, the button sends a broadcast with a
 * fixed action from the holder's context.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.devices.TagFooterConfig;
import com.dordatec.gulfstream.screens.info.HelpActivity;

public class KeysFooterHolder extends BaseHolder<TagFooterConfig> implements View.OnClickListener {

    private final TextView tvEmpty = itemView.findViewById(R.id.tv_empty);
    private final Button btnOrder = itemView.findViewById(R.id.btn_order);
    private final TextView tvDescription = itemView.findViewById(R.id.tv_description);

    public KeysFooterHolder(final ViewGroup parent) {
        super(R.layout.item_keys_footer, parent);
        btnOrder.setOnClickListener(this);
    }

    @Override
    public void update(final TagFooterConfig object) {
        super.update(object);
        // The empty-state text and the description are mutually exclusive. An empty config shows
        // the text with the main phone number inserted, and any other config shows the
        // description.
        tvEmpty.setVisibility(object.isEmpty() ? View.VISIBLE : View.GONE);
        tvEmpty.setText(getContext().getString(R.string.no_keys_description, HelpActivity.getMainPhone(getContext())));
        tvDescription.setVisibility(object.isEmpty() ? View.GONE : View.VISIBLE);
        // The order button is shown only when the config is enabled.
        btnOrder.setVisibility(object.isEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View view) {
        Intent openReport = new Intent("com.dordatec.gulfstream.ACTION_TAG_ORDER");
        getContext().sendBroadcast(openReport);
    }
}
