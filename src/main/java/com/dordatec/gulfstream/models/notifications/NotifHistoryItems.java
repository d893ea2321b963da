/*
 * Names a list type of notification history entries and adds no members of its own.
 */
package com.dordatec.gulfstream.models.notifications;

import java.util.ArrayList;

public class NotifHistoryItems extends ArrayList<NotifHistoryItem> {}
