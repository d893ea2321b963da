/*
 * Serializable holder of a phone number and an owner string, exposed only through getters.
 */
package com.dordatec.gulfstream.models.user;

import java.io.Serializable;

public class UserData implements Serializable {
    private String phone;
    private String owner;

    public String getPhone() {
        return phone;
    }

    public String getOwner() {
        return owner;
    }
}
