/*
 * Asks whether a contact should come from the phone book or be created by hand. Choosing the phone
 * book first requests the contacts permission with request code 12. Once it is granted, the
 * activity starts a phone-number picker with request code 13. Choosing create opens
 * ContactActivity instead. Every path ends by dismissing the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gallarix.utils.Permissions;
import com.gallarix.utils.PermissionsFrCompat;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.screens.sos.ContactActivity;

public class AddContactDialog extends DialogFragment implements View.OnClickListener {

    private Button rbPhoneBook, rbCreate;
    private RadioGroup rgFrom;
    private View btnOk, btnCancel;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 12 matches the request code given to PermissionsFrCompat in addContact().
        if(requestCode == 12) {
            if(Permissions.checkReadContacts(permissions, grantResults)) {
                try {
                    // Protection is switched off before the external picker opens and switched
                    // back on if launching fails.
                    ProtectedActivity.setProtect(false);
                    // The picker is started from the activity, so request code 13 arrives in the
                    // activity's onActivityResult, not in this fragment.
                    getActivity().startActivityForResult(buildReadContactIntent(), 13);
                }catch (Throwable t) {
                    ProtectedActivity.setProtect(true);
                    UiHelper.showSnackbar(getActivity(), getString(R.string.find_no_phone_books));
                    dismissAllowingStateLoss();
                }
            }
        }

        // On code 12 the dialog closes whether the permission was granted or denied.
        if(requestCode == 12)
            dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid);
        dialog.setContentView(R.layout.dialog_add_contact);
        rgFrom = dialog.findViewById(R.id.rg_from);
        rbPhoneBook = dialog.findViewById(R.id.rb_phone_book);
        rbCreate = dialog.findViewById(R.id.rb_create);
        btnOk = dialog.findViewById(R.id.btn_ok);
        btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                addContact();
                break;
            case R.id.btn_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void addContact() {
        switch (rgFrom.getCheckedRadioButtonId()) {
            case R.id.rb_phone_book:
                new PermissionsFrCompat(this, 12)
                        .setMessage(R.string.need_to_upload_photo_from_contacts)
                        .addReadContacts()
                        .request();
                break;
            case R.id.rb_create:
                // The create path needs no permission, so the dialog can close right away.
                ContactActivity.show(getActivity(), 12, null);
                dismissAllowingStateLoss();
                break;
            // Reached when no option is checked, because getCheckedRadioButtonId() then returns
            // -1.
            default:
                dismissAllowingStateLoss();
        }
    }

    private Intent buildReadContactIntent() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
        // Limits the pick to phone-number rows, so the result refers to a phone entry.
        pickContactIntent.setType(CommonDataKinds.Phone.CONTENT_TYPE);
        return pickContactIntent;
    }
}
