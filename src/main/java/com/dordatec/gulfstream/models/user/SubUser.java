/*
 * Serializable pairing of a sub-user id with a user summary. No constructor or setter is declared,
 * so a plain new instance has id 0 and a null summary. equals and hashCode both use the id and the
 * summary, and a null summary matches only another null.
 */
package com.dordatec.gulfstream.models.user;

import java.io.Serializable;

public class SubUser implements Serializable {
    private int id;
    private UserSummary user;

    public int getId() {
        return id;
    }

    public UserSummary getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubUser)) return false;

        SubUser subUser = (SubUser) o;

        if (id != subUser.id) return false;
        return user != null ? user.equals(subUser.user) : subUser.user == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }
}
