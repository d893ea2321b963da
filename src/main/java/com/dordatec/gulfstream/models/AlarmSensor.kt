/*
 * Marks a device that can report whether its alarm is raised.
 */
package com.dordatec.gulfstream.models

interface AlarmSensor {
    val hasAlarm: Boolean
}
