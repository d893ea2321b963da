/*
 * Pairs a phone id with its new number; both values are fixed at construction and have no getters.
 */
package com.dordatec.gulfstream.models.authpersons;

/**
 * Request body that changes the number of an existing phone by its id.
 */
public class PhoneUpdater {
    private Integer id;
    private String number;

    public PhoneUpdater(Integer id, String number) {
        this.id = id;
        this.number = number;
    }
}
