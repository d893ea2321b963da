/*
 * A time zone row with a name, a time text and a description that defaults to empty.
 */
package com.dordatec.gulfstream.viewmodels

data class TimeZoneViewModel (val name: String, val desc: String? = "", val time: String)
