/*
 * Offers three attachment sources and broadcasts which one the user chose. The clicked button's
 * view id is sent as the "event" extra under ACTION_ATTACHMENT, and then the dialog closes.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordatec.gulfstream.R;

public class AttachmentTypeDialog extends DialogFragment {

    /**
     * Receivers must register through LocalBroadcastManager, because this dialog sends through it.
     */
    public static final String ACTION_ATTACHMENT = "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_ATTACHMENT";

    private View btnTakePhoto, btnSelectPhoto, btnDocumentPhoto;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid);
        dialog.setContentView(R.layout.dialog_attachment_type);
        btnTakePhoto = dialog.findViewById(R.id.btn_take_photo);
        btnSelectPhoto = dialog.findViewById(R.id.btn_select_photo);
        btnDocumentPhoto = dialog.findViewById(R.id.btn_document);

        btnTakePhoto.setOnClickListener(itemClickListener);
        btnSelectPhoto.setOnClickListener(itemClickListener);
        btnDocumentPhoto.setOnClickListener(itemClickListener);

        return dialog;
    }

    /**
     * One listener serves all three buttons. Receivers tell the choice apart by comparing "event"
     * with the button ids from the layout.
     */
    private View.OnClickListener itemClickListener = view -> {
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent(ACTION_ATTACHMENT).putExtra("event", view.getId()));
        dismissAllowingStateLoss();
    };
}
