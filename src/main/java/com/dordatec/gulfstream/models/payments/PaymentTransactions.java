/*
 * Names a list type of payment transactions and adds no behaviour.
 */
package com.dordatec.gulfstream.models.payments;

import java.util.ArrayList;

public class PaymentTransactions extends ArrayList<PaymentTransaction> {}
