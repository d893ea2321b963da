/*
 * Lists task states with flag-like values, and only SUCCESS and ERROR count as completed in
 * isCompleted.
 */
package com.dordatec.gulfstream.models.panel

import java.io.Serializable

enum class Status(val value: Int) : Serializable {
    IN_QUEUE(0x01),
    IN_PROGRESS(0x02),
    SUCCESS(0x04),
    ERROR(0x08),
    UNKNOWN(0x3e8);

    fun isCompleted(): Boolean {
        return this == SUCCESS || this == ERROR
    }
}
