package com.dordatec.gulfstream.models

import android.location.Location
import java.io.Serializable

/**
 * A point on the map in degrees.
 */
data class LocationModel(var latitude: Double = 0.0, var longitude: Double = 0.0) : Serializable {
    constructor(location: Location) : this(location.latitude, location.longitude)
}
