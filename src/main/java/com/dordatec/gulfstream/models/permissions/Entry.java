package com.dordatec.gulfstream.models.permissions;

/**
 * One permission entry sent to the server.
 */
public class Entry {
}
