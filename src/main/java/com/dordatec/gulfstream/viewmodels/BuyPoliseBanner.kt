/*
 * Describes a promotional banner for one insurance type. The image, the validity line and the
 * displayed name are each chosen from poliseType. The validity line is rebuilt as styled spans on
 * each read.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType

data class BuyPoliseBanner(val poliseType: PoliseType) {

    val srcImageBanner: Drawable
        get() = drawable(
            when (poliseType) {
            PoliseType.INSURANCE_LIABILITY -> R.drawable.banner_neighbors
            PoliseType.INSURANCE_BY_DAY -> R.drawable.banner_day_tarif
            PoliseType.INSURANCE_PROPERTY -> R.drawable.banner_absolute
        }
        )

    val validity: SpannableStringBuilder
        get() {
            val spannable = SpannableStringBuilder()
            // By-day policies show only the tariff text in gray1; every other type shows a
            // regular-weight validity label followed by a medium-weight value, both in gray2.
            if (poliseType == PoliseType.INSURANCE_BY_DAY) {
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_regular,
                    14f,
                    colorId = R.color.gray1,
                    text = string(R.string.tariff_by_day)
                )
            } else {
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_regular,
                    14f,
                    colorId = R.color.gray2,
                    text = string(R.string.validity)
                )
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_medium,
                    14f,
                    colorId = R.color.gray2,
                    text = " ${string(R.string.happy_neighbors_validity)}"
                )
            }

            return spannable
        }


    val poliseName: String
        get() = if (poliseType == PoliseType.INSURANCE_PROPERTY) {
            string(R.string.absolute_protection_n)
        } else {
            poliseType.getPoliseName()
        }

}
