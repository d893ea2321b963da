/*
 * Keeps IpCamera objects in a list and looks one up by id or serial, scanning in order and
 * returning the first match, or null when none matches; companion methods run the same scan over
 * any list passed in.
 */
package com.dordatec.gulfstream.models.videos

class IpCameras : ArrayList<IpCamera>() {

    fun findBySerial(serial: String?): IpCamera? {
        for (camera in this) {
            // Compares serialNumber here, whereas the companion lookup compares serial.
            if (camera.serialNumber == serial) {
                return camera
            }
        }
        return null
    }

    fun findById(id: Int): IpCamera? {
        for (camera in this) {
            if (camera.id == id) {
                return camera
            }
        }
        return null
    }

    companion object {
        fun findById(id: Int, items: List<IpCamera>): IpCamera? {
            for (camera in items) {
                if (camera.id == id) {
                    return camera
                }
            }
            return null
        }

        fun findBySerial(serial: String, items: List<IpCamera>): IpCamera? {
            for (camera in items) {
                if (camera.serial == serial) {
                    return camera
                }
            }
            return null
        }
    }
}
