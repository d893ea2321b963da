/*
 * Edits one emergency contact whose current copy lives in the intent's "contact" extra: getContact
 * reads it back on every call, and the photo uploader writes changed contacts into it. Save and
 * remove call UsersService with the two AppCallListeners registered in onCreate; their onSuccess
 * builds the contact to return and hands it to exit. ContactPhotoUploader works only through the
 * lifecycle, permission, saved-state and activity-result callbacks this activity forwards to it.
 */
package com.dordatec.gulfstream.screens.sos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ContactPhotoUploader;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.models.user.UploadContact;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;

/**
 * Emergency contact editor: without a "contact" extra a new contact is created, otherwise the given
 * one is updated or removed. The result carries the contact under "contact"; a removed contact
 * comes back with empty name and phone, which the caller's adapter takes as a removal.
 */
public class ContactActivity extends ProtectedActivity {

    private EditText etName;
    private EditText etPhone;
    /**
     * Checks the name field; its trimmed value is the name that gets saved.
     */
    private EmptyValidator validator;

    /**
     * Created in onCreate, so every forwarded callback assumes onCreate has run.
     */
    private ContactPhotoUploader photoUploader;

    /**
     * Shared by add and update; the server's contact is preferred when it sends one.
     */
    private final AppCallListener saveCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            EmergencyContact result = apiResult.getData(EmergencyContact.class);
            if (result == null) {
                // Otherwise the intent's contact is returned with the trimmed name and phone from
                // the fields.
                result = getContact();
                result.setName(validator.getValue().trim());
                result.setPhone(etPhone.getText().toString().trim());
            }
            exit(result);
        }
    };

    private final AppCallListener removeCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            // Only the id is kept, so the caller can tell which entry went away.
            exit(new EmergencyContact(getContact().getId(), null, null, null, null));
        }
    };

    private final View.OnClickListener clickListener = v -> {
        // One listener serves both buttons, told apart by view id.
        if (v.getId() == R.id.btn_save) {
            save();
        } else if (v.getId() == R.id.btn_remove) {
            // The remove button is only visible for an existing contact, so getContact is non-null
            // here.
            UsersService.removeEmergencyContact(getContact().getId(), removeCallListener);
        }
    };

    public ContactActivity() {
        super(R.layout.activity_contact);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No "contact" extra means adding, which picks this title and hides the remove button
        // below.
        setTitle(getContact() == null ? R.string.screens_contact_adding : R.string.screens_contact_editing);

        TextInputLayout ilName = findViewById(R.id.il_name);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        ImageViewEx btnAvatar = findViewById(R.id.btn_avatar);
        Button btnSave = findViewById(R.id.btn_save);
        Button btnRemove = findViewById(R.id.btn_remove);

        validator = new EmptyValidator(ilName, etName);
        btnSave.setOnClickListener(clickListener);
        btnRemove.setOnClickListener(clickListener);
        btnRemove.setVisibility(getContact() == null ? View.GONE : View.VISIBLE);

        // Only on first creation; after recreation the text fields restore what the user typed.
        if (savedInstanceState == null && getContact() != null) {
            etName.setText(getContact().getName());
            etPhone.setText(getContact().getPhone());
            GulfStreamUtils.setImage(btnAvatar, getContact().getAvatar());
        }

        // The uploader stores changed contacts back into the intent, so later getContact calls and
        // the save see them.
        photoUploader = new ContactPhotoUploader(this, btnAvatar, savedInstanceState) {
            @Override
            protected void onUpdateContact(EmergencyContact contact) {
                getIntent().putExtra("contact", contact);
            }

            @Override
            protected EmergencyContact getContact() {
                return ContactActivity.this.getContact();
            }
        };

        // Registered last, after the validator and fields their onSuccess reads exist.
        saveCallListener.register();
        removeCallListener.register();
    }

    @Override
    protected void onStart() {
        super.onStart();
        photoUploader.onStart();
    }

    @Override
    protected void onStop() {
        // The uploader stops before the activity, mirroring onStart, where it starts after.
        photoUploader.onStop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        photoUploader.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The uploader's own state goes into the same bundle its constructor later receives.
        photoUploader.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoUploader.onActivityResult(requestCode, resultCode, data);
    }

    private void save() {
        if (!validator.validate()) {
            return;
        }
        UiHelper.hideKeyboard(this);
        String name = validator.getValue().trim();
        String phone = etPhone.getText().toString().trim();
        EmergencyContact contact = getContact();
        if (contact == null) {
            // A new contact carries the ids of the locally chosen avatar and original images, or
            // null when none was picked.
            Icon avatar = photoUploader.getLocalAvatar();
            Icon original = photoUploader.getLocalOriginal();
            UsersService.addEmergencyContact(new UploadContact(name, phone,
                    avatar != null ? avatar.getId() : null,
                    original != null ? original.getId() : null), saveCallListener);
        } else {
            // The intent's contact gets the new name and phone before it becomes the update model.
            contact.setName(name);
            contact.setPhone(phone);
            UsersService.updateEmergencyContact(UploadContact.createUpdateModel(contact, null, null), saveCallListener);
        }
    }

    private void exit(EmergencyContact contact) {
        // Save and remove both end here, always with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("contact", contact));
        finish();
    }

    private EmergencyContact getContact() {
        // Null when adding; otherwise the latest copy the uploader stored.
        return (EmergencyContact) getIntent().getSerializableExtra("contact");
    }

    public static void show(Activity activity, int requestCode, EmergencyContact contact) {
        Intent intent = new Intent(activity, ContactActivity.class);
        // Leaving the extra out is what puts the screen in add mode.
        if (contact != null) {
            intent.putExtra("contact", contact);
        }
        UiHelper.showActivity(activity, intent, requestCode);
    }
}
