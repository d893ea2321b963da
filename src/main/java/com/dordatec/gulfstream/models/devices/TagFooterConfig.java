/*
 * Immutable pair of flags for the keys list footer; both are set once in the constructor and never
 * change.
 */
package com.dordatec.gulfstream.models.devices;

/**
 * What the keys list footer shows: the empty-list text, and whether more keys may be ordered.
 */
public class TagFooterConfig {
    private final boolean empty;
    private final boolean enabled;

    public TagFooterConfig(boolean empty, boolean enabled) {
        this.empty = empty;
        this.enabled = enabled;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
