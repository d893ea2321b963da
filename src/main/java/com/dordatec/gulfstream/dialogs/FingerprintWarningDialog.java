/*
 * Warns about fingerprint setup and offers a shortcut to the system security settings. The
 * settings button opens that screen and closes the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class FingerprintWarningDialog extends DialogFragment {

    private View btnSettings;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid);
        dialog.setContentView(R.layout.dialog_fingerprint_warning);
        btnSettings = dialog.findViewById(R.id.btn_settings);
        // The settings screen opens first, and the dialog then closes without waiting for the user
        // to return.
        btnSettings.setOnClickListener(view -> {
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            dismissAllowingStateLoss();
        });
        return dialog;
    }

    public static void show(Context context) {
        // No arguments are needed, because the dialog shows fixed content.
        UiHelper.showDialog(context, new FingerprintWarningDialog());
    }
}
