/*
 * Drives picking, cropping and uploading a photo for an emergency contact, and removing it, inside
 * a host activity that forwards its lifecycle, permission and result callbacks here. A tap on the
 * avatar button opens AvatarDialog, and photo events then arrive through a broadcast receiver.
 * They lead to a permission request and an image chooser. The picked image is uploaded as the
 * original, a square crop of it is opened, and the crop is uploaded as the avatar. Each server
 * step replies to one of six listeners built and registered in the constructor. With a contact
 * from getContact() the icons live on it and onUpdateContact follows each change; otherwise they
 * are kept in localOriginal and localAvatar, which survive through the saved-state bundle.
 */
package com.dordatec.gulfstream.models;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.briletec.utils.CacheManager;
import com.briletec.utils.LruDataCacheKt;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.Permissions;
import com.gallarix.utils.UiHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.dialogs.AvatarDialog;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.models.user.UploadContact;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.ImagesService;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.ContextUtils;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.File;

/**
 * Subclasses supply the contact being edited, which may be null, and each change this class makes
 * to that contact is followed by a call to onUpdateContact.
 */
public abstract class ContactPhotoUploader {

    private final AppCompatActivity activity;
    /**
     * Set by the take-photo or select-photo event and read when permissions return, to decide
     * whether camera access is also needed and which chooser to open.
     */
    private boolean takePhoto = false;

    /**
     * Hold the original and avatar icons while getContact() returns null; getOriginalPhoto and
     * getAvatar prefer the contact's own icons whenever a contact exists.
     */
    private Icon localOriginal = null, localAvatar = null;
    private final ImageViewEx btnAvatar;
    private final RemoveAvatarCallback removeAvatarCallListener;
    private final UpdateOriginalListener updateOriginalCallListener;
    private final UpdateOriginalPhotoListener uploadOriginalPhotoCallListener;
    private final UpdateAvatarListener updateAvatarCallListener;
    private final UploadPhotoListener uploadPhotoCallListener;
    private final GetOriginalListener getOriginalCallListener;

    /**
     * Saved state is restored only when both keys exist; since onSaveInstanceState writes each key
     * only for a non-null icon, a state with an original but no avatar restores neither field and
     * leaves the button image untouched.
     */
    public ContactPhotoUploader(AppCompatActivity activity, final ImageViewEx btnAvatar, Bundle savedInstanceState) {
        removeAvatarCallListener = new RemoveAvatarCallback(activity);
        updateOriginalCallListener = new UpdateOriginalListener(activity);
        uploadOriginalPhotoCallListener = new UpdateOriginalPhotoListener(activity);
        updateAvatarCallListener = new UpdateAvatarListener(activity);
        uploadPhotoCallListener = new UploadPhotoListener(activity);
        getOriginalCallListener = new GetOriginalListener(activity);

        this.activity = activity;
        this.btnAvatar = btnAvatar;
        this.btnAvatar.setOnClickListener(avatarClickListener);
        if (savedInstanceState != null && savedInstanceState.containsKey("originalPhoto") && savedInstanceState.containsKey("avatar")) {
            localOriginal = (Icon) savedInstanceState.getSerializable("originalPhoto");
            localAvatar = (Icon) savedInstanceState.getSerializable("avatar");

            GulfStreamUtils.setImage(this.btnAvatar, localAvatar);
        }
        removeAvatarCallListener.register();
        updateOriginalCallListener.register();
        uploadOriginalPhotoCallListener.register();
        updateAvatarCallListener.register();
        uploadPhotoCallListener.register();
        getOriginalCallListener.register();
    }

    /**
     * Called after the contact's photo fields change; UploadPhotoListener's error path calls it
     * even when getContact() is null, so it can receive null.
     */
    protected abstract void onUpdateContact(EmergencyContact contact);

    /**
     * Null selects the local-icon mode; it is called several times within a single step, so each
     * call is expected to return the same object.
     */
    protected abstract EmergencyContact getContact();

    public Icon getLocalOriginal() {
        return localOriginal;
    }

    public Icon getLocalAvatar() {
        return localAvatar;
    }

    /**
     * Pairs with onStop, which unregisters the same receiver; photo events are handled only
     * between the two, and calling onStop without a prior onStart makes unregisterReceiver throw.
     */
    public void onStart() {
        ContextUtils.registerNotExported(activity, photoEventReceiver,
                new IntentFilter("com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_PHOTO"));
    }

    public void onStop() {
        activity.unregisterReceiver(photoEventReceiver);
    }

