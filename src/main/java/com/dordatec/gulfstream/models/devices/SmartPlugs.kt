/*
 * Typed list of smart plugs, with static helpers that find a plug by serial and sort plugs by
 * label.
 */
package com.dordatec.gulfstream.models.devices

class SmartPlugs : ArrayList<SmartPlug>() {
    companion object {

        @JvmStatic
        fun findBySerial(smartPlugs: List<SmartPlug>?, serial: String?): SmartPlug? {
            // A null list or a serial that matches nothing returns null; the first match wins.
            if (smartPlugs != null) {
                smartPlugs.forEach { item ->
                    if (item.serial == serial) {
                        return item
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun sortByName(smartPlugs: MutableList<SmartPlug>) {
            if (smartPlugs.size > 1) {
                smartPlugs.sortBy { it.label }
            }
        }
    }
}
