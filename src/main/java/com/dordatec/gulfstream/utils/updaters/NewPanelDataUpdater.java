/*
 * Moves per-object pinned devices and operation state into the panel records, and detects data
 * that needs this version-2 step by finding a panel with an empty caption. startConvert fetches
 * agreements and applies them. It then maps each object key to its agreement's panel, copying
 * pinned devices first and then operation fields, before it stores version 2 and saves Settings.
 */
package com.dordatec.gulfstream.utils.updaters;

import android.text.TextUtils;

import com.gallarix.server.ActionRequest;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.ObjectsManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;

public class NewPanelDataUpdater extends BaseUpdater {
    public static final int NEW_PANEL_DATA_VERSION = 2;

    @Override
    protected boolean hasOldFormat() {
        // No user token means no stored objects to check, so the step is marked done.
        if (TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            return false;
        final ObjectsManager objects = Settings.INSTANCE.getAllManager();
        for (int key : objects.keySet()) {
            final ObjectManager objectManager = objects.get(key);
            // Objects without panels are skipped rather than counted as old data.
            if (objectManager == null || objectManager.getPanels() == null) {
                continue;
            }
            for (Panel panel : objectManager.getPanels()) {
                if (TextUtils.isEmpty(panel.getCaption())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void startConvert(OnCallListener onCallListener) {
        new ActionRequest(new ActionRequest.Runnable() {
            @Override
            public Object run() {
                ApiResult res;
                res = AgreementsService.buildGetAgreementsRequest().setCache(8).call();
                // On failure nothing is converted and the version stays unchanged, so the step is
                // retried on the next check.
                if (!res.isSuccess()) {
                    return res;
                }
                Agreements data = res.getData(Agreements.class);
                Agreements.handleNewAgreements(data.getAgreements());
                convertPinnedDevices(data);
                convertOperationsData(data);
                Settings.INSTANCE.setUpdateVersion(NEW_PANEL_DATA_VERSION);
                Settings.INSTANCE.save();
                return ApiResult.create(ApiResult.SUCCESS);
            }
        }).call(onCallListener);
    }

    private void convertPinnedDevices(Agreements data) {
        for (int key : ObjectManager.getAllManagers().keySet()) {
            ObjectManager objectManager = ObjectManager.getInstance(key);
            // A non-empty pinned list marks an object that is not yet converted; clearing it below
            // keeps a rerun from copying the devices twice.
            if (!objectManager.pinnedDevices.isEmpty()) {
                Agreement agreement = data.findAgreement(key);
                // An object whose key has no agreement resolves to NO_PANEL, so nothing is copied
                // for it.
                Panel panel = agreement != null
                        ? objectManager.getPanel(agreement.getPanelId())
                        : Agreement.NO_PANEL;
                if (panel != Agreement.NO_PANEL) {
                    panel.getPinnedDevices().addAll(objectManager.pinnedDevices);
                    panel.setFirstPinned(objectManager.firstPinned);
                }
                // The list is cleared even when no panel matched, so those pins are dropped
                // instead of being kept on the object.
                objectManager.pinnedDevices.clear();
            }
        }
        // One save after the loop stores every cleared list and filled panel.
        ObjectManager.save();
    }

    private void convertOperationsData(Agreements data) {
        for (int key : ObjectManager.getAllManagers().keySet()) {
            ObjectManager objectManager = ObjectManager.getInstance(key);
            // A non-null operationType marks pending operation state on the object; setting it to
            // null below marks that object as moved.
            if (objectManager.operationType != null) {
                Agreement agreement = data.findAgreement(key);
                Panel panel = agreement != null
                        ? objectManager.getPanel(agreement.getPanelId())
                        : Agreement.NO_PANEL;
                if (panel != Agreement.NO_PANEL) {
                    panel.setStatusStartTime(objectManager.statusStartTime);
                    panel.setOperationId(objectManager.operationId);
                    panel.setOperationType(objectManager.operationType);
                    panel.setOpStatus(objectManager.status);
                    panel.setRequestedStatus(objectManager.requestedStatus);
                    panel.setTargetId(objectManager.targetId);
                    panel.setArmStatusLastUpdate(objectManager.armStatusLastUpdate);
                    panel.setTemperatureLastUpdate(objectManager.temperatureLastUpdate);
                    panel.setSmartPlugsLastUpdate(objectManager.smartPlugsLastUpdate);
                }
                // Cleared even when no panel matched, so unmatched operation state is not copied
                // on a later run.
                objectManager.operationType = null;
            }
        }
        ObjectManager.save();
    }
}
