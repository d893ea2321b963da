/*
 * Holds an edit request's id and a type number; id is read-only in this class, while setType
 * changes the type.
 */
package com.dordatec.gulfstream.models.authpersons;

/**
 * Server edit request for authorised persons; type is the operation that opened it, set locally.
 */
public class EditRequest {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
