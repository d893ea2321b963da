package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.utils.Item

/**
 * Video monitoring vendor with the contract options it offers.
 */
data class VideoMonitoringVendor(val options: List<Item>? = null)
