/*
 * Wraps one nullable phone string, and @Keep protects it from shrinking.
 */
package com.dordatec.gulfstream.models.insurance

import androidx.annotation.Keep

@Keep
data class Phone(val phone: String?)
