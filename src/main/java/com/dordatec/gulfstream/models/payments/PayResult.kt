/*
 * Holds an order number that only this class can assign.
 */
package com.dordatec.gulfstream.models.payments

import java.io.Serializable

open class PayResult : Serializable {

    var orderNumber: String? = null
        private set

}
