/*
 * Serializable account model with an id, a display user name and a login. getPreferUserName
 * returns the user name when it is present and falls back to the login otherwise. equals compares
 * only userName and login, ignores the id, and requires exactly the same class.
 */
package com.dordatec.gulfstream.models.user;

import android.text.TextUtils;

import java.io.Serializable;

public class User implements Serializable {
    private int id;
    private String userName;
    private String login;

    public User() {
    }

    /**
     * Copy constructor used by copy; a null argument throws.
     */
    public User(User user) {
        id = user.id;
        userName = user.userName;
        login = user.login;
    }

    public User(String userName) {
        this.userName = userName;
    }

    public int getId() {
        return id;
    }

    /**
     * A null or empty user name falls back to the login: "" with login "jdoe" gives "jdoe".
     */
    public String getPreferUserName() {
        return !TextUtils.isEmpty(getUserName()) ? getUserName() : getLogin();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogin() {
        return login;
    }

    public User copy() {
        return new User(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (userName != null ? !userName.equals(user.userName) : user.userName != null)
            return false;
        return login != null ? login.equals(user.login) : user.login == null;

    }
}
