/*
 * Loads reference data from the server with GET requests under "references/", each parsed into its
 * own model class. getPanelEventTypes returns an unsent Request for the caller to run, while the
 * other methods send at once and report through the listener.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.model.Parameters;
import com.dordatec.gulfstream.models.devices.Colors;
import com.dordatec.gulfstream.models.utils.ActivatedItems;
import com.dordatec.gulfstream.models.utils.ImageItems;
import com.dordatec.gulfstream.models.utils.ItemsSet;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Contains methods for performing various references related requests to the server.
 * <p/>
 * In this class following functionality is available:
 * <li>get parameters
 * <li>get panel event types
 * <li>get contactless key colors
 * <li>get operation type categories
 * <li>get peripheral types
 */
public class ReferenceService {

    public static void getParameters(OnCallListener c) {
        AppRequest appRequest = new AppRequest("references/parameters");
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(Parameters.class);
        appRequest.call(c);
    }

    /**
     * Panel event types come from the operation-types-panel endpoint and are parsed into ItemsSet.
     */
    public static Request getPanelEventTypes() {
        AppRequest appRequest = new AppRequest("references/operation-types-panel");
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(ItemsSet.class);
        return appRequest;
    }

    /**
     * Contactless key colors are parsed into Colors.
     */
    public static void getColors(OnCallListener callback) {
        AppRequest appRequest = new AppRequest("references/contactlesskeycolors");
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(Colors.class);

        appRequest.call(callback);
    }

    /**
     * The caller's tag rides on the request, and groups are parsed into ActivatedItems.
     */
    public static void getOperationTypeGroups(Object tag, OnCallListener callback) {
        AppRequest appRequest = new AppRequest("references/operation-type-groups");
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(ActivatedItems.class);
        appRequest.setTag(tag);

        appRequest.call(callback);
    }

    /**
     * Peripheral types are parsed into ImageItems, a different class from the other lists.
     */
    public static void getPeripheralTypes(OnCallListener callback) {
        AppRequest appRequest = new AppRequest("references/peripheral-types");
        appRequest.setHttpMethod("GET");
        appRequest.setResultClass(ImageItems.class);

        appRequest.call(callback);
    }

}
