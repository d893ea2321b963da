/*
 * String-to-string map with password and login key constants.
 */
package com.dordatec.gulfstream.models;

import java.util.HashMap;

public class Errors extends HashMap<String, String> {
    public final static String PASSWORD = "password";
    public final static String LOGIN = "login";
}
