/*
 * Picks the next pending local-data migration by comparing the update version saved in Settings
 * with each updater's version, checked in ascending order. A step whose old format is absent is
 * marked done and saved right away, so getCurrentUpdater returns the first updater that still has
 * data to convert, or null.
 */
package com.dordatec.gulfstream.utils.updaters;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.Settings;

public abstract class BaseUpdater {

    public static BaseUpdater getCurrentUpdater() {
        BaseUpdater updater;
        updater = getUpdater(MultiPanelUpdater.MULTI_PANEL_VERSION, MultiPanelUpdater::new);
        if (updater != null) {
            return updater;
        }
        updater = getUpdater(NewPanelDataUpdater.NEW_PANEL_DATA_VERSION, NewPanelDataUpdater::new);
        if (updater != null) {
            return updater;
        }
        return null;
    }

    private static BaseUpdater getUpdater(int version, LazyInit lazyInit) {
        if (Settings.INSTANCE.getUpdateVersion() >= version) {
            return null;
        }
        BaseUpdater updater = lazyInit.create();
        // Only a step with data to convert is handed back, and its own startConvert must then
        // store the version.
        if (updater.hasOldFormat()) {
            return updater;
        }
        Settings.INSTANCE.setUpdateVersion(version);
        Settings.INSTANCE.save();
        return null;
    }

    protected abstract boolean hasOldFormat();

    public abstract void startConvert(OnCallListener onCallListener);

    private interface LazyInit {
        BaseUpdater create();
    }
}
