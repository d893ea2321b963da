/*
 * AddAutoPaymentActivity returns ADD once its card form completes.
 */
package com.dordatec.gulfstream.screens.payment

/**
 * What happened to the auto payment, handed back under "action" to the screen that opened it.
 */
enum class AutoPaymentAction {
    ADD,
    REMOVE
}
