/*
 * Named list of boxed Integer values, adding nothing to ArrayList.
 */
package com.dordatec.gulfstream.models.utils;

import java.util.ArrayList;

public class IntList extends ArrayList<Integer> {
}
