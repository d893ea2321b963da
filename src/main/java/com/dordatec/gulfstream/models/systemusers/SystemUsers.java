/*
 * Named list type for system users, adding no behaviour beyond ArrayList.
 */
package com.dordatec.gulfstream.models.systemusers;

import java.util.ArrayList;

public class SystemUsers extends ArrayList<SystemUser> {
}
