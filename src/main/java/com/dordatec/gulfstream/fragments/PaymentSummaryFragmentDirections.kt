/*
 * Builds NavDirections for the five navigation actions that leave the payment summary screen. Two
 * of them take no arguments and use ActionOnlyNavDirections. The other three wrap their single
 * argument in a private data class whose getArguments packs it into a Bundle under a fixed key
 * beside the action id.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.models.payments.FinanceSummary

import java.io.Serializable

class PaymentSummaryFragmentDirections private constructor() {
    companion object {
        fun actionPaymentSummaryToPaymentHistory(): NavDirections =
                ActionOnlyNavDirections(R.id.action_paymentSummary_to_paymentHistory)

        /**
         * With the default null, the bundle still gets a null entry under "financeSummary",
         * provided the type is Parcelable or Serializable.
         */
        fun actionPaymentSummaryToMonthlyFee(
            financeSummary: FinanceSummary? = null
        ): NavDirections = ActionPaymentSummaryToMonthlyFee(financeSummary)

        fun actionPaymentSummaryToAutoPayment(
            autoPayment: AutoPayment? = null
        ): NavDirections = ActionPaymentSummaryToAutoPayment(autoPayment)

        fun actionPaymentSummaryToPayDetails(): NavDirections =
                ActionOnlyNavDirections(R.id.action_paymentSummary_to_payDetails)

        fun actionPaymentSummaryToReports(
            isArchive: Boolean = false
        ): NavDirections = ActionPaymentSummaryToReports(isArchive)
    }

    /**
     * As a data class, two directions with equal financeSummary compare equal.
     */
    private data class ActionPaymentSummaryToMonthlyFee(
        val financeSummary: FinanceSummary? = null
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs on the class at runtime: Parcelable is tried first, so a type that is
            // both goes in as Parcelable, and a type that is neither leaves the bundle empty and
            // the value is dropped.
            if (Parcelable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
                result.putParcelable("financeSummary", this.financeSummary as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
                result.putSerializable("financeSummary", this.financeSummary as Serializable?)
            }
            return result
        }

        override fun getActionId(): Int = R.id.action_paymentSummary_to_monthlyFee
    }

    private data class ActionPaymentSummaryToAutoPayment(
        val autoPayment: AutoPayment? = null
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Same rules as for financeSummary: Parcelable wins, null is stored as a null entry,
            // and neither type gives an empty bundle.
            if (Parcelable::class.java.isAssignableFrom(AutoPayment::class.java)) {
                result.putParcelable("autoPayment", this.autoPayment as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AutoPayment::class.java)) {
                result.putSerializable("autoPayment", this.autoPayment as Serializable?)
            }
            return result
        }

        override fun getActionId(): Int = R.id.action_paymentSummary_to_autoPayment
    }

    private data class ActionPaymentSummaryToReports(
        val isArchive: Boolean = false
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Always written, so the destination receives false when the default is used.
            result.putBoolean("isArchive", this.isArchive)
            return result
        }

        override fun getActionId(): Int = R.id.action_paymentSummary_to_reports
    }
}
