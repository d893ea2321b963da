/*
 * A LinkedHashSet of Item, so items equal by id and name are dropped and the first copy keeps its
 * place, including when copying a collection.
 */
package com.dordatec.gulfstream.models.utils;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Named set of items that keeps insertion order.
 */
public class ItemsSet extends LinkedHashSet<Item> {

    public ItemsSet() {
    }

    public ItemsSet(Collection<? extends Item> items) {
        super(items);
    }
}
