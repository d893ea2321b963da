/*
 * Promo action kinds, Serializable so values survive Java object serialization.
 */
package com.dordatec.gulfstream.models.promos

import java.io.Serializable

enum class PromoAction : Serializable {
    SHARE_URL, OPEN_URL, IP_CAMERA
}
