/*
 * Lists smart locks and switches them between locked and unlocked, picking the path segment from
 * the lock and unlock constants; a provider registration call sends credentials with no listener.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.devices.lock.SmartLock;
import com.dordatec.gulfstream.models.devices.lock.SmartLockStatus;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class DoorLocksService {

    private static final String lock = "lock";
    private static final String unlock = "unlock";

    public static void getList(int agreementId, OnCallListener listener) {
        getList(agreementId).call(listener);
    }

    /**
     * The agreementId argument is sent as the panelId query parameter; the reply parses into a
     * SmartLock array, with cache setting 9.
     */
    public static Request getList(int agreementId) {
        return new AppRequest("door-locks")
                .setHttpMethod("GET")
                .buildUrlParams("panelId", agreementId)
                .setResultClass(SmartLock[].class)
                .setCache(9);
    }

    /**
     * A null isLocked throws NullPointerException when unboxed; the tag carries the lock id and
     * requested state for the listener, and the timeout is 70000.
     */
    public static void changeState(int id, Boolean isLocked, OnCallListener listener) {
        new AppRequest("door-locks/" + id + "/" + (isLocked ? lock : unlock))
                .setTimeout(70000)
                .setTag(new SmartLockStatus(id, isLocked))
                .call(listener);
    }

    public static void providerDanalockRegister(String login, String password, int panelId) {
        new AppRequest("door-locks/provider/danalock/register")
                .buildParams("login", login, "password", password, "panelId", panelId)
                .call(null);
    }
}
