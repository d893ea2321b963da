/*
 * Shows a help text for sub-users, with a long or short form chosen by the bound Boolean, and an
 * invite button that shares an invitation. Both texts include the configured daily request limit.
 * The long text and the invite text also include the current object number taken from
 * ObjectManager.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.List;

public class SubUserHelperHolder extends BaseHolder<Boolean> implements View.OnClickListener {

    private final AppCompatTextView tvHelp;
    private final AppCompatButton btnInvite;

    public SubUserHelperHolder(ViewGroup parent) {
        super(R.layout.item_sub_user_helper, parent);
        tvHelp = itemView.findViewById(R.id.tv_help);
        btnInvite = itemView.findViewById(R.id.btn_invite);

        btnInvite.setOnClickListener(this);
    }

    @Override
    public void update(Boolean object) {
        super.update(object);
        updateAll();
    }

    @Override
    public void update(Boolean object, List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll();
        }
    }

    private void updateAll() {
        // getObject() is unboxed here, so a null Boolean throws; true picks sub_user_help with the
        // limit and the number as arguments, false picks sub_user_help_short with the limit only.
        tvHelp.setText(getObject() ?
                getContext().getString(R.string.sub_user_help,
                        Settings.INSTANCE.getConfig().getMaxRequestsCountPerDay(), ObjectManager.getInstance().getNumber()) :
                getContext().getString(R.string.sub_user_help_short,
                        Settings.INSTANCE.getConfig().getMaxRequestsCountPerDay()));
    }

    @Override
    public void onClick(View view) {
        // The invite text is filled with the object number at click time, not at bind, and
        // send_instruction is passed as the second text to Utils.share.
        Utils.share(getContext(), getContext().getString(R.string.invite_text, ObjectManager.getInstance().getNumber()), getContext().getString(R.string.send_instruction));
    }
}
