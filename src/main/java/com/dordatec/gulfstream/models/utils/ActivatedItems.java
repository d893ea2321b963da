/*
 * Named list type for activated items, adding no behaviour beyond ArrayList.
 */
package com.dordatec.gulfstream.models.utils;

import java.util.ArrayList;

public class ActivatedItems extends ArrayList<ActivatedItem> {
}
