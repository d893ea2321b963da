/*
 * Read-only pair of a login's access token and User; this class itself never assigns either field,
 * so both start null.
 */
package com.dordatec.gulfstream.models;

import com.dordatec.gulfstream.models.user.User;

public class LoginResult {
    private String accessToken;
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
