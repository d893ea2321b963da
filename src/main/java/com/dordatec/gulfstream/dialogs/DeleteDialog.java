/*
 * Confirms deletion of one video. show() stores the video id. Pressing delete broadcasts
 * ACTION_DELETE_VIDEO with that id; either button then closes the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class DeleteDialog extends DialogFragment implements View.OnClickListener {

    private View btnClose, btnDelete;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid_WindowTransparent_MatchParent);
        // Stretches the window to fill the screen so the layout covers the whole screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_delete);
        btnClose = dialog.findViewById(R.id.btn_close);
        btnDelete = dialog.findViewById(R.id.btn_delete);
        btnClose.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The broadcast is sent only for the delete button, and only while a context and arguments
        // exist. Close just dismisses.
        if(getContext() != null && getArguments() != null && v.getId() == R.id.btn_delete)
            getContext().sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_DELETE_VIDEO").putExtra("videoId", getArguments().getInt("videoId", -1)));
        dismissAllowingStateLoss();
    }

    public static void show(Context context, int videoId) {
        Bundle data = new Bundle();
        data.putInt("videoId", videoId);

        DeleteDialog dialog = new DeleteDialog();
        dialog.setArguments(data);

        UiHelper.showDialog(context, dialog);
    }
}
