/*
 * Handles Firebase Cloud Messaging events for the app. On a new registration token, it sends the
 * token to the server through UsersService and stores it in Settings only if the call succeeds. On
 * a data message, processing is posted onto a shared Handler. processMessage first lets
 * processPushType apply the side effects for each push type, such as badges, balances, history and
 * access-request counters, and return an animation flag. It then picks an Intent by type: an
 * intent with an action becomes a local broadcast, and any other intent is shown as a system
 * notification. updateToken retries registration when Settings holds no token but a user is logged
 * in.
 */
package com.dordatec.gulfstream.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.fragments.MainFragment;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.PushModel;
import com.dordatec.gulfstream.models.PushType;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager;
import com.dordatec.gulfstream.screens.ChatReportActivity;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.IpAlertController;
import com.dordatec.gulfstream.utils.NotifIntentBuilder;
import com.dordatec.gulfstream.utils.NotificationUtils;

import java.util.Map;

public class FirebaseMessagingServiceEx extends FirebaseMessagingService
{
	private static final String KEY_TYPE                 = "type";
	private static final String KEY_AGREEMENT_ID         = "userAgreementId";
	private static final String KEY_TEXT                 = "text";
	private static final String KEY_TITLE                = "title";
	private static final String KEY_TICKET_ID            = "ticketId";

	/**
	 * The panel id may arrive under any of these three keys; parsePanelId tries them in this
	 * order.
	 */
	private static final String KEY_PANEL_ID             = "transmitterId";
	private static final String KEY_PANEL_ID_ALIAS       = "panelId";
	private static final String KEY_PANEL_ID_ALIAS_2     = "pnl";
	private static final String KEY_BALANCE              = "newBalance";

	/**
	 * new Handler() binds to the looper of the thread that first loads this class, and
	 * processMessage runs there.
	 */
	private static final Handler handler                 = new Handler();

