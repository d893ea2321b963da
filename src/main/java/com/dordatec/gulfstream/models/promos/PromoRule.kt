package com.dordatec.gulfstream.models.promos

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.drawableOrNull
import com.dordatec.gulfstream.R
import java.io.Serializable

data class PromoRule(
		var target: String? = null,
		var descr: String? = null,
		val iconId: Int = 0
) : Serializable {
    val icon: Drawable
        get() = drawableOrNull(iconId) ?: drawable(R.drawable.ic_icon_action)

    val hasTarget
        get() = target.isNullOrEmpty().not()

    val hasDescr
        get() = descr.isNullOrEmpty().not()
}
