/*
 * Serializable holder of an optional message and two nullable date strings.
 */
package com.dordatec.gulfstream.models.payments

import java.io.Serializable

data class ResumingServiceInfo(
    var message: String? = null,
    var resumingDateAsString: String? = null,
    var resumingDate: String? = null
) : Serializable
