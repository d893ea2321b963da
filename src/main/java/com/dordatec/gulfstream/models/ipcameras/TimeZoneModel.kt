/*
 * Pairs a time zone id with the view model that presents it.
 */
package com.dordatec.gulfstream.models.ipcameras

import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel

data class TimeZoneModel(val id: String, val viewModel: TimeZoneViewModel)
