/*
 * Carries a user's id, name, login and thumbnail as serializable data; id defaults to 0.
 */
package com.dordatec.gulfstream.models.user

import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

data class UserSummary(
        val id: Int = 0,
        val name: String? = null,
        val login: String? = null,
        val thumbnail: Icon? = null
) : Serializable
