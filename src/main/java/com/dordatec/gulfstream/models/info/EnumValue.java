/*
 * The option source for InfoItem: ordinal becomes the Item id and getResId the label.
 */
package com.dordatec.gulfstream.models.info;

public interface EnumValue {
    int ordinal();

    int getResId();
}
