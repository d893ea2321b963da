/*
 * Names a list type of Payment objects and adds no behaviour.
 */
package com.dordatec.gulfstream.models.payments;

import java.util.ArrayList;

public class Payments extends ArrayList<Payment> {
}
