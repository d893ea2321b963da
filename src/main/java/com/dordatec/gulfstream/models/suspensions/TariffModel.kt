/*
 * Serializable tariff. costText drops a zero fraction, so 490.0 gives "490" while 490.5 stays
 * "490.5". The number is followed by the per-month resource text.
 */
package com.dordatec.gulfstream.models.suspensions

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.fractionPart
import java.io.Serializable

data class TariffModel(
    val id: Int = -1,
    var name: String = "",
    var price: Float = 0f,
) : Serializable {

    val costText: String get() = "${(if (price.fractionPart == 0f) price.toInt() else price)} ${string(
        R.string.rubles_a_month)}"
}
