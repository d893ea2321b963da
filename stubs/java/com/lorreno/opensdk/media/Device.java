// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.media;

/**
 * A camera's login and stream settings.
 */
public class Device {
    private int platForm;
    private String devLoginName;
    private String devLoginPassword;
    private String ability;
    private int encryptMode;
    private int streamPort;
    private int rtspPort;
    private int httpPort;
    private int port;
    private boolean encrypt;
    private DeviceInfo.ResponseData.StreamInfo streamInfo;

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public void setDevLoginName(String devLoginName) {
        this.devLoginName = devLoginName;
    }

    public void setDevLoginPassword(String devLoginPassword) {
        this.devLoginPassword = devLoginPassword;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setStreamInfo(DeviceInfo.ResponseData.StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }
}
