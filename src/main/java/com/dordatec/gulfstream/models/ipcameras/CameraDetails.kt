/*
 * A mutable, serializable record of a camera's name, model, serial number, firmware status and
 * Wi-Fi details. Every field has a default, so an empty instance can be filled in later.
 */
package com.dordatec.gulfstream.models.ipcameras

import java.io.Serializable

data class CameraDetails(var name: String? = null,
                         var model: String? = null,
                         var serialNumber: String? = null,
                         var firmwareVersion: String? = null,
                         var newVersionAvailable: Boolean = false,
                         var wifiSsid: String? = null,
                         var password: String? = null) : Serializable
