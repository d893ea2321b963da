/*
 * Turns push-notification data into the Intent that opens when the notification is tapped. Most
 * builders read string parameters from the notification map and parse ids with
 * GulfStreamUtils.parseInt. When the needed id parses, they open the matching screen directly.
 * Otherwise they open LoginActivity with a "params" Bundle naming a tab and, optionally, a screen
 * and ids. buildContractIsStopped also drops the contract from ObjectManager and AgreementsService
 * and changes and saves Settings before it picks a screen.
 */
package com.dordatec.gulfstream.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.ChatReportActivity;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.ipcameras.IpCameraLoaderActivity;
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity;
import com.dordatec.gulfstream.screens.media.VideoActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsIsEmptyActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;

import java.util.Map;

public class NotifIntentBuilder {

    /**
     * Keys looked up in the notification parameter map; the extra names written on the Intents are
     * separate literals.
     */
    public static final String KEY_CAMERA_NAME = "cam";
    public static final String KEY_CAMERA_ID = "cameraId";
    public static final String KEY_ID = "id";
    public static final String KEY_CLIP_ID = "videoClipId";
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_IP_CAMERA_ID = "ipCameraId";
    public static final String KEY_TICKET_ID = "ticketId";
    private static final String KEY_CAMPAIGN_ID = "campaignId";

    /**
     * The video id comes from the generic "id" key. With a parsed id, VideoActivity opens
     * directly. Without one, LoginActivity gets the video tab, the title and, when present, the
     * camera id.
     */
    public static Intent buildVideo(Context context, Map<String, String> ntfParams) {
        Integer cameraId = GulfStreamUtils.parseInt(ntfParams.get(KEY_CAMERA_ID));
        Integer videoId = GulfStreamUtils.parseInt(ntfParams.get(KEY_ID));
        if (videoId != null) {
            Intent intent = new Intent(context, VideoActivity.class);
            // The default title is used only when the key is absent; a key that is present with a
            // null value yields a null title.
            String cameraName = ntfParams.containsKey(KEY_CAMERA_NAME) ? ntfParams.get(KEY_CAMERA_NAME) : context.getString(R.string.video);
            intent.putExtra("title", cameraName);
            intent.putExtra("subtitle", "");
            intent.putExtra("videoId", videoId);
            if (cameraId != null) {
                intent.putExtra("cameraId", cameraId.intValue());
            }
            return intent;
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle params = new Bundle();
            params.putInt("tab", R.id.action_video);
            String cameraName = ntfParams.containsKey(KEY_CAMERA_NAME) ? ntfParams.get(KEY_CAMERA_NAME) : context.getString(R.string.video);
            params.putString("title", cameraName);
            if (cameraId != null) {
                params.putInt("cameraId", cameraId);
            }
            intent.putExtra("params", params);
            return intent;
        }
    }

    /**
     * Opens IpVideoActivity for the clip in "videoClipId" and passes the event id only if it
     * parses. With no clip id, only the video tab is requested from LoginActivity.
     */
    public static Intent buildIpVideo(Context context, Map<String, String> ntfParams) {
        Integer videoClipId = GulfStreamUtils.parseInt(ntfParams.get(KEY_CLIP_ID));
        Integer eventId = GulfStreamUtils.parseInt(ntfParams.get(KEY_EVENT_ID));
        if (videoClipId != null) {
            Intent intent = new Intent(context, IpVideoActivity.class);
            intent.putExtra("id", videoClipId);
            if (eventId != null) {
                intent.putExtra("eventId", eventId);
            }
            return intent;
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle params = new Bundle();
            params.putInt("tab", R.id.action_video);
            intent.putExtra("params", params);
            return intent;
        }
    }

    /**
     * Opens the IP camera loader for "ipCameraId", or falls back to the video tab.
     */
    public static Intent buildIpLive(Context context, Map<String, String> ntfParams) {
        Integer ipCameraId = GulfStreamUtils.parseInt(ntfParams.get(KEY_IP_CAMERA_ID));
        if (ipCameraId != null) {
            Intent intent = new Intent(context, IpCameraLoaderActivity.class);
            intent.putExtra("id", ipCameraId);
            return intent;
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle params = new Bundle();
            params.putInt("tab", R.id.action_video);
            intent.putExtra("params", params);
            return intent;
        }
    }

