/*
 * Pairs a device token with a push token; the no-argument constructor leaves both null, and there
 * are no setters.
 */
package com.dordatec.gulfstream.models;

public class PushModel {

    private String deviceToken;
    private String pushToken;

    public PushModel() {
    }

    public PushModel(final String deviceToken, final String pushToken) {
        this.deviceToken = deviceToken;
        this.pushToken = pushToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
