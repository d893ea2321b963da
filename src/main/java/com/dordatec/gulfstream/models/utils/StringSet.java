package com.dordatec.gulfstream.models.utils;

import java.util.HashSet;

/**
 * Named hash set type whose elements are StringSet instances.
 */
public class StringSet extends HashSet<StringSet> {

}
