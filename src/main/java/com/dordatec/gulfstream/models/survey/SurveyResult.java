/*
 * Read-only holder for a survey result's id, date text, type and state; nothing in the class
 * assigns these fields.
 */
package com.dordatec.gulfstream.models.survey;

import com.dordatec.gulfstream.models.utils.Item;

public class SurveyResult {
    private int id;
    private String date;
    private Item type;
    private Item state;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public Item getType() {
        return type;
    }

    public Item getState() {
        return state;
    }
}
