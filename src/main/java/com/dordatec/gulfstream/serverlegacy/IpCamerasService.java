/*
 * Builds the server calls for a transmitter's IP cameras under "transmitters/{id}/ip-cameras".
 * Listing and renaming return an unsent Request for the caller to run, while starting, keeping and
 * stopping a live session are sent immediately. keepSession and stopSession take a session id in
 * addition to the transmitter and camera ids.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.videos.IpCameras;
import com.dordatec.gulfstream.models.videos.LiveSession;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class IpCamerasService {

    /**
     * The cached flag travels as a URL parameter, and the list is parsed into IpCameras.
     */
    public static Request getIpCameras(int transmitterId, boolean cached) {
        return new AppRequest("transmitters/" + transmitterId + "/ip-cameras/query")
                .buildUrlParams("cached", cached)
                .setCache(9)
                .setResultClass(IpCameras.class);
    }

    /**
     * The reply is parsed into LiveSession.
     */
    public static void startVideoSession(int transmitterId, int ipCameraId, OnCallListener c) {
        new AppRequest("transmitters/" + transmitterId + "/ip-cameras/" + ipCameraId + "/start-video-session")
                .setResultClass(LiveSession.class).call(c);
    }

    public static void keepSession(int transmitterId, int ipCameraId, int sessionId, OnCallListener c) {
        new AppRequest("transmitters/" + transmitterId + "/ip-cameras/" + ipCameraId + "/keep-session/" + sessionId).call(c);
    }

    public static void stopSession(int transmitterId, int ipCameraId, int sessionId, OnCallListener c) {
        new AppRequest("transmitters/" + transmitterId + "/ip-cameras/" + ipCameraId + "/sessions/" + sessionId + "/stop").call(c);
    }

    /**
     * The new name goes into the PUT body as newName.
     */
    public static Request rename(int transmitterId, int ipCameraId, String name) {
        return new AppRequest("transmitters/" + transmitterId + "/ip-cameras/" + ipCameraId + "/rename")
                .setHttpMethod("PUT")
                .buildParams("newName", name);
    }
}