    /**
     * Request code 4 matches the Permissions requests made in photoEventReceiver. Read-storage
     * access is required in both modes and camera access only when takePhoto is set; if either
     * check fails nothing happens here, so the user has to start again from the dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (Permissions.checkReadExternalStorage(permissions, grantResults)) {
                if (!takePhoto || Permissions.permissionAvailable(activity, Manifest.permission.CAMERA)) {
                    ProtectedActivity.setProtect(false);
                    Intent chooserIntent = takePhoto
                            ? GulfStreamUtils.getTakePhotoChooserIntent(activity)
                            : CropImage.getPickImageChooserIntent(activity, getString(R.string.pick_image_intent_chooser_title), true, false);
                    // The chooser result returns to onActivityResult under
                    // PICK_IMAGE_CHOOSER_REQUEST_CODE, which starts the upload chain.
                    activity.startActivityForResult(chooserIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
                }
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (localOriginal != null) {
            outState.putSerializable("originalPhoto", localOriginal);
        }
        if (localAvatar != null) {
            outState.putSerializable("avatar", localAvatar);
        }
    }

    /**
     * Handles the two stages of the chain: a picked image is uploaded as the original photo, and a
     * cropped image is uploaded as the avatar. A cancelled pick is ignored silently, while a crop
     * error shows the upload error snackbar.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(activity, data);
                // Passes the current original icon (the contact's or the local one, possibly null)
                // with the picked Uri; UpdateOriginalPhotoListener later reads that Uri back from
                // the request tag.
                ImagesService.uploadImage(activity, getOriginalPhoto(), imageUri, uploadOriginalPhotoCallListener);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                // A missing result, Uri or path stops the chain here, before any avatar upload is
                // sent.
                if (activityResult == null || activityResult.getUri() == null || TextUtils.isEmpty(activityResult.getUri().getPath())) {
                    UiHelper.showSnackbar(activity, getString(R.string.upload_image_error));
                    return;
                }
                // Uploads the crop against the current avatar icon; UploadPhotoListener reads the
                // crop Uri back from the request tag.
                ImagesService.uploadImage(activity, getAvatar(), activityResult.getUri(), uploadPhotoCallListener);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                UiHelper.showSnackbar(activity, getString(R.string.upload_image_error));
            }
        }
    }

    /**
     * Runs only when there is no contact: each local icon is evicted from both the in-memory
     * bitmap cache and the data store under its id with size 0, then the field is nulled and the
     * button cleared.
     */
    private void removeLocalPhoto() {
        if (localOriginal != null) {
            String cacheKey = ImagesService.buildImageCacheKey(localOriginal.getId(), 0);
            CacheManager.INSTANCE.getBitmapCache().remove(cacheKey);
            CacheManager.INSTANCE.removeData(cacheKey);
            localOriginal = null;
        }
        if (localAvatar != null) {
            String cacheKey = ImagesService.buildImageCacheKey(localAvatar.getId(), 0);
            CacheManager.INSTANCE.getBitmapCache().remove(cacheKey);
            CacheManager.INSTANCE.removeData(cacheKey);
            localAvatar = null;
        }
        btnAvatar.setImageDrawable(null);
    }

    /**
     * Records the uploaded original on the contact, notifying the subclass, or in localOriginal,
     * then opens the crop screen on the same local Uri; the crop result continues in
     * onActivityResult.
     */
    private void completeOriginalUpload(Icon icon, Uri imageUri) {
        if (getContact() != null) {
            getContact().setOriginalPhoto(icon);
            onUpdateContact(getContact());
        } else {
            localOriginal = icon;
        }

        cropImage(imageUri);
    }

