/*
 * Holds a serializable latitude and longitude pair that can be built from an Android Location.
 */
package com.dordatec.gulfstream.models

import android.location.Location
import java.io.Serializable

/**
 * A point on the map in degrees; 0.0/0.0 stands for no location (SOS sends it when none is known).
 */
data class LocationModel(var latitude: Double = 0.0, var longitude: Double = 0.0) : Serializable {
    /**
     * A null location yields the default pair.
     */
    constructor(location: Location?) : this(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
}
