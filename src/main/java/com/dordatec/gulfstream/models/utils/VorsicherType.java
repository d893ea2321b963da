/*
 * Maps an int to one of three enum entries by ordinal; each entry carries a two-letter language
 * code.
 */
package com.dordatec.gulfstream.models.utils;

public enum VorsicherType {
    GERMANY("de"),
    ITALY("it"),
    UNKNOWN("ru");

    private String language;

    VorsicherType(String language){
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Index 0 gives GERMANY, 1 gives ITALY and 2 gives UNKNOWN; any negative or too-large value
     * also gives UNKNOWN.
     */
    public static VorsicherType fromInt(int value){
        if(value >= 0 && value < values().length){
            return values()[value];
        }
        return UNKNOWN;
    }

    /**
     * Always resolves index 1, so it returns ITALY.
     */
    public static VorsicherType get() {
        return VorsicherType.fromInt(1);
    }
}
