/*
 * Lists the four states a policy can be in, as plain named constants.
 */
package com.dordatec.gulfstream.models.insurance

import androidx.annotation.Keep

import java.io.Serializable

@Keep
enum class PoliseStateType: Serializable {
    Active,
    Archieve,
    Pending,
    Issuing,
}
