/*
 * Maps a PoliseType to the picture and caption shown for it. Both are getters with no backing
 * field, so they are looked up again on every read, and only poliseType is stored when an instance
 * is serialized.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType
import java.io.Serializable

data class BuyPoliseViewModel(
        val poliseType: PoliseType
) : Serializable {

    /**
     * The when has no else branch, so adding a PoliseType case stops compilation until a drawable
     * is chosen for it.
     */
    val poliseImage: Drawable
        get() = when (poliseType) {
            PoliseType.INSURANCE_PROPERTY -> drawable(R.drawable.img_insurence)
            PoliseType.INSURANCE_LIABILITY -> drawable(R.drawable.img_responsobility)
            PoliseType.INSURANCE_BY_DAY -> drawable(R.drawable.img_insurance_day)
        }

    /**
     * The when is exhaustive in the same way as poliseImage, and the string is not cached.
     */
    val poliseText: String
        get() = when (poliseType) {
            PoliseType.INSURANCE_PROPERTY -> string(R.string.insurance_property_formatted)
            PoliseType.INSURANCE_LIABILITY -> string(R.string.insurance_liability_formatted)
            PoliseType.INSURANCE_BY_DAY -> string(R.string.insurance_by_day)
        }
}
