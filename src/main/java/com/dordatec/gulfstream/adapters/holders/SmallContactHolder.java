/*
 * Binds an emergency contact to a compact tile sized to one fifth of the screen width. The tile
 * shows either an add-contact placeholder or the contact's avatar and shortened name. A full bind
 * and an ALL payload both run the same updateAll path, and a tap on the contact button broadcasts
 * the bound contact to receivers in this app.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.Serializable;
import java.util.List;

public class SmallContactHolder extends BaseHolder<EmergencyContact> {

    private final ImageViewEx ivAvatar;
    private final TextView tvName;
    private final View btnContact;

    public SmallContactHolder(ViewGroup parent) {
        super(R.layout.item_small_contcat, parent);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        btnContact = itemView.findViewById(R.id.btn_contact);

        // Each tile is one fifth of the display width, so on a 1080 px wide screen it is 216 px
        // and five tiles fill a row; requestLayout makes the changed params take effect.
        itemView.getLayoutParams().width = getContext().getResources().getDisplayMetrics().widthPixels / 5;
        itemView.requestLayout();
        // itemClickListener is set by a field initializer, which Java runs after super() but
        // before the rest of this body, so it is already non-null here.
        btnContact.setOnClickListener(itemClickListener);
    }

    @Override
    public void update(EmergencyContact object) {
        super.update(object);
        updateAll(object);
    }

    @Override
    public void update(EmergencyContact object, List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(object);
        }

    }

    /**
     * getId() is unboxed with intValue(), so a contact with a null id throws here rather than
     * falling into either branch.
     */
    private void updateAll(EmergencyContact object) {
        // id -1 marks the "add contact" placeholder item
        if (object.getId().intValue() == -1) {
            ivAvatar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.sos_icon_addcontact));
            tvName.setText(object.getName());
        } else {
            GulfStreamUtils.setImage(ivAvatar, object.getAvatar());
            // Real contacts show getEllipsizedName(7) while the placeholder keeps its full name,
            // and their avatar is loaded through GulfStreamUtils instead of a fixed drawable.
            tvName.setText(object.getEllipsizedName(7));
        }
    }

    /**
     * The clicked contact goes out in a Context broadcast limited to this app, not a local one, so the receiver
     * must register through the Context; the contact must be Serializable or the cast fails.
     */
    private View.OnClickListener itemClickListener = v -> {
        getContext().sendBroadcast(new Intent("com.dordatec.gulfstream.screens.sos.SosActivity.ACTION_CONTACT_CLICK")
                .setPackage(getContext().getPackageName())
                .putExtra("contact", (Serializable) getObject()));
    };

}
