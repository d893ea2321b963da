/*
 * Builds, without sending, a GET request for the devices paired with a transmitter, addressed by
 * its serial number and parsed into BundleCamerasLocks.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.Request;
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

public class PairsService {

    public static Request pairedDevices(int transmitterSerialNumber) {
        return new AppRequest("paired-devices/" + transmitterSerialNumber)
                .setHttpMethod("GET")
                .setResultClass(BundleCamerasLocks.class);
    }
}
