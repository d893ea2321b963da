/*
 * Creates an emergency contact on the server, with or without a photo, and hands the created
 * contact to the subclass through onCreateCompleted. create asks whether to include the photo.
 * createInternal then either sends the contact at once, or stores it with its image uri and asks
 * for contacts read permission. The activity must forward onRequestPermissionsResult and
 * onSaveInstanceState. Once the permission is granted, the same image is uploaded twice, the first
 * result kept as original and the second as avatar, and the contact is then sent with both ids.
 */
package com.dordatec.gulfstream.models;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.Permissions;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.models.user.UploadContact;
import com.dordatec.gulfstream.serverlegacy.ImagesService;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

public abstract class ContactCreator {

    private final AppCompatActivity activity;

    private UploadPhotoListener uploadPhotoCallListener;
    private AddContactListener addContactCallListener;

    /**
     * Results of the first and second upload; reset to null after the contact is added or any
     * upload or add fails, so the next upload counts as the first.
     */
    private Icon original = null;
    private Icon avatar = null;
    /**
     * Contact and image kept between the permission request and the uploads; restored from and
     * saved to the Bundle.
     */
    private UploadContact contact = null;
    private Uri imageUri = null;

    public ContactCreator(AppCompatActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        addContactCallListener = new AddContactListener(activity);
        uploadPhotoCallListener = new UploadPhotoListener(activity);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("contact")) {
                contact = (UploadContact) savedInstanceState.getSerializable("contact");
            }
            if (savedInstanceState.containsKey("uri")) {
                imageUri = savedInstanceState.getParcelable("uri");
            }
        }
        addContactCallListener.register();
        uploadPhotoCallListener.register();
    }

    /**
     * Only request code 12, the one createInternal requests with, is handled; if the permission is
     * denied nothing is uploaded or sent.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12: {
                if (Permissions.checkReadContacts(permissions, grantResults)) {
                    ImagesService.uploadImage(activity, null, imageUri, contact, uploadPhotoCallListener);
                }
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (contact != null) {
            outState.putSerializable("contact", contact);
        }
        if (imageUri != null) {
            outState.putParcelable("uri", imageUri);
        }
    }

    protected abstract void onCreateCompleted(EmergencyContact contact);

    /**
     * With a photo the user chooses in a dialog: yes keeps the photo, no creates the contact
     * without it.
     */
    public void create(final String name, final String number, final Uri photo) {
        if (photo != null) {
            AlertFragment.create()
                    .setMessage(R.string.load_with_avatar)
                    .setPositiveText(R.string.yes)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ContactCreator.this.createInternal(name, number, photo);
                        }
                    }).setNegativeText(R.string.no)
                    .setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ContactCreator.this.createInternal(name, number, null);
                        }
                    }).show(activity);
        } else {
            createInternal(name, number, null);
        }
    }

    public void createInternal(final String name, final String number, final Uri photo) {
        String phone;
        // Numbers with a leading "8" are rewritten to the "+7" prefix
        if (number != null && number.length() > 1 && number.startsWith("8")) {
            // Example: "89001234567" becomes "+79001234567"; null, a lone "8" or a number starting
            // otherwise stays as given.
            phone = "+7" + number.substring(1);
        } else {
            phone = number;
        }
        final UploadContact afterNewContact = new UploadContact(name, phone, null, null) ;
        if (photo != null) {
            // Kept in fields because the upload happens later, in onRequestPermissionsResult.
            imageUri = photo;
            contact = afterNewContact;
            new Permissions(activity, 12).setMessage(R.string.need_to_upload_photo_from_contacts).addReadContacts().request();
        } else {
            // Without a photo the contact is sent straight away, skipping the uploads.
            UsersService.addEmergencyContact(afterNewContact, addContactCallListener);
        }
    }

    private class AddContactListener extends AppCallListener {

        private AddContactListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            // Cleared so a later creation starts its uploads afresh.
            original = null;
            avatar = null;
            EmergencyContact newContact = apiResult.getData(EmergencyContact.class);
            onCreateCompleted(newContact);
        }

        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);
            original = null;
            avatar = null;
        }

    }

    private class UploadPhotoListener extends AppCallListener {

        private UploadPhotoListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            Icon icon = apiResult.getData(Icon.class);
            // original still null means this is the first upload: keep it and upload the same uri
            // again. Otherwise this is the second, kept as avatar, and the contact from the
            // request tag is sent with both ids.
            if (original == null) {
                original = icon;
                ImagesService.uploadImage(activity, null, imageUri, contact, uploadPhotoCallListener);
            } else {
                avatar = icon;
                UsersService.addEmergencyContact(new UploadContact((UploadContact) request.getTag(), avatar.getId(), original.getId()), addContactCallListener);
            }
        }

        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);
            original = null;
            avatar = null;
            // cancelLoad is posted to this thread's looper, so it runs after the current error
            // callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoCallListener.cancelLoad();
                }
            });
        }

    }

}
