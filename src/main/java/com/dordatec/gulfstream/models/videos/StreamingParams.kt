/*
 * Serializable holder for tokens and channel numbers, each null by default.
 */
package com.dordatec.gulfstream.models.videos

import java.io.Serializable

data class StreamingParams(
        val accessToken: String? = null,
        val channels: List<Int>? = null,
        val playToken: String? = null
) : Serializable
