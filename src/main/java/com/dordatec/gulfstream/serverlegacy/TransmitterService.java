/*
 * Static wrappers that turn transmitter operations into server requests: most build a path under
 * transmitters/ from the given ids, set the HTTP method, parameters, result class and optional
 * tag, and either send it at once to the listener or return the unsent Request to the caller.
 * Reads such as info, quick status, contactless keys, smart plugs and scenarios use GET, while the
 * /call/ endpoints ask the panel to act and several map the reply to an Operation. Two methods
 * never contact the server and answer from a local ActionRequest instead. No state is kept between
 * calls.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.ActionRequest;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.QuickStatus;
import com.dordatec.gulfstream.models.devices.ContactlessKeys;
import com.dordatec.gulfstream.models.devices.KeyUpdater;
import com.dordatec.gulfstream.models.devices.Scenarios;
import com.dordatec.gulfstream.models.devices.ScenariosUpdater;
import com.dordatec.gulfstream.models.devices.SmartPlugsWrapper;
import com.dordatec.gulfstream.models.devices.air.AirHistoryMap;
import com.dordatec.gulfstream.models.devices.air.AirQualitySensors;
import com.dordatec.gulfstream.models.panel.ArmStatus;
import com.dordatec.gulfstream.models.panel.ArmStatusesModel;
import com.dordatec.gulfstream.models.panel.Operation;
import com.dordatec.gulfstream.models.panel.PanelInfo;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;
import com.dordatec.gulfstream.utils.DateUtils;

import java.util.Calendar;

public class TransmitterService {

	public static void getInfo(int transmitterId, boolean cached, Object tag, OnCallListener listener) {
		// -1 means no real transmitter: answer locally with an empty panel info
		if (transmitterId == -1) {
			new ActionRequest(() -> ApiResult.fromObject(new PanelInfo())).setTag(tag).call(listener);
		} else {
			// cached goes on the query string through buildUrlParams, unlike the body params that
			// buildParams sets in the /call/ methods.
			new AppRequest("transmitters/" + transmitterId + "/info", true).setHttpMethod("GET").buildUrlParams("cached", cached)
					.setResultClass(PanelInfo.class)
					.setTag(tag)
					.call(listener);
		}
	}

	/**
	 * Convenience overload that sends a null tag.
	 */
	public static void getQuickStatus(int transmitterId, OnCallListener listener) {
		getQuickStatus(transmitterId, null, listener);
	}

	public static void getQuickStatus(int transmitterId, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/quickStatus", true).setHttpMethod("GET")
				.setResultClass(QuickStatus.class)
				.setTag(tag)
				.call(listener);
	}

	/**
	 * Asks the panel for its current status, but the reply is parsed as an Operation, not as
	 * QuickStatus or PanelInfo.
	 */
	public static void callActualStatus(int transmitterId, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/actualStatus", true).setResultClass(Operation.class).call(listener);
	}

	/**
	 * The status is sent as its enum ordinal, so the server sees a number tied to the order of
	 * ArmStatus constants: the third constant goes as 2, and reordering the enum changes what is
	 * sent. The status object itself becomes the tag.
	 */
	public static void changeStatus(int transmitterId, ArmStatus status, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/changeStatus", true)
				.buildParams("status", status.ordinal())
				.setTag(status)
				.setResultClass(Operation.class)
				.call(listener);
	}

	/**
	 * Looks up an operation by its own id, with no transmitter in the path, and sets no result
	 * class, unlike the methods that start operations.
	 */
	public static void getOperationInfo(int operationId, OnCallListener listener) {
		new AppRequest("transmitters/call/" + operationId + "/info", true).setHttpMethod("GET").call(listener);
	}

	public static void getContactlessKeys(int transmitterId, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/contactless-keys", true).setHttpMethod("GET").setResultClass(ContactlessKeys.class).call(listener);
	}

	/**
	 * Addressed by the key's id rather than the transmitter's; the whole KeyUpdater object is the
	 * body through setParams.
	 */
	public static void updateContactlessKey(int keyId, KeyUpdater keyUpdater, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/contactless-keys/" + keyId, true).setHttpMethod("PUT").setParams(keyUpdater).setTag(tag).call(listener);
	}

	/**
	 * Enables or disables one key through a /call/ endpoint; no result class is set.
	 */
	public static void callKeyChangeState(int keyId, boolean enabled, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/contactless-keys/" + keyId + "/call/change-state", true).buildParams("enabled", enabled).setTag(tag).call(listener);
	}

	public static void callTemperature(int transmitterId, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/temperature", true).setResultClass(Operation.class).setTag(tag).call(listener);
	}

	public static void getSmartPlugs(int transmitterId, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/smart-plugs", true).setHttpMethod("GET").setResultClass(SmartPlugsWrapper.class).setTag(tag).call(listener);
	}

	public static void callSmartPlugs(int transmitterId, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/smart-plug-details", true).setResultClass(Operation.class).setTag(tag).call(listener);
	}

	/**
	 * Both ids go as body params named id and status; statusId is passed through without any check
	 * here.
	 */
	public static void callChangeSmartPlugStatus(int transmitterId, int plugId, int statusId, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/change-smart-plug-status", true)
				.buildParams("id", plugId, "status", statusId)
				.setResultClass(Operation.class)
				.setTag(tag)
				.call(listener);
	}

	public static void getPlugsScenarios(int transmitterId, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/smart-plug-scenarios", true).setHttpMethod("GET").setResultClass(Scenarios.class).call(listener);
	}

	public static void callChangeSmartPlugScenario(int transmitterId, ScenariosUpdater scenariosUpdater, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/change-smart-plug-scenarios", true).setParams(scenariosUpdater).setResultClass(Operation.class).setTag(tag).call(listener);
	}

	/**
	 * Sets an explicit timeout of 60000 for the air-quality ask, as getAirHistory does.
	 */
	public static void getAirQualityList(int transmitterId, Object tag, OnCallListener listener) {
		new AppRequest("transmitters/" + transmitterId + "/call/air-quality/ask", true).setTimeout(60000).setResultClass(AirQualitySensors.class).setTag(tag).call(listener);
	}

	/**
	 * Builds but does not send the history request; the caller must run it. from and to are both
	 * formatted with DateUtils.fullDateFormatter, so neither may be null, and period goes through
	 * as given.
	 */
	public static Request getAirHistory(int transmitterId, int sensorId, Calendar from, Calendar to, int period) {
		return new AppRequest("transmitters/" + transmitterId + "/call/air-quality/history", true)
				.setTimeout(60000)
				.buildParams("sensorId", sensorId, "fromDate", DateUtils.fullDateFormatter().format(from.getTime()),
						"toDate", DateUtils.fullDateFormatter().format(to.getTime()), "period", period)
						.setResultClass(AirHistoryMap.class);
	}

	/**
	 * Answers locally with ArmStatusesModel.createDefault(), without contacting the server.
	 */
	public static Request getAvailableArmingStatuses(int transmitterId) {
		return new ActionRequest(() -> ApiResult.fromObject(ArmStatusesModel.createDefault()));
	}
}
