/*
 * Carries an operation result whose raw status integer, read by Gson from "status", is mapped to a
 * Status on each access.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName

open class Operation(val id: Int = 0,
                @SerializedName("status")
                val _status: Int? = null,
                val errorCode: Int = 0,
                val description: String? = null) {

    val status: Status
        get() = Status.values().firstOrNull { it.value == _status } ?: Status.UNKNOWN

    companion object {
        const val ERROR_CODE_SERVER_IS_BUSY = 3104
    }
}
