/*
 * Migrates cached data for objects that still carry a panel id, which is the format this version-1
 * step looks for. hasOldFormat reports whether any such object exists for a logged-in user.
 * startConvert fetches agreements, applies them, converts each such object's cache and then
 * records version 1 in Settings.
 */
package com.dordatec.gulfstream.utils.updaters;

import android.text.TextUtils;

import com.gallarix.server.ActionRequest;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.ObjectsManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;

public class MultiPanelUpdater extends BaseUpdater {
    public static final int MULTI_PANEL_VERSION = 1;

    @Override
    protected boolean hasOldFormat() {
        // With no user token there is nothing to migrate, so BaseUpdater marks this step done.
        if (TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            return false;
        final ObjectsManager objects = Settings.INSTANCE.getAllManager();
        for (int key : objects.keySet()) {
            final ObjectManager objectManager = objects.get(key);
            if (objectManager.getPanelId() != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startConvert(OnCallListener onCallListener) {
        new ActionRequest(() -> {
            ApiResult res;
            res = AgreementsService.buildGetAgreementsRequest().setCache(8).call();
            // A failed fetch returns before the version is saved, so the next getCurrentUpdater
            // call offers this updater again.
            if (!res.isSuccess()) {
                return res;
            }
            Agreements.handleNewAgreements(res.getData(Agreements.class).getAgreements());
            final ObjectsManager objects = Settings.INSTANCE.getAllManager();
            for (int key : objects.keySet()) {
                final ObjectManager objectManager = objects.get(key);
                if (objectManager.getPanelId() != -1) {
                    objectManager.convertCacheFormat();
                }
            }
            // The version is stored only after every matching object is converted, so a later
            // check skips this step.
            Settings.INSTANCE.setUpdateVersion(MULTI_PANEL_VERSION);
            Settings.INSTANCE.save();
            return ApiResult.create(ApiResult.SUCCESS);
        }).call(onCallListener);
    }
}