	@Override
	public void onNewToken(String token)
	{
		super.onNewToken(token);

		// Only a logged-in user registers the token; with no user, nothing is cleared, sent or
		// stored.
		if (Settings.INSTANCE.getUser() != null)
		{
			// clear the stored token until the new one is accepted by the server
			Settings.INSTANCE.setPushToken(null);
			Settings.INSTANCE.save();
			// ANDROID_ID identifies the device, so the server can pair this device with the token.
			String externalId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

			PushModel pushModel = new PushModel(externalId, token);
			// call() waits for the server reply. On failure the stored token stays null, and that
			// is exactly the condition updateToken checks before retrying.
			if (UsersService.pushToken(pushModel).call().isSuccess())
			{
				Settings.INSTANCE.setPushToken(token);
				Settings.INSTANCE.save();
			}
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		// Messages with an empty data map are ignored, because every branch below reads its values
		// from the data map.
		if (remoteMessage.getData().size() > 0)
		{
			// Work is deferred to the handler's thread; the lambda captures remoteMessage for
			// later use.
			handler.post(() -> processMessage(remoteMessage));
		}
	}

	private void processMessage(RemoteMessage remoteMessage)
	{
		if (Settings.INSTANCE.getLockAfterReopen())
		{ // set app in locked state if LockAfterReopen setting is active
			Settings.INSTANCE.setLockApp(true);
			Settings.INSTANCE.save();
		}
		Integer contractId;
		Intent  intent;

		// type
		PushType type = PushType.parse(remoteMessage.getData().get(KEY_TYPE));

		// actions for push types
		int needAnimation = processPushType(type, remoteMessage.getData());

		// agreementId
		contractId = GulfStreamUtils.parseInt(remoteMessage.getData().get(KEY_AGREEMENT_ID));
		// The panel id is read here in the same way processPushType reads it for the history
		// entry.
		Integer panelId = parsePanelId(remoteMessage.getData());

		String title = remoteMessage.getData().get(KEY_TITLE);

		// By this point processPushType has already reset the ticket badge, so this type produces
		// no intent or notification.
		if (type == PushType.REPLIES_HAVE_BEEN_READ)
		{
			return;
		}

		// This intent carries an action, so it is broadcast locally below and never shown as a
		// notification.
		if (type == PushType.SILENT_UPDATE)
		{
			intent = new Intent("com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS");
		}
		else if (type == PushType.VIDEO)
		{
			intent = NotifIntentBuilder.buildVideo(this, remoteMessage.getData());
		}
		else if (type == PushType.IP_VIDEO)
		{
			intent = NotifIntentBuilder.buildIpVideo(this, remoteMessage.getData());
		}
		else if (type == PushType.IP_LIVE)
		{
			intent = NotifIntentBuilder.buildIpLive(this, remoteMessage.getData());
		}
		else if (type == PushType.ACCESS_RESULT)
		{ // access result
			intent = NotifIntentBuilder.buildAccessResult(this);
		}
		else if (type == PushType.CONTRACT_IS_STOPPED && isValidAgreementId(contractId))
		{ // contract stopped
			intent = NotifIntentBuilder.buildContractIsStopped(this, contractId);
		}
		else if (type == PushType.NEW_ACCESS_REQUEST)
		{
			intent = NotifIntentBuilder.buildNewAccessRequest(this, remoteMessage.getData());
		}
		else if (type == PushType.NEW_FINANCIAL_NOTIFICATION)
		{ // financial notifications
			intent = NotifIntentBuilder.buildNewFinancialNotification(this);
		}
		else if ((type == PushType.NEW_TICKET || type == PushType.NEW_TICKET_REPLY) && isValidAgreementId(contractId))
		{
			intent = NotifIntentBuilder.buildNewTicketOrReply(this, contractId, title, remoteMessage.getData());
		}
		else if (type == PushType.SUSPENSION)
		{
			intent = NotifIntentBuilder.buildSuspensions(this);
		}
		else if (type == PushType.PROMO_IP_CAMERA)
		{
			intent = NotifIntentBuilder.buildPromoIpCamera(this, remoteMessage.getData());
		}
		else
		{
			intent = NotifIntentBuilder.buildDefault(this);
		}

		// objectId is attached only for contracts listed in the stored agreements order.
		if (contractId != null && Settings.INSTANCE.getAgreementsOrder().contains(contractId))
		{
			intent.putExtra("objectId", contractId);
		}
		if (panelId != null)
		{
			// The cast selects putExtra(String, int). Passing the Integer would bind to the
			// Serializable overload, and getIntExtra could not read that back.
			intent.putExtra("panelId", (int) panelId);
		}

		// The builders' output decides the route: an intent with an action is treated as an in-app
		// event, and one without an action is treated as an activity launch.
		if (!TextUtils.isEmpty(intent.getAction()))
		{
			LocalBroadcastManager.getInstance(this)
						    .sendBroadcast(intent);
		}
		else
		{
			// NEW_TASK is needed to start an activity from a service context; CLEAR_TASK replaces
			// whatever task is already open.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			String textHtml = remoteMessage.getData()
								 .get(KEY_TEXT);
			if (textHtml == null)
			{
				// Missing text becomes an empty notification body rather than passing null to
				// fromHtml.
				textHtml = "";
			}
			Spanned formattedText = HtmlCompat.fromHtml(textHtml, HtmlCompat.FROM_HTML_MODE_COMPACT);

			// Intent does not override hashCode, so each message gets an identity-based id, and
			// notifications usually stack rather than replace each other.
			NotificationUtils.sendNotification(this,
									     title,
									     formattedText,
									     intent,
									     needAnimation,
									     intent.hashCode());
		}
	}

	/**
	 * Applies the side effects of each push type and returns 1 to request animation only for an
	 * access request to a known object or a negative new balance, otherwise 0.
	 */
	private int processPushType(PushType type, Map<String, String> data)
	{
		int result = 0;
		if (type == PushType.CONTRACT_IS_STOPPED)
		{
			// A stopped contract sends a global broadcast and skips every later step, including
			// the history entry.
			sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"));

			return 0;
		}

		// Every other type clears the lightweight-update timestamp and asks screens to refresh the
		// quick status.
		MainFragment.Companion.setLastLightweightUpdate(0L);
		LocalBroadcastManager.getInstance(this)
					   .sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS"));

		if (type == PushType.PROMO_IP_CAMERA)
		{
			Settings.INSTANCE.setShouldShowIpFullBanner(true);
			Settings.INSTANCE.save();

			return 0;
		}

		Integer ticketId = GulfStreamUtils.parseInt(data.get(KEY_TICKET_ID));
		Integer agreementId = GulfStreamUtils.parseInt(data.get(KEY_AGREEMENT_ID));

		// A chat push for a ticket whose chat screen is open is not added to the history.
		boolean isSentFromLiveChat = type.isChatType() && ticketId != null && ChatReportActivity.Companion.isActive(ticketId);
		if (!TextUtils.isEmpty(data.get(KEY_TEXT)) && !isSentFromLiveChat)
		{
			Integer panelId = parsePanelId(data);
			// The fallback also changes agreementId for the later steps. For example, an id of 0
			// with selected object 17 logs under 17, and the access-request and badge checks then
			// use 17.
			if (agreementId == null || agreementId <= 0)
			{
				agreementId = Settings.INSTANCE.getSelectedObjectId(); // push has no valid contract id - use last selected object as contract
			}
			// The fallback may return -1 when nothing is selected; this check then skips the
			// history entry.
			if (agreementId > 0)
			{
				NotifHistoryManager.INSTANCE.addNewItem(agreementId,
												    panelId != null ? panelId : -1,
												    data.get(KEY_TITLE),
												    data.get(KEY_TEXT));
			}
		}

		// The counter is incremented only for an object that already has a manager.
		if (type == PushType.NEW_ACCESS_REQUEST && agreementId != null && agreementId != -1 && ObjectManager.getAllManagers()
																				    .containsKey(agreementId))
		{
			ObjectManager.getInstance(agreementId).incAccessRequestsForMeCount();
			ObjectManager.save();
			LocalBroadcastManager.getInstance(this)
						    .sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));

			return 1;
		}

