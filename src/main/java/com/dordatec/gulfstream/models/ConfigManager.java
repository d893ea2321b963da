/*
 * Refreshes app parameters and per-panel capabilities from the server and announces results
 * through local broadcasts. updateTotal starts two independent parts for a panel: hardware, which
 * fetches panel event types and then transmitter info, and permissions. Per-panel in-progress sets
 * keep each part from being requested twice at once, and totalIsInProgress lets callers tell
 * whether results are still coming. Each finished part updates Settings and ObjectManager and
 * sends ACTION_UPDATE_CAPABILITIES with the object id, the part type and either needReopen or an
 * error message. init must run first, since all broadcasts use the stored context.
 */
package com.dordatec.gulfstream.models;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.model.Parameters;
import com.dordatec.gulfstream.models.panel.PanelInfo;
import com.dordatec.gulfstream.models.permissions.PermissionsData;
import com.dordatec.gulfstream.models.utils.ItemsSet;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.ReferenceService;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

import java.util.HashSet;
import java.util.Set;

public class ConfigManager {

    /**
     * Sent after new parameters are saved; carries no extras.
     */
    public static final String ACTION_UPDATE_PANEL_CONFIG = "com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_PANEL_CONFIG";
    /**
     * Sent once per finished part, on success or error; ConfigHandler listens for it.
     */
    public static final String ACTION_UPDATE_CAPABILITIES = "com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_CAPABILITIES";

    /**
     * Values of the type extra on capability broadcasts, naming the part that reported.
     */
    public static final int HARDWARE = 0;
    public static final int PERMISSIONS = 1;

    private static Context context;

    /**
     * Panel ids with a hardware chain running: added when the event types request starts, removed
     * when either request of the chain fails or the info request succeeds.
     */
    private static Set<Integer> hardwareInProgress = new HashSet<>();
    /**
     * Panel ids with a permissions request running, from its start until success or error.
     */
    private static Set<Integer> permissionsInProgress = new HashSet<>();

    public static void init(Context context) {
        ConfigManager.context = context;
    }

    private static void setHardwareInProgress(int panelId) {
        hardwareInProgress.add(panelId);
    }

    private static void setHardwareComplete(int panelId) {
        hardwareInProgress.remove(panelId);
    }

    public static boolean hardwareIsInProgress(int panelId) {
        return hardwareInProgress.contains(panelId);
    }

    private static void setPermissionsInProgress(int panelId) {
        permissionsInProgress.add(panelId);
    }

    private static void setPermissionsComplete(int panelId) {
        permissionsInProgress.remove(panelId);
    }

    public static boolean permissionsIsInProgress(int panelId) {
        return permissionsInProgress.contains(panelId);
    }

    public static boolean totalIsInProgress(int panelId) {
        // True while either part is still running for the panel.
        return permissionsIsInProgress(panelId) || hardwareIsInProgress(panelId);
    }

