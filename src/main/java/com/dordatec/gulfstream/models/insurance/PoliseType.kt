/*
 * Defines three policy kinds and maps each to a display name and a URL fragment taken from string
 * resources. The companion turns a code string back into a kind and looks up a liability price for
 * a given amount.
 */
package com.dordatec.gulfstream.models.insurance

import com.briletec.ui.utils.string
import com.briletec.ui.utils.stringArray
import com.dordatec.gulfstream.R
import java.io.Serializable

enum class PoliseType : Serializable {
    INSURANCE_LIABILITY,
    INSURANCE_PROPERTY,
    INSURANCE_BY_DAY;

    fun getPoliseName() =
        when (this) {
            INSURANCE_LIABILITY -> string(R.string.happy_neighbors)
            INSURANCE_BY_DAY -> string(R.string.day_without_worries)
            INSURANCE_PROPERTY -> string(R.string.absolute_protection)
        }

    fun getPoliseUrlPart() =
        when (this) {
            INSURANCE_LIABILITY -> string(R.string.happy_neighbours)
            INSURANCE_BY_DAY -> string(R.string.non_anxious_day)
            INSURANCE_PROPERTY -> string(R.string.absolute_shelter)
        }

    companion object {
        /**
         * Compares the code case-sensitively against the three code resources in turn, and returns
         * null when none of them matches.
         */
        fun fromCode(code: String) =
            when {
                code == string(R.string.happy_neighbors_code) -> INSURANCE_LIABILITY
                code == string(R.string.day_without_worries_code) -> INSURANCE_BY_DAY
                code == string(R.string.absolute_protection_code) -> INSURANCE_PROPERTY
                else -> null
            }

        /**
         * The amount must exactly equal one of the first two parsed amount entries, and the price
         * at the same index is returned. Any other amount, or an unparseable entry, gives null.
         */
        fun insuranceLiabilityCost(insuranceAmount: Float) =
            when (insuranceAmount) {
                stringArray(R.array.happy_neighbors_amounts)[0].toFloatOrNull() -> stringArray(R.array.happy_neighbors_price)[0].toFloatOrNull()
                stringArray(R.array.happy_neighbors_amounts)[1].toFloatOrNull() -> stringArray(R.array.happy_neighbors_price)[1].toFloatOrNull()
                else -> null
            }
    }
}
