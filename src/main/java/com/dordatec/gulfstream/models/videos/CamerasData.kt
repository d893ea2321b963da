/*
 * Holds a list of cameras and provides lookups by id or serial and an in-place sort by label.
 */
package com.dordatec.gulfstream.models.videos

data class CamerasData(
    val cameras: List<Camera> = emptyList()
) {

    fun findCamera(id: Int) = cameras.find { it.id == id }

    companion object {

        @JvmStatic
        fun findBySerial(serial: String?, cameras: List<Camera>) =
            cameras.find { it.serial == serial }

        @JvmStatic
        fun sortByName(cameras: MutableList<Camera>) {
            // Lists of zero or one element are left untouched.
            if (cameras.size > 1) {
                cameras.sortBy { it.label }
            }
        }
    }
}
