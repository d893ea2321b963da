/*
 * Typed list of air sensors with static helpers for lookup by serial and in-place sorting by
 * label; the size override simply forwards to ArrayList.
 */
package com.dordatec.gulfstream.models.devices.air

class AirQualitySensors : ArrayList<AirQualitySensor>() {

    override val size: Int
        get() = super<ArrayList>.size

    companion object {

        @JvmStatic
        fun findBySerial(sensors: List<AirQualitySensor>?, serial: String?): AirQualitySensor? {
            // Returns null for a null list or when nothing matches; with duplicate serials the
            // first one wins.
            return sensors?.firstOrNull { it.serial == serial }
        }

        @JvmStatic
        fun sortByName(sensors: MutableList<AirQualitySensor>) {
            // Lists of zero or one element are left untouched.
            if (sensors.size > 1) {
                sensors.sortWith(Comparator { o1, o2 ->
                    compareValues(o1.label, o2.label)
                })
            }
        }
    }
}
