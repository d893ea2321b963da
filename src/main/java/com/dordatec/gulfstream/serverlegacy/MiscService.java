package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.utils.Items;
import com.dordatec.gulfstream.models.utils.MapInfo;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Contains methods for performing various misc calls to the server.
 * <p/>
 * In this class following functionality is available:
 * <li> get phone codes
 * <li> get animals
 * <li> ping
 */
public class MiscService {

    /** Requests the phone codes */
    public static void getPhoneCodes(OnCallListener callback) {
        // GET request; the result is parsed as MapInfo.
        AppRequest appRequest = new AppRequest("misc/phones/codes");
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(MapInfo.class);
        appRequest.call(callback);
    }

    /**
     * The tag is attached to the request so the listener can tell which call a result belongs to.
     */
    public static void getAnimals(Object tag, OnCallListener callListener) {
        AppRequest appRequest = new AppRequest("misc/animals");
        appRequest.setHttpMethod("GET");
        appRequest.setTag(tag);
        appRequest.setResultClass(Items.class);

        appRequest.call(callListener);
    }

    /**
     * Uses the request defaults, with no method set and no result class.
     */
    public static void ping(OnCallListener callListener) {
        AppRequest appRequest = new AppRequest("misc/ping");
        appRequest.call(callListener);
    }
}
