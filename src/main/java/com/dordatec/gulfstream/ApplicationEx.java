/*
 * Sets up process-wide state when the app starts. It keeps the application context in static
 * fields, initializes HttpHelper and ConfigManager, records the first launch time, and sets the
 * SDK host with an empty token. The LANGUAGES locale is applied in attachBaseContext, onCreate and
 * onConfigurationChanged, so the language holds after system configuration changes. The static
 * pair startSpend and flashSpendTime adds the time between the two calls to the spend total in
 * Settings.
 */
package com.dordatec.gulfstream;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.briletec.utils.Utils;
import com.gallarix.server.http.HttpHelper;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.dordatec.gulfstream.models.ConfigManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.utils.VorsicherType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationEx extends MultiDexApplication {

    /**
     * Two days in milliseconds: 24*60*60*1000 is 86,400,000, and times 2 gives 172,800,000, which
     * still fits in an int.
     */
    public static final int CACHE_PERIOD = 24 * 60 * 60 * 1000 * 2;
    public static final boolean EXPORT_LOG_MODE = false;

    private static Context context;
    /**
     * Mutable list seeded with the single language from VorsicherType, passed to setLocale by all
     * three locale hooks.
     */
    public static final List<String> LANGUAGES = new ArrayList<>(Collections.singletonList(VorsicherType.get().getLanguage()));
    /**
     * Zero means no measurement is running, and flashSpendTime adds nothing while it is zero.
     */
    private static long startSpendTime = 0;
    private static boolean hasDahuaAccessToken = false;

    public static Context getContext() {
        return context;
    }

    public static boolean hasDahuaAccessToken() {
        return hasDahuaAccessToken;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.context = this;
        HttpHelper.init(this);
        ConfigManager.init(this);
        com.gallarix.utils.Utils.setLocale(this, LANGUAGES);
        // Zero marks the first launch, so the current time is stored and saved only then; later
        // starts keep the first value.
        if (Settings.INSTANCE.getFirstStartTime() == 0) {
            Settings.INSTANCE.setFirstStartTime(System.currentTimeMillis());
            Settings.INSTANCE.save();
        }
        setIpAccessToken("");
    }

    @Override
    protected void attachBaseContext(Context base) {
        base = com.gallarix.utils.Utils.setLocale(base, LANGUAGES);
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        com.gallarix.utils.Utils.setLocale(this, LANGUAGES);
    }

    public static void flashSpendTime() {
        Settings settings = Settings.INSTANCE;
        if (startSpendTime > 0) {
            // Adds the elapsed time, e.g. start 1000 and now 4000 adds 3000, but does not save
            // Settings. Resetting to 0 afterwards makes a second call without startSpend add
            // nothing.
            settings.setSpendTime(settings.getSpendTime() + (System.currentTimeMillis() - startSpendTime));
            startSpendTime = 0;
        }
    }

    public static void startSpend() {
        startSpendTime = System.currentTimeMillis();
    }
    public static void setIpAccessToken(String token){
        try {
            // The flag only turns true here, and nothing shown resets it. An empty or null token
            // leaves it as it was, and any Throwable from setHost is printed rather than thrown,
            // so onCreate continues.
            if(!TextUtils.isEmpty(token)){
                hasDahuaAccessToken = true;
            }
            LCOpenSDK_Api.setHost("openapi.easy4ip.com:443",token);
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

}
