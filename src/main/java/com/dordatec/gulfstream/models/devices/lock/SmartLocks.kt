/*
 * Typed list of smart locks with static lookup by serial and in-place sorting by label. Unlike the
 * air-sensor helpers these are not @JvmStatic, so Java callers reach them through Companion.
 */
package com.dordatec.gulfstream.models.devices.lock

import android.text.TextUtils

class SmartLocks : ArrayList<SmartLock>() {

    override val size: Int
        get() = super<ArrayList>.size

    companion object {

        fun findBySerial(smartLocks: List<SmartLock>?, serial: String?): SmartLock? {
            // A null or empty list, or a null serial, returns null before searching;
            // TextUtils.equals then compares serials by content.
            return if (smartLocks.isNullOrEmpty() || serial == null)
                null
            else smartLocks.firstOrNull { TextUtils.equals(it.serial, serial) }
        }

        fun sortByName(smartLocks: MutableList<SmartLock>) {
            // Lists of zero or one element are left untouched.
            if (smartLocks.size > 1) {
                smartLocks.sortWith(Comparator { o1, o2 -> compareValues(o1.label, o2.label) })
            }
        }
    }
}
