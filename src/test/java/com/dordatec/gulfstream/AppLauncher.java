package com.dordatec.gulfstream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.ProtectedActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part of starting the app under Robolectric: the application comes from the
 * manifest, the launcher activity is started from the launcher intent, and every activity the app
 * starts on its own is started in turn. Each screen shown is saved as a PNG under target/screens.
 */
public final class AppLauncher {

    public static final File SCREENS = new File("target/screens");

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final boolean screenshots;
    private int shots = 0;

    /** A launcher that saves a PNG of each screen it shows (which needs native graphics). */
    public AppLauncher() {
        this(true);
    }

    public AppLauncher(boolean screenshots) {
        this.screenshots = screenshots;
    }

    /** Starts the launcher activity and follows the app until it starts nothing more. */
    public Activity start() throws Exception {
        clearAppData();
        installProviders();
        decodeOnTheMainThread();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(launch);
    }

    /**
     * A first start, as after installing: Robolectric keeps the app's static state (the Settings
     * object, the object manager) from one test to the next, where Android starts a new process.
     */
    private static void clearAppData() throws Exception {
        Field startedScreens = Class.forName("com.dordatec.gulfstream.screens.ActivityEx").getDeclaredField("startedCount");
        startedScreens.setAccessible(true);
        startedScreens.setInt(null, 0);
        Settings settings = Settings.INSTANCE;
        settings.setUserToken(null);
        settings.setUser(null);
        settings.setPinCode(null);
        settings.setBlock(0);
        settings.setTryingCount(0);
        settings.setUseFingerprint(false);
        settings.setPinCodeWaiting(false);
        settings.setSelectedObjectId(-1);
        settings.setSelectedPanelId(-1);
        settings.getAgreementsOrder().clear();
        settings.setHasAccessRequests(false);
        // The last test's objects stop their device work and go, as with a new process. Not through
        // removeAllObjects: its release clears each panel's cache in the background, which puts the
        // object back into the map while this test starts (a HashMap written from two threads).
        for (ObjectManager manager : new ArrayList<>(ObjectManager.getAllManagers().values())) {
            // A slot stays null when the last test's background work removes an object while the values are copied.
            if (manager == null) continue;
            for (com.dordatec.gulfstream.models.panel.Panel panel : manager.getPanels()) {
                panel.getDevices().deactivate();
            }
        }
        ObjectManager.getAllManagers().clear();
        ProtectedActivity2.Companion.setProtect(true);
        ProtectedActivity2.Companion.setWasStop(false);
        settings.setLockApp(false);
        settings.setLockAfterReopen(false);
        com.dordatec.gulfstream.fragments.MainFragment.Companion.setLastLightweightUpdate(0L);
        // The local broadcast manager is a static singleton: a new one drops the receivers of earlier tests' screens.
        Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /**
     * Host part: Robolectric's native graphics look up their JNI classes on the first decode of a
     * file, and abort the JVM ("JniConstants: Class not found") when that first decode runs on a
     * background thread, as the app's image cache does. One decode here, on the main thread, comes first.
     */
    private static void decodeOnTheMainThread() throws Exception {
        File file = File.createTempFile("decode", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.graphics.BitmapFactory.decodeFile(file.getPath());
        file.delete();
    }

    /** Creates the content providers the manifest declares, as Android does when the app's process starts. */
    private static void installProviders() throws Exception {
        // FileProvider keeps each authority's folders in a static cache, which outlives a test's app (and its folders).
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            ContentProvider instance = Class.forName(provider.name).asSubclass(ContentProvider.class)
                    .getDeclaredConstructor().newInstance();
            instance.attachInfo(RuntimeEnvironment.getApplication(), provider);
            ShadowContentResolver.registerProviderInternal(provider.authority, instance);
        }
    }

    /** Starts the activity of this intent, then each activity the app starts after it. */
    public Activity follow(Intent intent) throws Exception {
        Activity current = null;
        while (intent != null) {
            current = show(intent);
            intent = nextStarted(current);
        }
        return current;
    }

    /** The activities this launcher started, first to last. */
    public List<ActivityController<? extends Activity>> started() {
        return started;
    }

    private Activity show(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        if (screenshots) {
            screenshot(controller.get());
        }
        return controller.get();
    }

    /**
     * Lets the app's timers run for up to ten seconds of its clock, giving its background calls
     * real time to answer, and returns the next activity it started.
     */
    public Intent nextStarted(Activity current) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return null;
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, String.format("%02d_%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
