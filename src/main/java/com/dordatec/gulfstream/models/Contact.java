/*
 * Serializable contact with id, name, phone and email, read from JSON by Gson and edited field by
 * field from InfoItem values; equality and hash cover all four fields.
 */
package com.dordatec.gulfstream.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dordatec.gulfstream.models.info.InfoItem;

import java.io.Serializable;

public class Contact implements Serializable {

    @SerializedName("name")
    private String name;

    private Integer id;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Turns a null or empty name, phone or email into an empty string, so none of them is null
     * afterwards; id is left untouched.
     */
    public void fillNotEmptyFields() {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
    }

    public void editByInfoItem(InfoItem infoItem) {
        // Items without a field name are ignored, and names other than the three known ones fall
        // through the switch without change.
        if (TextUtils.isEmpty(infoItem.getFieldName())) {
            return;
        }

        switch (infoItem.getFieldName()) {
            case "name":
                setName(infoItem.getSubTitle());
                break;
            case "phone":
                setPhone(infoItem.getSubTitle());
                break;
            case "email":
                setEmail(infoItem.getSubTitle());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;

        Contact contact = (Contact) o;

        // Each field is compared null-safely: two nulls match, null and non-null don't.
        if (id != null ? !id.equals(contact.id) : contact.id != null) return false;
        if (name != null ? !name.equals(contact.name) : contact.name != null) return false;
        if (phone != null ? !phone.equals(contact.phone) : contact.phone != null) return false;
        return email != null ? email.equals(contact.email) : contact.email == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal contacts get equal hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        return result;
    }
}
