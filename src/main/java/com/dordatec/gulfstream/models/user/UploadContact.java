/*
 * Outgoing form of an emergency contact in which icons travel only as numeric ids, which Gson
 * writes under the keys avatar and originalPhoto. createUpdateModel builds one from an
 * EmergencyContact, preferring newly supplied icons and falling back to the contact's current
 * ones. createRemoveAvatarModel sends the same id, name and phone with both image ids cleared.
 */
package com.dordatec.gulfstream.models.user;

import com.google.gson.annotations.SerializedName;
import com.dordatec.gulfstream.models.Icon;

import java.io.Serializable;

public class UploadContact implements Serializable {
    private String name;
    private String phone;
    @SerializedName("avatar")
    private Integer avatarId;
    @SerializedName("originalPhoto")
    private Integer originalPhotoId;
    private Integer id;

    public UploadContact() {
    }

    /**
     * Copies name and phone from the other instance but not its id, so the result's id stays null.
     */
    public UploadContact(UploadContact contact, Integer avatarId, Integer originalPhotoId) {
        this.name = contact.name;
        this.phone = contact.phone;
        this.avatarId = avatarId;
        this.originalPhotoId = originalPhotoId;
    }

    public UploadContact(String name, String phone, Integer avatarId, Integer originalPhotoId) {
        this.name = name;
        this.phone = phone;
        this.avatarId = avatarId;
        this.originalPhotoId = originalPhotoId;
    }

    public static UploadContact createUpdateModel(EmergencyContact contact, Icon newAvatar, Icon newImage) {
        UploadContact result = new UploadContact();
        result.id = contact.getId();
        result.name = contact.getName();
        result.phone = contact.getPhone();

        // A new icon wins. The current avatar's id is used only when newAvatar is null or yields a
        // null id: for example, a null newAvatar and a current avatar with id 7 gives 7.
        result.avatarId = newAvatar != null ? newAvatar.getId() : null;
        if (result.avatarId == null && contact.getAvatar() != null) {
            result.avatarId = contact.getAvatar().getId();
        }

        // Same fallback rule as the avatar, applied to the original photo.
        result.originalPhotoId = newImage != null ? newImage.getId() : null;
        if (result.originalPhotoId == null && contact.getOriginalPhoto() != null) {
            result.originalPhotoId = contact.getOriginalPhoto().getId();
        }

        return result;
    }

    public static UploadContact createRemoveAvatarModel(EmergencyContact contact) {
        UploadContact removeAvatarUploadContact = new UploadContact();
        removeAvatarUploadContact.id = contact.getId();
        removeAvatarUploadContact.name = contact.getName();
        removeAvatarUploadContact.phone = contact.getPhone();
        // Clears the original photo along with the avatar.
        removeAvatarUploadContact.avatarId = null;
        removeAvatarUploadContact.originalPhotoId = null;
        return removeAvatarUploadContact;
    }
}
