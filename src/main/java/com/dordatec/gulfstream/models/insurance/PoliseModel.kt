/*
 * Describes an insurance policy with all-nullable fields, and derives its PoliseType by matching
 * productCode against string resources.
 */
package com.dordatec.gulfstream.models.insurance

import androidx.annotation.Keep
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.suspensions.Period

import java.io.Serializable

@Keep
data class PoliseModel(
    var id: Int?,
    var productCode: String?,
    var productName: String?,
    var number: String?,
    var period: Period?,
    var cost: Float?,
    var insuranceAmount: Float?,
    var state: PoliseState?
): Serializable {

    /**
     * Checks the three resource strings in order, so a null or unmatched productCode yields null,
     * and if two resources were equal the first branch would win.
     */
    fun getPoliseTypeFromCode(): PoliseType? {
        return when (productCode) {
            string(R.string.happy_neighbors_code) -> PoliseType.INSURANCE_LIABILITY
            string(R.string.day_without_worries_code) -> PoliseType.INSURANCE_BY_DAY
            string(R.string.absolute_protection_code) -> PoliseType.INSURANCE_PROPERTY
            else -> null
        }
    }
}
