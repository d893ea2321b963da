/*
 * Holds read-only limits on transmitter codes, names and user counts, plus a flag saying whether a
 * code is required to create a user. With no setters, the fields stay 0 or false unless something
 * outside these methods sets them.
 */
package com.dordatec.gulfstream.models.panel;

import java.io.Serializable;

public class TransmitterRestrictions implements Serializable {
    private int codeLength;
    private int maxNameLength;
    private int maxUserCount;
    private boolean codeIsMandatoryToCreateUser;

    public int getCodeLength() {
        return codeLength;
    }

    public int getMaxNameLength() {
        return maxNameLength;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public boolean isCodeIsMandatoryToCreateUser() {
        return codeIsMandatoryToCreateUser;
    }
}
