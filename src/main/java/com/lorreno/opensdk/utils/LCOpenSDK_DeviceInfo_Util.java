/*
 * Static helpers that build Device objects from SDK data. PlayTokenToObject decrypts a play token
 * with a random value and key through LCOpenSDK_Utils, parses the JSON result, and copies login,
 * encryption and stream fields onto a new Device. It returns null when streamInfo is missing or
 * any step fails. getDeviceStatus sends a DeviceInfo request for the token and device id and
 * copies the reply fields onto a Device. That method always returns a Device and reports failures
 * only through the static mErrorCode field.
 */
package com.lorreno.opensdk.utils;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.DeviceInfo;

import org.json.JSONObject;

public class LCOpenSDK_DeviceInfo_Util {


    /**
     * Timeout passed to LCOpenSDK_Api.request: 60000 ms, one minute.
     */
    private static final int DMS_TIMEOUT = 60000;
    private static final String TAG = "Lcopen_DeviceInfo_Util";
    /**
     * Outcome of the latest getDeviceStatus call. It holds "0" on success, otherwise the API
     * return code, the HTTP code, or "-1000" on an exception.
     */
    static String mErrorCode;


    public static Device PlayTokenToObject(String playToken, String random, String key) {
        Device device = new Device();
        // The output buffer holds up to 500000 bytes. len carries that capacity into the decrypt
        // call, and its value afterwards limits the UTF-8 decoding below. Input lengths are passed
        // as String character counts.
        byte[] bytes = new byte[500000];
        int[] len = {500000};
        LCOpenSDK_Utils.decryptPlayToken(playToken, playToken.length(), random, random.length(), key, key.length(), bytes, len);
        try {
            String res = new String(bytes, 0, len[0], "utf-8");
            // The decrypted body holds login credentials and stream tokens, so only its size is logged
            Logger.d(TAG, "res length = " + res.length());
            JSONObject body = new JSONObject(res);
            // A body without streamInfo returns null before any Device field is set.
            if (!body.has("streamInfo")) {
                return null;
            }
            JSONObject streamInfoBody = body.getJSONObject("streamInfo");
            device.setPlatForm(body.getInt("platForm"));
            device.setDevLoginName(body.getString("devLoginName"));
            device.setDevLoginPassword(body.getString("devLoginPassword"));
            device.setAbility(body.getString("ability"));
            device.setEncryptMode(body.getInt("encryptMode"));
            if (body.has("streamPort")) {
                // streamPort is optional and arrives as a string. A non-numeric value throws, so
                // the catch makes the whole call return null.
                device.setStreamPort(Integer.parseInt(body.getString("streamPort")));
            }
            DeviceInfo.ResponseData.StreamInfo streamInfo = new DeviceInfo.ResponseData.StreamInfo();
            // assistStream is always set to "true"; it is not read from the body.
            streamInfo.assistStream = "true";
            streamInfo.videoLimit = streamInfoBody.getInt("videoLimit");
            streamInfo.deviceType = streamInfoBody.getString("deviceType");
            streamInfo.skipAuth = streamInfoBody.getString("skipAuth");
            streamInfo.rtspToken = streamInfoBody.getString("rtspToken");
            streamInfo.timeLimit = streamInfoBody.getBoolean("timeLimit");
            streamInfo.requestType = streamInfoBody.getString("requestType");
            streamInfo.encrypt = streamInfoBody.getString("encrypt");
            streamInfo.type = streamInfoBody.getString("type");
            streamInfo.endTime = streamInfoBody.getString("endTime");
            streamInfo.owner = streamInfoBody.getString("owner");
            streamInfo.duration = streamInfoBody.getString("duration");
            streamInfo.windowNum = streamInfoBody.getString("windowNum");
            streamInfo.recordId = streamInfoBody.getString("recordId");
            streamInfo.startTime = streamInfoBody.getString("startTime");
            streamInfo.ownerType = streamInfoBody.getString("ownerType");
            // channelId is read as a number and stored as text, e.g. 3 becomes "3".
            streamInfo.channelId = String.valueOf(streamInfoBody.getInt("channelId"));
            streamInfo.streamId = streamInfoBody.getString("streamId");
            streamInfo.streamEntryAddr = streamInfoBody.getString("streamEntryAddr");
            streamInfo.project = streamInfoBody.getString("project");
            device.setStreamInfo(streamInfo);
        } catch (Exception e) {
            // A missing required key, a wrong JSON type or a failed decode ends here, returning
            // null rather than a partly filled Device.
            e.printStackTrace();
            return null;
        }
        return device;
    }


    public static Device getDeviceStatus(String token, String deviceid) {
        // Reset first so that mErrorCode reflects this call and not an earlier one.
        mErrorCode = "0";
        Device devInstance = new Device();
        DeviceInfo req = new DeviceInfo();
        req.data.token = token;
        req.data.deviceId = deviceid;
        try {
            DeviceInfo.Response rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(req, DMS_TIMEOUT);
            // Success needs HTTP 200 and then API return code "0". Each failed level stores its
            // own code in mErrorCode and leaves the Device with default fields.
            if (rsp.getCode() == 200) {
                if (rsp.getApiRetCode().equals("0")) {
                    if (rsp.data != null) {
                        // The encrypt flag is set only when the ability string contains HSEncrypt.
                        if (rsp.data.ability.contains("HSEncrypt")) {
                            devInstance.setEncrypt(true);
                        }
                    }
                    devInstance.setEncryptMode(rsp.data.encryptMode);
                    devInstance.setPlatForm(rsp.data.platForm);
                    devInstance.setDevLoginName(rsp.data.devLoginName);
                    devInstance.setDevLoginPassword(rsp.data.devLoginPassword);
                    devInstance.setRtspPort(rsp.data.rtspPort);
                    devInstance.setHttpPort(rsp.data.httpPort);
                    devInstance.setPort(rsp.data.port);
                    devInstance.setAbility(rsp.data.ability);
                    Logger.d(TAG, "(DeviceEncrypt)Request True, Encrypt ："
                            + devInstance.isEncrypt() + ", Mode : " + rsp.data.encryptMode);
                } else {
                    mErrorCode = rsp.getApiRetCode();
                    Logger.w(TAG, "(DeviceEncrypt)Business Code : " + rsp.getApiRetCode() + ", "
                            + "Msg ：" + rsp.getApiRetMsg() + ", ！NO_Encrypt！");
                }
            } else {
                mErrorCode = rsp.getCode() + "";
                Logger.e(TAG, "(DeviceEncrypt)HTTP Code : " + rsp.getCode() + ", Msg ："
                        + rsp.getDesc() + ", ！NO_Encrypt！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // "-1000" marks any exception, including request and cast failures, and keeps it apart
            // from HTTP and API codes.
            mErrorCode = "-1000";
            Logger.e(TAG, " mErrorCode : -1000  getDeviceStatus  Exception  : " + e.toString());

        }
        return devInstance;
    }

}
