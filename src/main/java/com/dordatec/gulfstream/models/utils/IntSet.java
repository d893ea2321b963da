/*
 * Named hash set of boxed Integer values; adding a value already present leaves the set unchanged.
 */
package com.dordatec.gulfstream.models.utils;

import java.util.HashSet;

public class IntSet extends HashSet<Integer> {

}
