/*
 * An immutable set of identifiers and tokens for playing a camera clip. When not given, channelId
 * is zero.
 */
package com.dordatec.gulfstream.models.ipcameras

data class ClipPlayInfo(val externalId: String? = null,
                        val accessToken: String? = null,
                        val channelId: Int = 0,
                        val deviceId: String? = null,
                        val playToken: String? = null)