    /**
     * Example: with selected object 5, contractId 5 and other managers left, the selection moves
     * to the first id in the agreements order. With selected object 3, the selection stays 3.
     */
    public static Intent buildContractIsStopped(Context context, int contractId) {
        // Captured before the removals so the later steps know whether the user was viewing the
        // removed contract.
        boolean isSelectedAgreementStopped = Settings.INSTANCE.getSelectedObjectId() == contractId;
        ObjectManager.removeObject(contractId);
        AgreementsService.removeAgreement(contractId);
        if (isSelectedAgreementStopped) {
            // Reset to -1 first so that, when no managers remain, the id stays -1 and
            // ObjectsIsEmptyActivity is chosen below.
            Settings.INSTANCE.setSelectedObjectId(-1);
        }
        if (isSelectedAgreementStopped
                && ObjectManager.getAllManagers().size() > 0) {
            Settings.INSTANCE.setSelectedObjectId(Settings.INSTANCE.getAgreementsOrder().get(0));
            // The selected panel changes only when ObjectManager.getInstance() returns a manager.
            if (ObjectManager.getInstance() != null) {
                Settings.INSTANCE.setSelectedPanelId(ObjectManager.getInstance().getAnyPanel().getId());
            }
        }
        Settings.INSTANCE.save();
        Class<?> cls = Settings.INSTANCE.getSelectedObjectId() == -1 ?
                ObjectsIsEmptyActivity.class : ObjectsActivity.class;
        Intent intent = new Intent(context, cls);
        intent.putExtra("notificationMessage",
                context.getString(R.string.contract_is_terminated));
        return intent;
    }

    /**
     * Opens the sub-users screen under the "more" tab and passes the user id from "id" as
     * "subUser" when it parses.
     */
    public static Intent buildNewAccessRequest(Context context, Map<String, String> ntfParams) {
        Integer userId = GulfStreamUtils.parseInt(ntfParams.get(KEY_ID));
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle params = new Bundle();
        params.putInt("tab", R.id.action_more);
        params.putInt("screen", R.id.btn_sub_users);
        if (userId != null) {
            params.putInt("subUser", userId);
        }
        intent.putExtra("params", params);
        return intent;
    }

    public static Intent buildAccessResult(Context context) {
        Intent intent = new Intent(context, ObjectsActivity.class);
        intent.putExtra("showProgress", true);
        // NEW_TASK with CLEAR_TASK discards the existing task, so ObjectsActivity starts as the
        // root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent buildNewFinancialNotification(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle params = new Bundle();
        params.putBoolean("requestFinancialInfo", true);
        intent.putExtra("params", params);
        return intent;
    }

    /**
     * Needs both a parsed "ticketId" and a manager for managerId; otherwise the default intent is
     * returned.
     */
    public static Intent buildNewTicketOrReply(Context context, int managerId, String msg, Map<String, String> ntfParams) {
        Integer ticketId = GulfStreamUtils.parseInt(ntfParams.get(KEY_TICKET_ID));
        ObjectManager manager = ObjectManager.getInstance(managerId);
        if (ticketId != null && manager != null) {
            if (ChatReportActivity.Companion.isActive(ticketId)) {
                // When that ticket's chat is already active, this returns a bare action Intent
                // with no target component instead of an activity Intent, so the caller has to
                // tell the two apart.
                return new Intent("com.dordatec.gulfstream.ACTION_REFRESH_REPLIES");
            } else {
                Intent intent =  new Intent(context, ChatReportActivity.class);
                intent.putExtra("reportId", ticketId);
                return intent;
            }
        }
        return buildDefault(context);
    }

    public static Intent buildSuspensions(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle params = new Bundle();
        params.putInt("tab", R.id.action_more);
        params.putInt("screen", R.id.btn_contract_stop);
        intent.putExtra("params", params);
        return intent;
    }

    /**
     * Opens the promo screen under the "more" tab; "campaignId" is passed as "promoId" when it
     * parses.
     */
    public static Intent buildPromoIpCamera(Context context, Map<String, String> ntfParams) {
        Integer promoId = GulfStreamUtils.parseInt(ntfParams.get(KEY_CAMPAIGN_ID));
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle params = new Bundle();
        params.putInt("tab", R.id.action_more);
        params.putInt("screen", R.id.btn_promo);
        if (promoId != null) {
            params.putInt("promoId", promoId);
        }
        intent.putExtra("params", params);
        return intent;
    }

    public static Intent buildDefault(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
