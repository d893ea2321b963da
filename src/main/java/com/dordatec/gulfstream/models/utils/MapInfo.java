package com.dordatec.gulfstream.models.utils;

import java.util.HashMap;

/**
 * String-to-string hash map under its own type name, adding no behaviour.
 */
public class MapInfo extends HashMap<String, String> { }
