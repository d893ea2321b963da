/*
 * Lists avatar actions and broadcasts the one chosen. show() stores whether a photo already
 * exists. onCreateDialog reads that flag to hide edit and remove when there is nothing to edit. A
 * click sends the button id under ACTION_PHOTO and closes the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class AvatarDialog extends DialogFragment {

    public static final String ACTION_PHOTO = "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_PHOTO";

    private View btnTakePhoto, btnSelectPhoto;
    private View btnEditPhoto, btnRemovePhoto;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid);
        dialog.setContentView(R.layout.dialog_avatar);
        btnTakePhoto = dialog.findViewById(R.id.btn_take_photo);
        btnSelectPhoto = dialog.findViewById(R.id.btn_select_photo);
        btnEditPhoto = dialog.findViewById(R.id.btn_edit_photo);
        btnRemovePhoto = dialog.findViewById(R.id.btn_remove_photo);

        btnTakePhoto.setOnClickListener(itemClickListener);
        btnSelectPhoto.setOnClickListener(itemClickListener);
        btnEditPhoto.setOnClickListener(itemClickListener);
        btnRemovePhoto.setOnClickListener(itemClickListener);

        // The edit and remove buttons appear only when show() was called with hasPhoto true.
        btnEditPhoto.setVisibility(hasPhoto() ? View.VISIBLE : View.GONE);
        btnRemovePhoto.setVisibility(hasPhoto() ? View.VISIBLE : View.GONE);

        return dialog;
    }

    private View.OnClickListener itemClickListener = view -> {
        // Unlike AttachmentTypeDialog, this uses Context.sendBroadcast, so a receiver registered
        // only with LocalBroadcastManager will not get ACTION_PHOTO.
        getContext().sendBroadcast(new Intent(ACTION_PHOTO).putExtra("event", view.getId()));
        dismissAllowingStateLoss();
    };

    private boolean hasPhoto() {
        // Bundle.getBoolean returns false when the key is missing, so a dialog without arguments
        // from show() treats the avatar as absent.
        return getArguments().getBoolean("hasPhoto");
    }

    public static void show(Context context, boolean hasPhoto) {
        AvatarDialog dialog = new AvatarDialog();
        Bundle data = new Bundle();
        data.putBoolean("hasPhoto", hasPhoto);
        dialog.setArguments(data);
        UiHelper.showDialog(context, dialog);
    }
}
