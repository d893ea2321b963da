/*
 * Wraps the agreements endpoints and also edits the locally cached agreements list without a
 * network call. Most methods build an AppRequest with a path, HTTP method, parameters and result
 * class. Some send it to a listener, and others return it unsent for the caller to configure or
 * dispatch. The cache methods find the stored list response through getCacheKey on a request from
 * buildGetAgreementsRequest. They read it as JSON into ApiResult and Agreements, change one
 * agreement in memory and write the whole response back to the same file.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.briletec.utils.CacheManager;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.serializers.JsonSerializer;
import com.gallarix.server.serializers.Serializer;
import com.gallarix.utils.FileUtils;
import com.dordatec.gulfstream.models.ApiResultWriter;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.AgreementEdit;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.notifications.NotifModels;
import com.dordatec.gulfstream.models.notifications.NotifUpdater;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.payments.FinanceSummary;
import com.dordatec.gulfstream.models.payments.PaymentTransactions;
import com.dordatec.gulfstream.models.payments.Payments;
import com.dordatec.gulfstream.models.permissions.EntriesData;
import com.dordatec.gulfstream.models.permissions.PermissionGroups;
import com.dordatec.gulfstream.models.permissions.PermissionGroupsUpdater;
import com.dordatec.gulfstream.models.permissions.PermissionsData;
import com.dordatec.gulfstream.models.user.SubUsersData;
import com.dordatec.gulfstream.screens.objects.Action;
import com.dordatec.gulfstream.serverlegacy.requests.AppImageRequest;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.io.File;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AgreementsService {

	public static void getAgreements(OnCallListener listener) {
		getAgreements(null, listener);
	}

	// The tag rides on the request so the listener can tell this call apart; the one-argument
	// overload passes null.
	public static void getAgreements(Object tag, OnCallListener listener) {
		buildGetAgreementsRequest()
				.setTag(tag)
				.call(listener);
	}

	// The list fetch and both cache-editing methods build their request here, and the editing
	// methods take the cache file from its getCacheKey, so a change here applies to the fetch and
	// the edits alike.
	public static Request buildGetAgreementsRequest() {
		return new AppRequest("agreements")
				.setHttpMethod("GET")
				.setCache(9)
				.setResultClass(Agreements.class);
	}

	// Defaults to patching only the image fields.
	public static void changeCachedAgreement(Agreement agreement) {
		changeCachedAgreement(agreement, Part.IMAGES);
	}

	// Patches one agreement in the cached list, matched by id, copying only the fields named by
	// part. It returns without writing if the agreement is null, the cache file is missing, the
	// file holds no Agreements data, or no cached agreement has that id.
	public static void changeCachedAgreement(Agreement agreement, Part part) {
		String cacheKey = buildGetAgreementsRequest().getCacheKey();
		File cacheFile = CacheManager.INSTANCE.getFile(cacheKey);
		if (agreement != null && cacheFile != null && cacheFile.exists()) {
			ApiResult cacheResult = Serializer.get(JsonSerializer.class).read(FileUtils.readFile(cacheFile), ApiResult.class);
			Agreements cacheAgreements = cacheResult != null ? cacheResult.getData(Agreements.class) : null;
			if (cacheAgreements == null) return;
			Agreement cacheAgreement = Agreements.getItem(cacheAgreements.getAgreements(), agreement.getId());
			if (cacheAgreement != null) {
				if (part == Part.IMAGES) {
					cacheAgreement.setOriginalPhoto(agreement.getOriginalPhoto());
					cacheAgreement.setAvatar(agreement.getAvatar());
					cacheAgreement.setHasDefaultPhoto(agreement.getHasDefaultPhoto());
				} else if (part == Part.STATUSES) {
					// Each active panel in the cached copy takes its status from the panel with
					// the same id in the given agreement. For example, with cached panels 1 and 2
					// and a given agreement holding only panel 2, panel 2 is updated and panel 1
					// keeps its old status. Panels that exist only in the given agreement are not
					// added.
					for (Panel panel : cacheAgreement.getActivePanels()) {
						Panel p = agreement.findPanel(panel.getId());
						if (p != null) {
							panel.setStatus(p.getStatus());
						}
					}
				} else if (part == Part.NAMES) {
					// Copies the short name, then matches panel captions by id the same way as
					// statuses.
					cacheAgreement.setShortName(agreement.getShortName());
					for (Panel panel : cacheAgreement.getActivePanels()) {
						Panel p = agreement.findPanel(panel.getId());
						if (p != null) {
							panel.setCaption(p.getCaption());
						}
					}
				}
				// The file is rewritten only when a matching agreement was found; ApiResultWriter
				// receives both the parsed result and the edited list to build the stored JSON.
				FileUtils.writeFile(cacheFile, Serializer.get(JsonSerializer.class).write(new ApiResultWriter(cacheResult, cacheAgreements)));
			}
		}
	}

	// Removes the agreement with this id from the cached list and rewrites the file. Negative ids
	// return at once, and a missing file, a file without Agreements data or an unknown id leaves
	// the cache untouched.
	public static void removeAgreement(int agId) {
		if (agId < 0) {
			return;
		}
		String cacheKey = buildGetAgreementsRequest().getCacheKey();
		File cacheFile = CacheManager.INSTANCE.getFile(cacheKey);
		if (cacheFile != null && cacheFile.exists()) {
			ApiResult cacheResult = Serializer.get(JsonSerializer.class).read(FileUtils.readFile(cacheFile), ApiResult.class);
			Agreements cacheAgreements = cacheResult != null ? cacheResult.getData(Agreements.class) : null;
			if (cacheAgreements == null) return;
			Agreement cacheAgreement = Agreements.getItem(cacheAgreements.getAgreements(), agId);
			if (cacheAgreement != null) {
				// List.remove(Object) drops the first element equal to the agreement found by id.
				cacheAgreements.getAgreements().remove(cacheAgreement);
				FileUtils.writeFile(cacheFile, Serializer.get(JsonSerializer.class).write(new ApiResultWriter(cacheResult, cacheAgreements)));
			}
		}
	}

	// Selects which group of fields changeCachedAgreement copies into the cache.
	public enum Part {
		IMAGES, STATUSES, NAMES
	}

	// The action's value travels as a query string inside the path, and the agreement id is the
	// tag so the listener knows which agreement the reply concerns.
	public static void deleteAgreement(int id, Action action, OnCallListener listener) {
		new AppRequest("agreements/" + id + "?action=" + action.getValue())
				.setHttpMethod("DELETE")
				.setTag(id)
				.call(listener);
	}

	public static void getAgreement(int id, OnCallListener listener) {
		new AppRequest("agreements/" + id)
				.setHttpMethod("GET")
				.setResultClass(Agreements.class)
				.call(listener);
	}

	// When the edit carries an owner, only the owner object is sent to the owner endpoint;
	// otherwise the whole edit goes to the agreement itself. The agreement argument must not be
	// null.
	public static void setAgreement(int id, AgreementEdit agreement, Object tag, OnCallListener listener) {
		if (agreement.getOwner() != null) {
			// set only owner data
			new AppRequest("agreements/" + id + "/owner")
					.setHttpMethod("PUT")
					.setTag(tag)
					.setParams(agreement.getOwner())
					.call(listener);
		} else {
			new AppRequest("agreements/" + id)
					.setHttpMethod("PUT")
					.setTag(tag)
					.setParams(agreement)
					.call(listener);
		}
	}

	// Returned unsent with no HTTP method or result class set, so AppRequest's defaults apply and
	// the caller dispatches it.
	public static Request callArmedForces(int agreementId, int panelId) {
		return new AppRequest("agreements/" + agreementId + "/call-armed-forces/" + panelId);
	}

	// The finance builders below return unsent GET requests; fee details and debt details both
	// parse into Payments.
	public static Request getFinanceSummary(int agreementId) {
		return new AppRequest("agreements/" + agreementId + "/finance/summary")
				.setHttpMethod("GET")
				.setResultClass(FinanceSummary.class);
	}

	public static Request getFeeDetails(int agreementId) {
		return new AppRequest("agreements/" + agreementId + "/finance/fee-details")
				.setHttpMethod("GET")
				.setResultClass(Payments.class);
	}

	public static Request getDebtDetails(int agreementId) {
		return new AppRequest("agreements/" + agreementId + "/finance/debt-details")
				.setHttpMethod("GET")
				.setResultClass(Payments.class);
	}

	public static Request getTransactions(int agreementId) {
		return new AppRequest("agreements/" + agreementId + "/finance/transactions")
				.setHttpMethod("GET")
				.setResultClass(PaymentTransactions.class);
	}

	// Unlike the builder above, this adds pageNumber and pageSize as query parameters and sends
	// the request at once.
	public static void getTransactions(int agreementId, int pageNumber, int pageSize, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/finance/transactions")
				.setHttpMethod("GET")
				.buildUrlParams(
						"pageNumber", pageNumber,
						"pageSize", pageSize
				)
				.setResultClass(PaymentTransactions.class)
				.call(listener);
	}

	public static void getPermissions(int agreementId, Object tag, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/permissions")
				.setHttpMethod("GET")
				.setResultClass(PermissionsData.class)
				.setTag(tag)
				.call(listener);
	}

	// No HTTP method is set, so the permission entries go out with AppRequest's default method.
	public static void setPermissions(int agreementId, EntriesData entriesData, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/permissions")
				.setParams(entriesData)
				.call(listener);
	}

	public static void getPermissionGroups(int agreementId, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/permissionsgroups")
				.setHttpMethod("GET")
				.setResultClass(PermissionGroups.class)
				.call(listener);
	}

	public static void setPermissionGroups(int agreementId, PermissionGroupsUpdater updater, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/permissionsgroups")
				.setParams(updater)
				.call(listener);
	}

	public static void getSubUsers(int agreementId, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/subusers")
				.setHttpMethod("GET")
				.setResultClass(SubUsersData.class)
				.call(listener);
	}

	// Sends the photo id as a body value and returns the PUT unsent; setOriginalPhoto does the
	// same for the original-photo path.
	public static Request setPhoto(int agreementId, int id) {
		return new AppRequest("agreements/" + agreementId + "/photo")
				.setHttpMethod("PUT")
				.buildParams("id", id);
	}

	public static void setName(int agreementId, String shortName, Object tag, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/name")
				.setHttpMethod("PUT")
				.buildParams("name", shortName)
				.setTag(tag)
				.call(listener);
	}

	public static Request setOriginalPhoto(int agreementId, int id) {
		return new AppRequest("agreements/" + agreementId + "/photo/original")
				.setHttpMethod("PUT")
				.buildParams("id", id);
	}

	public static void deletePhoto(int agreementId, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/photo")
				.setHttpMethod("DELETE")
				.call(listener);
	}

	public static void deleteOriginalPhoto(int agreementId, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/photo/original")
				.setHttpMethod("DELETE")
				.call(listener);
	}

	// Returns an AppImageRequest rather than an AppRequest for the photo path, and leaves dispatch
	// to the caller.
	public static AppImageRequest getAgreementPhoto(int agreementId) {
		return new AppImageRequest("agreements/" + agreementId + "/photo");
	}

	public static void getNotifications(int agreementId, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/notifications")
				.setHttpMethod("GET")
				.setResultClass(NotifModels.class)
				.call(listener);
	}

	public static void updateNotifications(int agreementId, NotifUpdater notifModels, Object tag, OnCallListener listener) {
		new AppRequest("agreements/" + agreementId + "/notifications")
				.setParams(notifModels)
				.setTag(tag)
				.call(listener);
	}
}
