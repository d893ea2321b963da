/*
 * Static wrappers for the contracts/accessrequests endpoints. Each builds an AppRequest with its
 * path, optional body or query parameters and a result class, then dispatches it to the caller's
 * OnCallListener. Methods that set no HTTP method rely on AppRequest's default. The verify,
 * resend, accept, decline and permission calls concatenate a numeric access request id into the
 * path, so the caller must already hold that id.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.agreements.AddObjectResult;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.requests.AccessRequests;
import com.dordatec.gulfstream.models.requests.SubUserPermissions;
import com.dordatec.gulfstream.models.requests.UserAcceptResult;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

@SuppressWarnings("unused")
public class AccessRequestsService {

    public static void addObject(String contractNumber, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/add")
                .buildParams("contractNumber", contractNumber)
                .setResultClass(AddObjectResult.class)
                .call(listener);
    }

    /**
     * The code goes in the body while the id sits in the path, and the reply is parsed as an
     * Agreement.
     */
    public static void verifyObject(int accessRequestId, String code, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/" + accessRequestId + "/verify")
                .buildParams("code", code)
                .setResultClass(Agreement.class)
                .call(listener);
    }

    public static void resend(int accessRequestId, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/" + accessRequestId + "/resend")
                .setResultClass(Agreement.class)
                .call(listener);
    }

    public static void getCreatedByMeRequests(OnCallListener listener) {
        getCreatedByMeRequests().call(listener);
    }
    /**
     * Returns the request unsent, cached with setting 9, so callers can dispatch it themselves or
     * reuse it; the listener overload above simply calls it.
     */
    public static Request getCreatedByMeRequests() {
        return new AppRequest("contracts/accessrequests/sub-user/created-by-me")
                .setHttpMethod("GET")
                .setCache(9)
                .setResultClass(AccessRequests.class);
    }

    /**
     * Because this is a GET, the agreement id travels as the userAgreementId query parameter
     * rather than as a body value.
     */
    public static void getCreatedForMeRequests(int agreementId, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/sub-user/for-me")
                .setHttpMethod("GET")
                .buildUrlParams("userAgreementId", agreementId)
                .setResultClass(AccessRequests.class)
                .call(listener);
    }

    public static void subUserAccept(int accessRequestId, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/sub-user/" + accessRequestId + "/accept")
                .setResultClass(UserAcceptResult.class)
                .call(listener);
    }

    /**
     * Unlike accept, no result class is set.
     */
    public static void subUserDecline(int accessRequestId, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/sub-user/" + accessRequestId + "/decline")
                .call(listener);
    }

    /**
     * Each call gets a fresh Object as its tag, and Object equality is identity, so the tag equals
     * no other call's tag.
     */
    public static void getPermissionGroups(int accessRequestId, OnCallListener listener) {
        new AppRequest("contracts/accessrequests/sub-user/" + accessRequestId + "/possible-permissions")
                .setHttpMethod("GET")
                .setResultClass(SubUserPermissions.class)
                .setTag(new Object())
                .call(listener);
    }

}
