/*
 * Named list type for emergency contacts, adding no behaviour beyond ArrayList.
 */
package com.dordatec.gulfstream.models.user;

import java.util.ArrayList;

public class EmergencyContacts extends ArrayList<EmergencyContact> {
}
