/*
 * Cache modes are distinct bit values, but getByMode matches one exact value, so a combined mode
 * such as 0x3 yields NONE.
 */
package com.briletec.requests.data

enum class Cache constructor(val mode: Int) {

    NONE    (0x0),
    STATIC  (0x1),
    OFFLINE (0x2),


    REFRESH (0x4);

    companion object {

        fun getByMode(mode: Int): Cache = values().firstOrNull { it.mode == mode } ?: NONE

    }

}
