/*
 * Wraps the authorized-person endpoints, which centre on an edit request. newEditRequest creates
 * one and parses the reply as EditRequest. Every task method then puts a requestId in the path to
 * add, update or delete persons, phones and emails, and completeRequest, sendSmsCode and
 * verifyRequest act on that same id. Listing and reordering work on the agreement instead. The
 * upper methods report through an OnCallListener, while the detail methods call call() with no
 * listener and return its ApiResult directly.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.authpersons.AuthPerson;
import com.dordatec.gulfstream.models.authpersons.AuthPersonUpdater;
import com.dordatec.gulfstream.models.authpersons.AuthPersons;
import com.dordatec.gulfstream.models.authpersons.EditRequest;
import com.dordatec.gulfstream.models.authpersons.Email;
import com.dordatec.gulfstream.models.authpersons.EmailUpdater;
import com.dordatec.gulfstream.models.authpersons.Phone;
import com.dordatec.gulfstream.models.authpersons.PhoneUpdater;
import com.dordatec.gulfstream.models.authpersons.PositionModel;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class AuthPersonsService {

    /**
     * The agreement id goes out as the userAgreementId query parameter of a GET.
     */
    public static void getItems(int agreementId, OnCallListener listener) {
        new AppRequest("authorized-person")
                .setHttpMethod("GET")
                .buildUrlParams("userAgreementId", agreementId)
                .setResultClass(AuthPersons.class)
                .call(listener);
    }

    /**
     * The agreement id is written into the path's query string by hand, and no HTTP method is set,
     * so AppRequest's default applies.
     */
    public static void newEditRequest(int agreementId, Object tag, OnCallListener listener) {
        new AppRequest("authorized-person/edit-request?userAgreementId=" + agreementId)
                .setResultClass(EditRequest.class)
                .setTag(tag)
                .call(listener);
    }

    public static void addPerson(int requestId, AuthPerson person, Object tag, OnCallListener listener) {
        new AppRequest("authorized-person/edit-request/" + requestId + "/add-person-task")
                .setParams(person)
                .setTag(tag)
                .call(listener);
    }

    /**
     * The person id alone forms the request body, not a named field.
     */
    public static void deletePerson(int requestId, int personId, Object tag, OnCallListener listener) {
        new AppRequest("authorized-person/edit-request/" + requestId + "/delete-person-task")
                .setParams(personId)
                .setTag(tag)
                .call(listener);
    }

    /**
     * The completion response is parsed as a Phone.
     */
    public static void completeRequest(int requestId, Object tag, OnCallListener listener) {
        new AppRequest("authorized-person/edit-request/" + requestId + "/complete")
                .setTag(tag)
                .setResultClass(Phone.class)
                .call(listener);
    }

    /**
     * The code is sent as the single body field "code", and no result class is set.
     */
    public static void verifyRequest(int requestId, String code, OnCallListener listener) {
        new AppRequest("authorized-person/edit-request/" + requestId + "/verify")
                .buildParams("code", code)
                .call(listener);
    }

    /**
     * A PUT whose body holds the whole positions list under "positions", with the agreement id in
     * the path's query string.
     */
    public static void changeOrder(int agreementId, ArrayList<PositionModel> positionModels, Object tag, OnCallListener listener) {
        new AppRequest("authorized-person?userAgreementId=" + agreementId)
                .setHttpMethod("PUT")
                .buildParams("positions", positionModels)
                .setTag(tag)
                .call(listener);
    }

    public static void sendSmsCode(int requestId, OnCallListener listener) {
        new AppRequest("authorized-person/edit-request/" + requestId + "/send-sms-code").call(listener);
    }

    //--------------------------------------------------------
    // Person's detail actions
    //--------------------------------------------------------

    public static ApiResult addPhone(int requestId, Phone phone) {
        // Each detail method returns the ApiResult from call() instead of notifying a listener, so
        // the caller must inspect that result itself.
        return new AppRequest("authorized-person/edit-request/" + requestId + "/add-phone-task")
                .setParams(phone)
                .call();
    }

    public static ApiResult updatePhone(int requestId, PhoneUpdater phoneUpdater) {
        return new AppRequest("authorized-person/edit-request/" + requestId + "/update-phone-task")
                .setParams(phoneUpdater)
                .call();
    }

    /**
     * The phone id alone forms the body; deleteEmail does the same for email ids.
     */
    public static ApiResult deletePhone(int requestId, int id) {
        return new AppRequest("authorized-person/edit-request/" + requestId + "/delete-phone-task")
                .setParams(id)
                .call();
    }

    public static ApiResult addEmail(int requestId, Email email) {
        return new AppRequest("authorized-person/edit-request/" + requestId + "/add-mail-task")
                .setParams(email)
                .call();
    }

    public static ApiResult updateEmail(int requestId, EmailUpdater emailUpdater) {
        return new AppRequest("authorized-person/edit-request/" + requestId + "/update-mail-task")
                .setParams(emailUpdater)
                .call();
    }

    public static ApiResult deleteEmail(int requestId, int id) {
        return new AppRequest("authorized-person/edit-request/" + requestId + "/delete-mail-task")
                .setParams(id)
                .call();
    }

    public static ApiResult updatePerson(int requestId, AuthPersonUpdater personUpdater) {
        // The updater object is sent whole as the body of the update-person task.
        return new AppRequest("authorized-person/edit-request/" + requestId + "/update-person-task")
                .setParams(personUpdater)
                .call();
    }

}