		if (type == PushType.IP_VIDEO)
		{
			IpAlertController.INSTANCE.restartMonitoring();

			return 0;
		}

		// Both raw keys must be present. For example, newBalance "-12.5" for a known object stores
		// -12.5 and returns 1.
		if (type == PushType.NEW_BALANCE && data.containsKey(KEY_BALANCE) && data.containsKey(KEY_AGREEMENT_ID))
		{
			Float newBalance = GulfStreamUtils.parseFloat(data.get(KEY_BALANCE));
			if (agreementId != null && newBalance != null && agreementId != -1 && ObjectManager.getAllManagers()
																			.containsKey(agreementId))
			{
				ObjectManager manager = ObjectManager.getInstance(agreementId);
				if (manager == null)
				{
					return 0;
				}

				manager.setBalance(newBalance);
				ObjectManager.save();
				LocalBroadcastManager.getInstance(this)
							    .sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));

				result = newBalance < 0 ? 1 : 0;
			}
		}

		// The per-ticket badge count is stored in Settings; for example, a count of 2 becomes 3,
		// and screens get the ticket id to refresh.
		if (type == PushType.NEW_TICKET_REPLY && data.containsKey(KEY_TICKET_ID))
		{
			if (ticketId == null)
			{
				return 0;
			}

			int value = Settings.INSTANCE.getBadgeCounts()
							 .get(ticketId, 0);
			Settings.INSTANCE.getBadgeCounts()
					 .put(ticketId, ++value);
			Settings.INSTANCE.save();

			if (agreementId != null && agreementId != -1 && ObjectManager.getAllManagers()
																    .containsKey(agreementId))
			{
				ObjectManager.getInstance(agreementId).incReportsBadgeCount();
				ObjectManager.save();
			}

			LocalBroadcastManager.getInstance(this)
						    .sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE").putExtra("ticket",
																				    ticketId));
		}

		// Marking a ticket read sets its count to 0, while the object's report badge drops by one.
		if (type == PushType.REPLIES_HAVE_BEEN_READ && data.containsKey(KEY_TICKET_ID))
		{
			if (ticketId == null)
			{
				return 0;
			}

			Settings.INSTANCE.getBadgeCounts()
					 .put(ticketId, 0);
			Settings.INSTANCE.save();

			if (agreementId != null && agreementId != -1 && ObjectManager.getAllManagers().containsKey(agreementId))
			{
				ObjectManager.getInstance(agreementId).decReportsBadgeCount();
				ObjectManager.save();
			}

			LocalBroadcastManager.getInstance(this)
						    .sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE").putExtra("ticket",
																				    ticketId));
		}
		return result;
	}

	/**
	 * Returns the first key that parses as an integer, or null if none does.
	 */
	private Integer parsePanelId(Map<String, String> data)
	{
		Integer panelId = GulfStreamUtils.parseInt(data.get(KEY_PANEL_ID));
		if (panelId == null)
		{
			panelId = GulfStreamUtils.parseInt(data.get(KEY_PANEL_ID_ALIAS));
		}

		if (panelId == null)
		{
			panelId = GulfStreamUtils.parseInt(data.get(KEY_PANEL_ID_ALIAS_2));
		}

		return panelId;
	}

	/**
	 * Asynchronous retry path. The token is fetched from Firebase, sent to the server, and stored
	 * only in the success callback, so a failed attempt leaves it null for the next call.
	 */
	public static void updateToken(Context context)
	{
		if (Settings.INSTANCE.getPushToken() == null && Settings.INSTANCE.getUser() != null)
		{
			// token was not sent to server or some error happened.
			// Get the token and try to send it again.
			FirebaseInstanceId firebase = FirebaseInstanceId.getInstance();
			firebase.getInstanceId()
				  .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>()
				  {
					  @Override
					  public void onSuccess(InstanceIdResult instanceIdResult)
					  {
						  final String token      = instanceIdResult.getToken();
						  String       externalId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

						  UsersService.pushToken(new PushModel(externalId, token)).call(new SimpleCallListener()
						  {
							  @Override
							  protected void onSuccess(ApiResult result)
							  {
								  super.onSuccess(result);
								  Settings.INSTANCE.setPushToken(token);
								  Settings.INSTANCE.save();
							  }
						  });
					  }
				  });
		}
	}

	/**
	 * Requires a positive id and a selected object, meaning getSelectedObjectId is not -1.
	 */
	private static boolean isValidAgreementId(Integer contractId)
	{
		return contractId != null && contractId > 0 && Settings.INSTANCE.getSelectedObjectId() != -1;
	}
}