    public static void updateConfig() {
        // Without a user token nothing is requested.
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken())) {
            ReferenceService.getParameters(getConfigCallListener);
        }
    }

    public static void updateTotal(int agreementId, int panelId) {
        updateTotal(agreementId, panelId, true);
    }

    /**
     * The timestamp is set before the requests go out, so updateByPeriod throttles even if they
     * fail. hardwareCached is passed through to TransmitterService.getInfo. The last error is
     * cleared here, not by a part that succeeds, so it keeps the other part's failure.
     */
    public static void updateTotal(int agreementId, int panelId, boolean hardwareCached) {
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken())) {
            lastTotalUpdate = System.currentTimeMillis();
            Settings.INSTANCE.setLastCapabilitiesError(null);
            // The parts run independently, and each one skips itself if already running for this
            // panel.
            updateHardware(agreementId, panelId, hardwareCached);
            updatePermissions(agreementId, panelId);
        }
    }

    private static void updateHardware(int agreementId, int panelId) {
        updateHardware(agreementId, panelId, true);
    }

    private static void updateHardware(int agreementId, int panelId, boolean hardwareCached) {
        if (!hardwareIsInProgress(panelId)) {
            // The tag carries the ids and cache flag through both chained requests; the
            // in-progress mark is set by the listener's onStart.
            ReferenceService.getPanelEventTypes().setTag(new TagData(agreementId, panelId, hardwareCached)).call(getPanelEventTypesCallListener);
        }
    }

    public static void updatePermissions(int agreementId, int panelId) {
        if (!permissionsIsInProgress(panelId)) {
            AgreementsService.getPermissions(agreementId, new TagData(agreementId, panelId), getPermissionsCallListener);
        }
    }

    public static void updateCurrentByPeriod() {
        // Uses the current object and its actual panel with a 10000 ms period.
        updateByPeriod(ObjectManager.getInstance().getId(), ObjectManager.getActualPanel().getId(), 10000);
    }

    public static void updateByPeriod(int agreementId, int panelId) {
        updateByPeriod(agreementId, panelId, 10000);
    }

    public static void updateByPeriod(int agreementId, int panelId, long period) {
        // Example: with period 10000, an update at 1000 ms blocks calls until the clock passes
        // 11000; lastTotalUpdate starts at 0, so the first call goes through.
        if (System.currentTimeMillis() - lastTotalUpdate > period) {
            updateTotal(agreementId, panelId);
        }
    }

    /**
     * Time in ms of the last updateTotal that had a token; only updateByPeriod reads it.
     */
    private static long lastTotalUpdate = 0;

    /**
     * Request tag that carries ids from the call into the listeners; the two-argument constructor
     * sets hardwareCached to true.
     */
    private static class TagData {

        private final int agreementId;
        private final int panelId;
        private final boolean hardwareCached;

        private TagData(int agreementId, int panelId) {
            this.agreementId = agreementId;
            this.panelId = panelId;
            this.hardwareCached = true;
        }

        public TagData(int agreementId, int panelId, boolean hardwareCached) {
            this.agreementId = agreementId;
            this.panelId = panelId;
            this.hardwareCached = hardwareCached;
        }

        private int getAgreementId() {
            return agreementId;
        }

        private int getPanelId() {
            return panelId;
        }

    }

    private static final SimpleCallListener getConfigCallListener = new SimpleCallListener() {

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            Parameters config = apiResult.getData(Parameters.class);
            // A null payload leaves the stored config as is and sends no broadcast.
            if (config != null) {
                Settings.INSTANCE.setConfig(config);
                Settings.INSTANCE.save();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_PANEL_CONFIG));
            }
        }

    };

    private static final SimpleCallListener getPanelEventTypesCallListener = new SimpleCallListener() {

        @Override
        public void onStart(Request request) {
            super.onStart(request);
            setHardwareInProgress(((TagData) request.getTag()).getPanelId());
        }

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            TagData tagData = (TagData) request.getTag();
            ItemsSet itemsSet = apiResult.getData(ItemsSet.class);
            // Event types are stored before the info request, which reuses the same tag, so the
            // panel stays marked in progress until that second request answers.
            Settings.INSTANCE.setPanelOperationTypes(itemsSet);
            Settings.INSTANCE.save();
            TransmitterService.getInfo(tagData.panelId, tagData.hardwareCached, tagData, getCapabilitiesCallListener);
        }

        @Override
        public void onError(Request request, ApiResult apiResult) {
            super.onError(request, apiResult);
            setHardwareComplete(((TagData) request.getTag()).getPanelId());
        }

    };

    private static final SimpleCallListener getCapabilitiesCallListener = new SimpleCallListener() {

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            Settings.INSTANCE.save();
            PanelInfo panelInfo = apiResult.getData(PanelInfo.class);
            TagData tagData = (TagData) request.getTag();
            // The mark is cleared before broadcasting, so a receiver that checks totalIsInProgress
            // sees this part as done.
            setHardwareComplete(tagData.getPanelId());
            ObjectManager.getInstance(tagData.getAgreementId()).setPanelParams(panelInfo, tagData.getPanelId());
            // Taken after setPanelParams, so needReopen reflects only the hardware flag change;
            // example: false before and true after gives needReopen true.
            boolean abilitiesBefore = ObjectManager.getInstance(tagData.getAgreementId()).hasTotalAbilities(tagData.getPanelId());
            ObjectManager.getInstance(tagData.getAgreementId()).setHasHardware(tagData.getPanelId(), true);
            ObjectManager.save();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_CAPABILITIES)
                    .putExtra("objectId", tagData.getAgreementId())
                    .putExtra("needReopen", abilitiesBefore != ObjectManager.getInstance(tagData.getAgreementId()).hasTotalAbilities(tagData.getPanelId()))
                    .putExtra("type", HARDWARE));
            // A second broadcast with its own action follows each success of either part.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        }

        @Override
        public void onError(Request request, ApiResult apiResult) {
            super.onError(request, apiResult);
            TagData tagData = (TagData) request.getTag();
            setHardwareComplete(tagData.getPanelId());
            // Result code 101 is reported with an empty message
            String transmitterErrorMessage = 101 != apiResult.getCode() ? AppCallListener.buildErrorMessage(apiResult) : "";
            // Stored so ConfigHandler can still report it after missing the broadcast; an empty
            // message counts as an error there too, since the extra and the stored value are
            // present.
            Settings.INSTANCE.setLastCapabilitiesError(transmitterErrorMessage);
            Settings.INSTANCE.save();
            // Error broadcasts carry no needReopen extra.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_CAPABILITIES)
                    .putExtra("type", HARDWARE)
                    .putExtra("objectId", tagData.getAgreementId())
                    .putExtra("message", transmitterErrorMessage));
        }

    };

    private static final SimpleCallListener getPermissionsCallListener = new SimpleCallListener() {

        @Override
        public void onStart(Request request) {
            super.onStart(request);
            setPermissionsInProgress(((TagData) request.getTag()).getPanelId());
        }

        @Override
        public void onSuccess(Request request, ApiResult apiResult) {
            super.onSuccess(request, apiResult);
            Settings.INSTANCE.save();
            PermissionsData permissionsData = apiResult.getData(PermissionsData.class);
            TagData tagData = (TagData) request.getTag();
            setPermissionsComplete(tagData.getPanelId());
            ObjectManager.getInstance(tagData.getAgreementId()).setPermissions(permissionsData.getPermissions());
            // Taken after setPermissions, so needReopen reflects only the hasPermissions flag
            // change, which, unlike the hardware flag, is not set per panel.
            boolean abilitiesBefore = ObjectManager.getInstance(tagData.getAgreementId()).hasTotalAbilities(tagData.getPanelId());
            ObjectManager.getInstance(tagData.getAgreementId()).setHasPermissions(true);
            ObjectManager.save();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_CAPABILITIES)
                    .putExtra("objectId", tagData.getAgreementId())
                    .putExtra("needReopen", abilitiesBefore != ObjectManager.getInstance(tagData.getAgreementId()).hasTotalAbilities(tagData.getPanelId()))
                    .putExtra("type", PERMISSIONS));
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        }

        @Override
        public void onError(Request request, ApiResult apiResult) {
            super.onError(request, apiResult);
            String permissionsErrorMessage = 101 != apiResult.getCode() ? AppCallListener.buildErrorMessage(apiResult) : "";
            // Both error paths write the same setting, so within one update the message of the
            // part that fails last is the one kept.
            Settings.INSTANCE.setLastCapabilitiesError(permissionsErrorMessage);
            Settings.INSTANCE.save();
            TagData tagData = (TagData) request.getTag();
            setPermissionsComplete(tagData.getPanelId());
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_CAPABILITIES)
                    .putExtra("objectId", tagData.getAgreementId())
                    .putExtra("type", PERMISSIONS)
                    .putExtra("message", permissionsErrorMessage));
        }

    };

}
