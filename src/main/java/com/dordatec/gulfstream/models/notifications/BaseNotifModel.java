/*
 * A serializable notification switch whose equality and hash use both the id and the on flag. The
 * same switch in its two states therefore counts as two different values.
 */
package com.dordatec.gulfstream.models.notifications;

import java.io.Serializable;

/**
 * Notification switch: an id and whether it is on.
 */
public class BaseNotifModel implements Serializable {
    private int id;
    private boolean enabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseNotifModel)) return false;

        BaseNotifModel that = (BaseNotifModel) o;

        if (id != that.id) return false;
        return getEnabled() == that.getEnabled();
    }

    @Override
    public int hashCode() {
        // Consistent with equals: id 5 hashes to 31 * 5 + 1 = 156 when enabled and to 155 when
        // disabled.
        return 31 * id + (getEnabled() ? 1 : 0);
    }
}