    /**
     * When the server returned no icon, the current avatar is reused with ts set to the current
     * time in whole seconds, for example 12999 ms gives 12. Without a contact, localAvatar takes
     * the icon argument as given.
     */
    private void completeAvatarUpload(Icon icon, Uri imageUri) {
        final Icon avatarIcon = icon != null ? icon : getAvatar();
        if (icon == null) {
            avatarIcon.setTs((int) (System.currentTimeMillis() / 1000));
        }
        if (getContact() != null) {
            getContact().setAvatar(avatarIcon);
            onUpdateContact(getContact());
        } else {
            localAvatar = icon;
        }
        // The shown bitmap is decoded from the cropped file's path; both cache writes use the
        // avatar icon's id with size 0, the same key form that removeLocalPhoto and
        // RemoveAvatarCallback evict.
        btnAvatar.setImage(imageUri.getPath(), new SimpleCallListener() {
            @Override
            protected void onPrepare(ApiResult apiResult) {
                super.onPrepare(apiResult);
                // The bitmap is stored persistently as PNG at quality 100; 315360000000 ms is 3650
                // days, which leaves leap days out.
                Bitmap bitmap = apiResult.getData(Bitmap.class);
                // kept for ten years (in ms)
                CacheManager.INSTANCE.setBitmap(ImagesService.buildImageCacheKey(avatarIcon.getId(), 0), bitmap, 315360000000L, Bitmap.CompressFormat.PNG, 100);
            }

            @Override
            protected void onSuccess(ApiResult result) {
                super.onSuccess(result);
                Bitmap bitmap = result.getData(Bitmap.class);
                LruDataCacheKt.set(CacheManager.INSTANCE.getBitmapCache(), ImagesService.buildImageCacheKey(avatarIcon.getId(), 0), bitmap);
                btnAvatar.setImageBitmap(bitmap, true);
            }
        });
    }

    /**
     * Deletion is offered only when an original photo exists: the local original without a
     * contact, or the contact's original otherwise. An avatar without an original does not count.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean isDeletable = (getContact() == null && localOriginal != null) || (getContact() != null && getContact().getOriginalPhoto() != null);
            AvatarDialog.show(activity, isDeletable);
        }
    };

    /**
     * Loads the original rather than the avatar; GetOriginalListener then crops it again from its
     * cached file.
     */
    private void editAvatar() {
        ImagesService.loadImage(getOriginalPhoto(), getOriginalCallListener);
    }

