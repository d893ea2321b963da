/*
 * Binds a system user row showing its index, its name and icons for a remote pendant, a
 * contactless key and a code. Payloads let the adapter refresh either the whole row or just the
 * index. A tap sends the bound user out in a local broadcast.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.List;

public class UserHolder extends BaseHolder<SystemUser> implements View.OnClickListener {

    private final TextView tvNumber;
    private final TextView tvName;

    private final ImageView ivTrinket;
    private final ImageView ivTag;
    private final ImageView ivCode;
    private final View btnItem;

    public UserHolder(ViewGroup parent) {
        super(R.layout.item_user, parent);
        tvNumber = itemView.findViewById(R.id.tv_number);
        tvName = itemView.findViewById(R.id.tv_name);
        ivTrinket = itemView.findViewById(R.id.iv_trinket);
        ivTag = itemView.findViewById(R.id.iv_tag);
        ivCode = itemView.findViewById(R.id.iv_code);
        btnItem = itemView.findViewById(R.id.btn_item);

        btnItem.setOnClickListener(this);
    }

    @Override
    public void update(SystemUser object) {
        super.update(object);
        updateAll(object);
    }

    @Override
    public void update(SystemUser object, List<Object> payloads) {
        super.update(object, payloads);
        // The two payloads are checked independently, so a list holding both ALL and NUMBER runs
        // updateNumber twice, which only rewrites the same text.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(object);
        }
        if (payloads.contains(UiConstants.Payload.NUMBER)) {
            // NUMBER redraws only the index text and leaves the name and icons as they are.
            updateNumber();
        }
    }

    @Override
    public void onClick(View v) {
        // LocalBroadcastManager delivers only within this process, so the receiver must register
        // with the same manager and read the user from the model extra.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_EDIT").putExtra("model", getObject()));
    }

    private void updateAll(SystemUser object) {
        updateNumber();
        tvName.setText(object.getName());
        // Each absent feature icon is set to GONE, so it takes no space in the row.
        ivTrinket.setVisibility(object.hasRemotePendant() ? View.VISIBLE : View.GONE);
        ivTag.setVisibility(object.hasContactlessKey() ? View.VISIBLE : View.GONE);
        ivCode.setVisibility(object.hasCode() ? View.VISIBLE : View.GONE);
    }

    private void updateNumber() {
        // The index is read from the bound object rather than a parameter, so this works from both
        // update paths.
        tvNumber.setText(String.valueOf(getObject().getIndex()));
    }
}
