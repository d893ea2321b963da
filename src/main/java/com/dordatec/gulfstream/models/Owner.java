/*
 * Holds an owner's name, email and three phone numbers, mapped from JSON by Gson through the
 * @SerializedName keys. Callers can replace null or empty fields with "", change one contact field
 * named by an InfoItem, and compare owners by value over all five fields.
 */
package com.dordatec.gulfstream.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dordatec.gulfstream.models.info.InfoItem;

import java.io.Serializable;

public class Owner implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobilePhone")
    private String mobilePhone;

    @SerializedName("homePhone")
    private String homePhone;

    @SerializedName("workPhone")
    private String workPhone;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so after this call every field is non-null
     * and getters never return null.
     */
    public void fillNotEmptyFields() {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        if (TextUtils.isEmpty(mobilePhone)) {
            mobilePhone = "";
        }
        if (TextUtils.isEmpty(homePhone)) {
            homePhone = "";
        }
        if (TextUtils.isEmpty(workPhone)) {
            workPhone = "";
        }
    }

    /**
     * Picks the field from the InfoItem's field name and sets it to the item's subtitle. An empty
     * name, "name" or any unmatched key changes nothing; for example, field name "homePhone" with
     * subtitle S sets homePhone to S.
     */
    public void editByInfoItem(InfoItem infoItem) {
        if (TextUtils.isEmpty(infoItem.getFieldName())) {
            return;
        }
        switch (infoItem.getFieldName()) {
            case "email": {
                setEmail(infoItem.getSubTitle());
                break;
            }
            case "mobilePhone": {
                setMobilePhone(infoItem.getSubTitle());
                break;
            }
            case "homePhone": {
                setHomePhone(infoItem.getSubTitle());
                break;
            }
            case "workPhone": {
                setWorkPhone(infoItem.getSubTitle());
                break;
            }
        }
    }

    /**
     * Compares all five fields, with two nulls counting as equal; null and "" are not equal, so
     * calling fillNotEmptyFields first can change the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Owner)) return false;

        Owner owner = (Owner) o;

        if (name != null ? !name.equals(owner.name) : owner.name != null) return false;
        if (email != null ? !email.equals(owner.email) : owner.email != null) return false;
        if (mobilePhone != null ? !mobilePhone.equals(owner.mobilePhone) : owner.mobilePhone != null)
            return false;
        if (homePhone != null ? !homePhone.equals(owner.homePhone) : owner.homePhone != null)
            return false;
        return workPhone != null ? workPhone.equals(owner.workPhone) : owner.workPhone == null;

    }

    /**
     * Uses the same five fields as equals, with null counted as 0, so equal owners get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (mobilePhone != null ? mobilePhone.hashCode() : 0);
        result = 31 * result + (homePhone != null ? homePhone.hashCode() : 0);
        result = 31 * result + (workPhone != null ? workPhone.hashCode() : 0);
        return result;
    }
}