    /**
     * Opens a fixed 1:1 rectangular crop with guidelines and no initial window padding, a
     * requested output of 300 by 300 pixels and the source image's format. The result returns
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri imageUri) {
        ProtectedActivity.setProtect(false);
        CropImage.activity(imageUri)
                .setOutputCompressFormat(GulfStreamUtils.getFormatFromUri(activity, imageUri))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .setInitialCropWindowPaddingRatio(0)
                .setRequestedSize(300, 300)
                .start(activity);
    }

    /**
     * Dispatches on the int extra "event", which holds one of four button ids; -1, used when the
     * extra is absent, and any other value are ignored.
     */
    private BroadcastReceiver photoEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("event", -1)) {
                case R.id.btn_edit_photo:
                    editAvatar();
                    break;
                case R.id.btn_take_photo:
                    // takePhoto is set before the request because onRequestPermissionsResult reads
                    // it to choose the chooser.
                    takePhoto = true;
                    new Permissions(activity, 4).setMessage(R.string.need_to_upload_photo)
                            .addReadExternalStorage().addPermissions(Manifest.permission.CAMERA).request();
                    break;
                case R.id.btn_select_photo:
                    takePhoto = false;
                    new Permissions(activity, 4).setMessage(R.string.need_to_upload_photo)
                            .addReadExternalStorage().request();
                    break;
                case R.id.btn_remove_photo:
                    if (getContact() != null) {
                        // With a contact, the removal goes through the server and
                        // RemoveAvatarCallback clears the caches and the contact; without one,
                        // only the local state is cleared.
                        UsersService.updateEmergencyContact(UploadContact.createRemoveAvatarModel(getContact()), removeAvatarCallListener);
                    } else {
                        removeLocalPhoto();
                    }
                    break;
            }
        }
    };

    private String getString(int resId, Object... args) {
        return activity.getString(resId, args);
    }

    /**
     * Whenever a contact exists its icon is returned even if null, and the local fields are not
     * consulted.
     */
    private Icon getOriginalPhoto() {
        return getContact() != null ? getContact().getOriginalPhoto() : localOriginal;
    }

    private Icon getAvatar() {
        return getContact() != null ? getContact().getAvatar() : localAvatar;
    }

    /**
     * Handles the server reply to a removal; it is started only from the contact branch of the
     * receiver, so getContact() is taken to be non-null here.
     */
    private class RemoveAvatarCallback extends AppCallListener {

        private RemoveAvatarCallback(FragmentActivity activity) {
            super(activity);
        }

        /**
         * Evicts both icons' cached bitmaps and data, clears the original, replaces the avatar
         * with the one in the returned contact or null, then notifies the subclass.
         */
        @Override
        protected void onPrepare(ApiResult result) {
            super.onPrepare(result);
            if (getContact().getOriginalPhoto() != null) {
                String cacheKey = ImagesService.buildImageCacheKey(getContact().getOriginalPhoto().getId(), 0);
                CacheManager.INSTANCE.getBitmapCache().remove(cacheKey);
                CacheManager.INSTANCE.removeData(cacheKey);
                getContact().setOriginalPhoto(null);
            }

            if (getContact().getAvatar() != null) {
                String cacheKey = ImagesService.buildImageCacheKey(getContact().getAvatar().getId(), 0);
                CacheManager.INSTANCE.getBitmapCache().remove(cacheKey);
                CacheManager.INSTANCE.removeData(cacheKey);
                EmergencyContact contact = result.getData(EmergencyContact.class);
                getContact().setAvatar(contact != null ? contact.getAvatar() : null);
            }
            onUpdateContact(getContact());
        }

        /**
         * Shows the returned avatar, or falls back to the drawable of the button's default image
         * view when the reply carries no avatar.
         */
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            EmergencyContact contact = apiResult.getData(EmergencyContact.class);
            if (contact != null && contact.getAvatar() != null) {
                GulfStreamUtils.setImage(btnAvatar, contact.getAvatar());
            } else {
                btnAvatar.setImageDrawable(btnAvatar.getDefaultImageView().getDrawable());
            }
        }
    }

    /**
     * Receives the contact update sent when a first original photo is attached; the UploadInfo tag
     * carries the icon and Uri through that call.
     */
    private class UpdateOriginalListener extends AppCallListener {

        private UpdateOriginalListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            UploadInfo uploadInfo = (UploadInfo) request.getTag();
            completeOriginalUpload(uploadInfo.getIcon(), uploadInfo.getImageUri());
        }

        /**
         * On failure the contact's original is cleared and the subclass notified;
         * completeOriginalUpload is skipped, so no crop screen opens.
         */
        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);
            getContact().setOriginalPhoto(null);
            onUpdateContact(getContact());
        }
    }

    /**
     * First reply after a pick. A contact that has no original yet is updated on the server first;
     * a contact that already has one, or no contact at all, goes straight to
     * completeOriginalUpload.
     */
    private class UpdateOriginalPhotoListener extends AppCallListener {

        private UpdateOriginalPhotoListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            Icon icon = apiResult.getData(Icon.class);
            final Uri imageUri = (Uri) request.getTag();
            if (getContact() != null && getContact().getOriginalPhoto() == null) {
                UsersService.updateEmergencyContact(UploadContact.createUpdateModel(getContact(), null, icon), new UploadInfo(icon, imageUri), updateOriginalCallListener);
            } else {
                completeOriginalUpload(icon, imageUri);
            }
        }
    }

    /**
     * Receives the contact update sent for a first avatar; on failure both the original and the
     * avatar on the contact are cleared.
     */
    private class UpdateAvatarListener extends AppCallListener {

        private UpdateAvatarListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            UploadInfo uploadInfo = (UploadInfo) request.getTag();
            completeAvatarUpload(uploadInfo.getIcon(), uploadInfo.getImageUri());
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            getContact().setOriginalPhoto(null);
            getContact().setAvatar(null);
            onUpdateContact(getContact());
        }
    }

    /**
     * Handles the cropped-image upload. As with the original, a contact without an avatar is saved
     * to the server first; otherwise completeAvatarUpload runs at once.
     */
    private class UploadPhotoListener extends AppCallListener {

        private UploadPhotoListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            Icon icon = apiResult.getData(Icon.class);
            final Uri imageUri = (Uri) request.getTag();
            if (getContact() != null && getContact().getAvatar() == null) {
                UsersService.updateEmergencyContact(UploadContact.createUpdateModel(getContact(), icon, null), new UploadInfo(icon, imageUri), updateAvatarCallListener);
            } else {
                completeAvatarUpload(icon, imageUri);
            }
        }

        /**
         * A failed avatar upload also discards the original photo, both on the contact and
         * locally.
         */
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            if (getContact() != null) {
                getContact().setOriginalPhoto(null);
            }
            localOriginal = null;
            onUpdateContact(getContact());
        }
    }

    /**
     * Completes editAvatar: once the original has loaded, its cached file is cropped only if it
     * exists and is non-empty; otherwise nothing happens.
     */
    private class GetOriginalListener extends AppCallListener {

        private GetOriginalListener(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            File file = CacheManager.INSTANCE.getFile(ImagesService.buildImageCacheKey(getOriginalPhoto().getId(), 0));
            if (file != null && file.exists() && file.length() > 0) {
                Uri imageUri = Uri.fromFile(file);
                cropImage(imageUri);
            }
        }
    }
}
