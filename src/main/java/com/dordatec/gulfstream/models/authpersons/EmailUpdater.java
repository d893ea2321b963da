/*
 * Pairs an email id with its new address; both values are fixed at construction and have no
 * getters.
 */
package com.dordatec.gulfstream.models.authpersons;

/**
 * Request body that changes the address of an existing email by its id.
 */
public class EmailUpdater {
    private Integer id;
    private String email;

    public EmailUpdater(Integer id, String email) {
        this.id = id;
        this.email = email;
    }
}
