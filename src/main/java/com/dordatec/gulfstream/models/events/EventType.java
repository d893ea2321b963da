package com.dordatec.gulfstream.models.events;

/**
 * One event type of a panel, as listed by the server; only the count of them is used.
 */
public class EventType {
}
