/*
 * Maps the numeric push type codes to named constants; parse turns a code string into its constant
 * and falls back to UNKNOWN.
 */
package com.dordatec.gulfstream.models;

import android.text.TextUtils;

public enum PushType {

    VIDEO(1),
    ARM_STATUS(2),
    ACCESS_RESULT(3),
    NEW_ACCESS_REQUEST(4),
    CONTRACT_IS_STOPPED(5),
    NEW_BALANCE(7),
    NEW_FINANCIAL_NOTIFICATION(10),
    NEW_TICKET(11),
    NEW_TICKET_REPLY(12),
    REPLIES_HAVE_BEEN_READ(13),
    IP_VIDEO(14),
    PROMO_IP_CAMERA(15),
    SUSPENSION(20),
    IP_LIVE(30),
    SILENT_UPDATE(99),
    UNKNOWN(1000);

    int value;

    PushType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only the three ticket-related constants count as chat types.
     */
    public boolean isChatType() {
        return this == NEW_TICKET || this == NEW_TICKET_REPLY || this == REPLIES_HAVE_BEEN_READ;
    }

    /**
     * Returns UNKNOWN for null, empty or non-digit input and for codes with no constant, such as
     * "6"; "12" gives NEW_TICKET_REPLY. A digit string beyond int range makes parseInt throw
     * NumberFormatException.
     */
    public static PushType parse(final String pushType) {
        if (!TextUtils.isEmpty(pushType) && TextUtils.isDigitsOnly(pushType)) {
            final int pushInt = Integer.parseInt(pushType);
            for(final PushType type : values()){
                if (type.getValue() == pushInt) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

}
