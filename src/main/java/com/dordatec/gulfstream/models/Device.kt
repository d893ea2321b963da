/*
 * Stores string and drawable resource ids, both defaulting to 0, so the object stays serializable.
 * The name and icon getters resolve those ids on every access.
 */
package com.dordatec.gulfstream.models

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string

import java.io.Serializable

data class Device(
    @StringRes var nameId: Int = 0,
    @DrawableRes var iconId: Int = 0
) : Serializable {

    val name: String
        get() = string(nameId)

    val icon: Drawable?
        get() = drawable(iconId)

}
