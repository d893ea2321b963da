/*
 * Serializable model of one emergency contact, holding an optional id, a name, a phone number and
 * two icons, an avatar and an original photo. createAddContact builds a placeholder entry with id
 * -1 and a localized "add" label. copy makes a shallow duplicate whose icons are shared with the
 * source.
 */
package com.dordatec.gulfstream.models.user;

import android.content.Context;
import android.text.TextUtils;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;

import java.io.Serializable;

public class EmergencyContact implements Serializable {
    public static final int ADD_CONTACT_ID = -1;
    public static final int MAX_CONTACTS_COUNT = 5;

    private String name;
    private String phone;
    private Icon avatar;
    private Icon originalPhoto;
    private Integer id;

    public EmergencyContact() {
    }

    public EmergencyContact(String name, String phone, Icon avatar, Icon originalPhoto) {
        // Delegates to the full constructor with a null id.
        this(null, name, phone, avatar, originalPhoto);
    }

    public EmergencyContact(Integer id, String name, String phone, Icon avatar, Icon originalPhoto) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
        this.originalPhoto = originalPhoto;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Names up to maxLength + 1 characters are kept whole, since cutting one character to add an
     * ellipsis would save nothing. Longer names keep maxLength characters plus "…": with maxLength
     * 5, "Alexander" becomes "Alexa…". A null name throws.
     */
    public String getEllipsizedName(int maxLength) {
        String name = getName();
        if (name.length() <= maxLength + 1) {
            return getName();
        } else {
            return name.substring(0, maxLength) + "…";
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Icon getAvatar() {
        return avatar;
    }

    public void setAvatar(Icon avatar) {
        this.avatar = avatar;
    }

    public Icon getOriginalPhoto() {
        return originalPhoto;
    }

    public void setOriginalPhoto(Icon originalPhoto) {
        this.originalPhoto = originalPhoto;
    }

    /**
     * True only when both name and phone are null or empty; either one alone makes the contact
     * valid.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(getName()) && TextUtils.isEmpty(getPhone());
    }

    public static EmergencyContact createAddContact(Context context) {
        return new EmergencyContact(ADD_CONTACT_ID, context.getString(R.string.add), null, null, null);
    }

    /**
     * Copies field references, so the new contact shares the same Icon objects.
     */
    public EmergencyContact copy() {
        return new EmergencyContact(id, name, phone, avatar, originalPhoto);
    }
}
