package com.dordatec.gulfstream.models.payments

import java.io.Serializable

/**
 * Holds nullable amounts, so a missing field stays null rather than zero; balance prefers debt,
 * e.g. debtAmount 150 gives -150.
 */
data class FinanceSummary(
        val agreementNumber: String? = null,
        var fundsAmount: Float? = null,
        var amountToPay: Float? = null,
        val debtAmount: Float? = null,
        var notify: Boolean = false,
        var monthlyFeeAmount: Float? = null,
        var plannedPaymentDay: Int? = null
) : Serializable {

    // An outstanding debt is shown as a negative balance instead of the available funds
    val balance
        get() = if (debtAmount != null && debtAmount > 0) -debtAmount else fundsAmount
}
