/*
 * Pairs an authorised person id with a list position; both values are set only by the constructor.
 */
package com.dordatec.gulfstream.models.authpersons;

/**
 * Request body entry: an authorised person and its one-based place in the list.
 */
public class PositionModel {
    private int id;
    private int position;

    public PositionModel(int id, int position) {
        this.id = id;
        this.position = position;
    }
}
