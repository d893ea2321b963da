/*
 * Collects the login and device details that go with a survey. Only create() can build one: it
 * reads the login of the current user from the Settings singleton, fixes the app version as a
 * literal, and adds the device name and the Android release string.
 */
package com.dordatec.gulfstream.models.survey;

import android.os.Build;

import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class SurveyData {

    private String login;
    private String mobileAppVersion;
    private String gadgetType;
    private String gadgetOsVersion;

    private SurveyData(String login, String mobileAppVersion, String gadgetType, String gadgetOsVersion) {
        this.login = login;
        this.mobileAppVersion = mobileAppVersion;
        this.gadgetType = gadgetType;
        this.gadgetOsVersion = gadgetOsVersion;
    }

    public String getLogin() {
        return login;
    }

    public String getMobileAppVersion() {
        return mobileAppVersion;
    }

    public String getGadgetType() {
        return gadgetType;
    }

    public String getGadgetOsVersion() {
        return gadgetOsVersion;
    }

    public static SurveyData create() {
        return new SurveyData(
                Settings.INSTANCE.getUser().getLogin(),
                "2.1.0",
                GulfStreamUtils.getDeviceName(),
                Build.VERSION.RELEASE);
    }
}
