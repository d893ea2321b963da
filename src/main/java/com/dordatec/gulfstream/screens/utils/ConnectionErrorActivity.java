/*
 * Keeps an error screen up until the network or the server comes back, then finishes with
 * RESULT_OK. The mode picks how recovery is detected: NETWORK waits for the app's own
 * network-available broadcast, SERVER keeps pinging, and CRITICAL repeats the specific request
 * chosen by Method and returns its fresh data. Polling runs only between onStart and onStop and
 * reschedules itself PING_DELAY after a failure. The screen-on receiver stays registered from
 * onCreate to onDestroy. Back sends the user to the home screen instead of closing this screen.
 */
package com.dordatec.gulfstream.screens.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.requests.AccessRequests;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.AccessRequestsService;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.MiscService;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionErrorActivity extends ProtectedActivity {

    /**
     * Serializable so it can travel as the "mode" extra that getMode reads back.
     */
    public enum Mode implements Serializable {
        NETWORK,
        SERVER,
        CRITICAL
    }

    /**
     * Selects which request a CRITICAL screen retries, and is echoed back as the "method" result
     * extra.
     */
    public enum Method implements Serializable {
        AGREEMENTS,
        REQUESTS
    }

    /**
     * 15 seconds between attempts after an error or an empty response.
     */
    private final static long PING_DELAY = 15_000;
    /**
     * Private action that links sendNetworkAvailable to networkAvailableReceiver.
     */
    private final static String ACTION_NETWORK_AVAILABLE = "com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity.ConnectionErrorActivity";

    private TextView tvMessage;

    private Handler handler = new Handler();
    /**
     * One attempt. It is re-posted only from pingCallListener, so each attempt schedules at most
     * the next one.
     */
    private Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            // Outside CRITICAL mode a plain ping is enough; CRITICAL re-issues the request
            // selected by Method.
            if (getMode() != Mode.CRITICAL)
                MiscService.ping(pingCallListener);
            else
                switch (getMethod()) {
                    case REQUESTS:
                        AccessRequestsService.getCreatedByMeRequests(pingCallListener);
                        break;
                    case AGREEMENTS:
                        AgreementsService.getAgreements(pingCallListener);
                        break;
                    default:
                        break;
                }
        }
    };

    private CallListener pingCallListener = new CallListener(this, false) {

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            // A successful ping outside CRITICAL mode means the server is reachable, so the screen
            // closes without data.
            if (getMode() != Mode.CRITICAL)
                unlockApp();
            else {
                Intent intent = new Intent();
                intent.putExtra("method", getMethod());
                switch (getMethod()) {
                    case REQUESTS:
                        // Cached results are skipped without closing and without rescheduling, so
                        // only a fresh response can unlock this mode.
                        if (apiResult.isFromCache())
                            break;
                        // A null payload is treated like a failure and schedules another attempt
                        // after PING_DELAY.
                        AccessRequests requests = apiResult.getData(AccessRequests.class);
                        if (requests != null) {
                            intent.putExtra("data", requests);
                            unlockApp(intent);
                        } else
                            handler.postDelayed(pingRunnable, PING_DELAY);
                        break;
                    case AGREEMENTS:
                        if (apiResult.isFromCache())
                            break;
                        Agreements agreements = apiResult.getData(Agreements.class);
                        if (agreements != null) {
                            List<?> list = agreements.getAgreements();
                            if (list != null) {
                                // Copied into an ArrayList so the agreements can be stored as a
                                // Serializable extra.
                                intent.putExtra("data", new ArrayList<>(list));
                                unlockApp(intent);
                            } else
                                handler.postDelayed(pingRunnable, PING_DELAY);
                        } else
                            handler.postDelayed(pingRunnable, PING_DELAY);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);
            // Each error schedules the next attempt, so polling goes on until it succeeds or
            // onStop removes the pending callback.
            handler.postDelayed(pingRunnable, PING_DELAY);
        }
    };

    private BroadcastReceiver networkAvailableReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The isFinishing guard keeps unlockApp from running on a screen that is already
            // closing.
            if (!isFinishing())
                unlockApp();
        }
    };

    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Turning the screen on closes SERVER and CRITICAL screens right away, in CRITICAL
            // mode with RESULT_OK but no data extra. NETWORK mode ignores it.
            if (getMode() != Mode.NETWORK)
                unlockApp();
        }
    };

    public ConnectionErrorActivity() {
        super(R.layout.activity_connection_error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvMessage = findViewById(R.id.tv_message);
        switch (getMode()) {
            case NETWORK:
                tvMessage.setText(R.string.network_error_message);
                break;
            case SERVER:
                tvMessage.setText(R.string.server_error_message);
                break;
            case CRITICAL:
                tvMessage.setText(getMessage());
                break;
            default:
                break;
        }
        // The listener is registered once here, and onStop cancels any load it has in flight.
        pingCallListener.register();
        // Lives for the whole activity and is paired with the unregister in onDestroy.
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    /**
     * Empty body, so whatever ProtectedActivity does in this hook is skipped for this screen.
     */
    @Override
    protected void blockConnectionError() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        switch (getMode()) {
            case NETWORK:
                // If the network is already back when the screen becomes visible, it closes. The
                // receiver is still registered so that the unconditional unregister in onStop
                // always has a match.
                if (GulfStreamUtils.networkIsAvailable(this))
                    if (!isFinishing())
                        unlockApp();
                registerReceiver(networkAvailableReceiver, new IntentFilter(ACTION_NETWORK_AVAILABLE));
                break;
            case SERVER:
            case CRITICAL:
                // The first attempt runs immediately; later ones are spaced by PING_DELAY.
                handler.post(pingRunnable);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        switch (getMode()) {
            case NETWORK:
                unregisterReceiver(networkAvailableReceiver);
                break;
            case SERVER:
            case CRITICAL:
                // Stops both the pending retry and the request in flight, so polling starts fresh
                // on the next onStart.
                handler.removeCallbacks(pingRunnable);
                pingCallListener.cancelLoad();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOnReceiver);
    }

    @Override
    protected void onAppEnterToForeground() {
        super.onAppEnterToForeground();
        // In SERVER and CRITICAL modes, coming back to the foreground closes the screen at once
        // with RESULT_OK.
        if (getMode() != Mode.NETWORK)
            unlockApp();
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher instead of finishing, so back never dismisses the error
        // screen.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    private void unlockApp() {
        unlockApp(null);
    }

    /**
     * Always reports RESULT_OK. With an intent, the caller also receives the "method" and "data"
     * extras.
     */
    private void unlockApp(@Nullable Intent intent) {
        if (intent != null)
            setResult(RESULT_OK, intent);
        else
            setResult(RESULT_OK);
        finish();
    }

    private Mode getMode() {
        return (Mode) getIntent().getSerializableExtra("mode");
    }

    private Method getMethod() {
        return (Method) getIntent().getSerializableExtra("method");
    }

    private String getMessage() {
        return getIntent().getStringExtra("message");
    }

    /**
     * Sends the broadcast that networkAvailableReceiver listens for. It has an effect only while a
     * NETWORK-mode screen is between onStart and onStop.
     */
    public static void sendNetworkAvailable(Context context) {
        context.sendBroadcast(new Intent(ACTION_NETWORK_AVAILABLE));
    }

    public static void show(Activity activity, Fragment fragment, Method method, String message) {
        // Nothing is shown when Settings holds no user.
        if (Settings.INSTANCE.getUser() == null)
            return;
        Intent intent = new Intent(activity, ConnectionErrorActivity.class);
        // SINGLE_TOP prevents a second copy from being stacked when this screen is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", Mode.CRITICAL);
        intent.putExtra("method", method);
        // An empty message falls back to the generic unexpected-error string, because CRITICAL
        // mode shows the message as it is.
        intent.putExtra("message", TextUtils.isEmpty(message) ? activity.getString(R.string.unexpected_error) : message);
        // Request code 5 is used for a fragment caller and 6 for an activity caller; the mode-only
        // overload below always uses 5.
        if (fragment != null)
            fragment.startActivityForResult(intent, 5);
        else
            activity.startActivityForResult(intent, 6);
    }

    public static void show(Activity activity, Mode mode) {
        if (Settings.INSTANCE.getUser() == null)
            return;
        Intent intent = new Intent(activity, ConnectionErrorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 5);
    }

}
