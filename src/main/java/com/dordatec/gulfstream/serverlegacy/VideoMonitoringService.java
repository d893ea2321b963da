/*
 * Builds, without sending, the requests for video-monitoring agreements and camera installation,
 * returning each as a Request so the caller chooses when to run it. They cover reading the options
 * chosen for an agreement, creating an agreement, checking a camera's binding and online state by
 * manufacturer id, committing a request and adding a camera to an existing panel.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel;
import com.dordatec.gulfstream.models.videos.VideoMonitoringVendor;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class VideoMonitoringService {

    /**
     * Expects an array of VideoMonitoringVendor, with the agreement id on the query string.
     */
    public static Request getOptionsByAgreement(int userAgreementId) {
        return new AppRequest("video-monitoring/option-selected")
                .setHttpMethod("GET")
                .buildUrlParams("userAgreementId", userAgreementId)
                .setResultClass(VideoMonitoringVendor[].class);
    }

    /**
     * The reply is mapped to a bare Integer.
     */
    public static Request createNewAgreement(CreateNewAgreementModel createNewAgreementModel) {
        return new AppRequest("video-monitoring/create-new-agreement").setParams(createNewAgreementModel).setResultClass(Integer.class);
    }

    /**
     * Both check builders post the camera's manufacturer id and read the reply as a plain String,
     * whose meaning is left to the caller.
     */
    public static Request checkAlreadyBoundOrNot(String uniqueManufacturersId) {
        return new AppRequest("video-monitoring/installation/dahua/check-already-bound-or-not")
                .buildParams("uniqueManufacturersId", uniqueManufacturersId)
                .setResultClass(String.class);
    }

    public static Request checkOnlineOrNot(String uniqueManufacturersId) {
        return new AppRequest("video-monitoring/installation/dahua/check-online-or-not")
                .buildParams("uniqueManufacturersId", uniqueManufacturersId)
                .setResultClass(String.class);
    }

    /**
     * id goes into the path and the camera id into the body; the reply is an Agreement.
     */
    public static Request commit(int id, String uniqueManufacturersIdOfCamera) {
        return new AppRequest("video-monitoring/requests/" + id + "/commit")
                .buildParams("uniqueManufacturersIdOfCamera", uniqueManufacturersIdOfCamera)
                .setResultClass(Agreement.class);
    }

    /**
     * No result class is set here, unlike the other builders in this class.
     */
    public static Request addNewCameraToExistingPanel(int transmitterId, String uniqueManufacturersIdOfCamera) {
        return new AppRequest("video-monitoring/add-new-camera-to-existing-panel")
                .buildParams("transmitterId", transmitterId, "uniqueManufacturersIdOfCamera", uniqueManufacturersIdOfCamera);
    }
}
