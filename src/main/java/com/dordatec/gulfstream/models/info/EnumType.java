/*
 * CONST builds InfoItem options from the given values; ANIMAL starts with an empty list.
 */
package com.dordatec.gulfstream.models.info;

import java.io.Serializable;

public enum EnumType implements Serializable {
    CONST,
    ANIMAL
}
