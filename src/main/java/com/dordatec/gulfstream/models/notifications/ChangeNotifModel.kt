/*
 * Immutable pair of a notification id and its enabled flag.
 */
package com.dordatec.gulfstream.models.notifications

internal data class ChangeNotifModel(val id: Int, val enabled: Boolean)
