/*
 * Holds a set of capability items, exposed through a getter with no setter.
 */
package com.dordatec.gulfstream.models.agreements;

import com.dordatec.gulfstream.models.utils.Item;

import java.util.Set;

public class CapabilitiesModel {

    private Set<Item> capabilities;

    public Set<Item> getCapabilities() {
        return capabilities;
    }
}
