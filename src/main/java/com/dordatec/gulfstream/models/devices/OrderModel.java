/*
 * Order for an agreement with a comment and its items, built from a varargs list of OrderItem.
 */
package com.dordatec.gulfstream.models.devices;

import java.util.ArrayList;
import java.util.Collections;

public class OrderModel {

    private int agreementId;
    private String comment;
    private ArrayList<OrderItem> items;

    public OrderModel(int agreementId, String comment, OrderItem... devices) {
        this.agreementId = agreementId;
        this.comment = comment;
        // Items are copied into a fresh list, so later changes to the varargs array do not affect
        // it; getItems returns that list itself.
        this.items = new ArrayList<>();
        Collections.addAll(this.items, devices);
    }

    public int getAgreementId() {
        return agreementId;
    }

    public String getComment() {
        return comment;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

}
