/*
 * Fetches and hides financial notifications for an agreement. get sends the agreement id as a body
 * field to the pop endpoint and parses the reply as DebtModel, while hide puts the id in the path.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.payments.DebtModel;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class FinancialNotificationsService {

	public static void get(int agreementId, OnCallListener listener) {
		get(agreementId, null, listener);
	}

	public static void get(int agreementId, Object tag, OnCallListener listener) {
		new AppRequest("financial-notifications/pop")
				.buildParams("agreementId", agreementId)
				.setResultClass(DebtModel.class)
				.setTag(tag)
				.call(listener);
	}

	public static void hide(int agreementId, OnCallListener listener) {
		new AppRequest("financial-notifications/" + agreementId + "/hide")
				.call(listener);
	}
}
