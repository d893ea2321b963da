/*
 * Carries an authorised person's id and new secret code; the values are set only through the
 * constructor and have no getters.
 */
package com.dordatec.gulfstream.models.authpersons;

/**
 * Request body that sets a new secret code for an authorised person.
 */
public class AuthPersonUpdater {
    private Integer id;
    private String secretCode;

    public AuthPersonUpdater(Integer id, String secretCode) {
        this.id = id;
        this.secretCode = secretCode;
    }
}
