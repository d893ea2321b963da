/*
 * A named list type for EventType values, with no behaviour beyond ArrayList.
 */
package com.dordatec.gulfstream.models.events;

import java.util.ArrayList;

public class EventTypes extends ArrayList<EventType> {
}
