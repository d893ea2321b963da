package com.dordatec.gulfstream.models.utils;

import java.util.HashSet;

/**
 * Named hash set of strings; duplicates collapse.
 */
public class StringSet extends HashSet<String> {

}
