/*
 * Holds a single code string that defaults to empty, and @Keep protects it from shrinking.
 */
package com.dordatec.gulfstream.models.insurance

import androidx.annotation.Keep

@Keep
data class Code(var code: String = "")
