/*
 * Read-only result with an id, a main-user registration flag, and main and sub user data. With no
 * setters or constructor parameters, its fields are filled only by reflection or Java
 * serialization.
 */
package com.dordatec.gulfstream.models.agreements;

import com.dordatec.gulfstream.models.user.UserData;

import java.io.Serializable;

public class AddObjectResult implements Serializable {
    private int id;
    private boolean registeredAsMainUser;
    private UserData mainUserData;
    private UserData subUserData;

    public int getId() {
        return id;
    }

    public boolean isRegisteredAsMainUser() {
        return registeredAsMainUser;
    }

    public UserData getMainUserData() {
        return mainUserData;
    }

    public UserData getSubUserData() {
        return subUserData;
    }
}
