/*
 * Shows one emergency contact's name, phone and avatar, and opens ContactActivity for that contact
 * when its button is pressed.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.screens.sos.ContactActivity;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class ContactHolder extends BaseHolder<EmergencyContact> {

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the holder's context to be an Activity, so the list must be
            // inflated with an activity context rather than the application context. getObject()
            // is read at click time, so the contact bound most recently is the one opened.
            ContactActivity.show((Activity) getContext(), 12, getObject());
        }
    };

    private final ImageViewEx ivAvatar;
    private final TextView tvName;
    private final TextView tvPhone;
    private final View btnContact;

    public ContactHolder(ViewGroup parent) {
        super(R.layout.item_contact, parent);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvPhone = itemView.findViewById(R.id.tv_phone);
        btnContact = itemView.findViewById(R.id.btn_contact);

        btnContact.setOnClickListener(itemClickListener);
    }

    @Override
    public void update(EmergencyContact object) {
        super.update(object);
        tvName.setText(object.getName());
        tvPhone.setText(object.getPhone());
        // The avatar is loaded through GulfStreamUtils.setImage, while the name and phone are set
        // directly as text.
        GulfStreamUtils.setImage(ivAvatar, object.getAvatar());
    }

}
