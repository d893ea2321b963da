/*
 * Holder for a list of sub-users; getUsers returns the stored list itself, which may be null.
 */
package com.dordatec.gulfstream.models.user;

import java.util.ArrayList;

public class SubUsersData {
    private ArrayList<SubUser> users;

    public ArrayList<SubUser> getUsers() {
        return users;
    }
}
