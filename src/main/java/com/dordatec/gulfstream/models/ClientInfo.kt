/*
 * Serializable client contact details in which every field is optional and mutable, defaulting to
 * null.
 */
package com.dordatec.gulfstream.models

import java.io.Serializable

data class ClientInfo(
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var address: String? = null
) : Serializable
