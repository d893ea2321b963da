/*
 * A key and value pair with getters only; nothing in this class sets either field.
 */
package com.dordatec.gulfstream.models.utils;

/**
 * Key and value pair of a marketing campaign.
 */
public class Attr {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
