/*
 * Wraps a list of id and enabled changes to notifications.
 */
package com.dordatec.gulfstream.models.notifications

internal data class NotifUpdater(val list: List<ChangeNotifModel>)
