/*
 * Serializable live-session record; Gson maps JSON key supportsKeepAlive to isSupportsKeepAlive,
 * with StreamingParams nested inside.
 */
package com.dordatec.gulfstream.models.videos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LiveSession(
        val id: Int = 0,
        val createdAt: String? = null,
        @SerializedName("supportsKeepAlive")
        val isSupportsKeepAlive: Boolean = false,
        val vendorDependentParams: StreamingParams? = null
) : Serializable
