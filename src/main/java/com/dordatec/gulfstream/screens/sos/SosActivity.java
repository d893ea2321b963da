/*
 * Drives an emergency screen that decides whether the user is at home, far away or unlocated, and
 * lets a super long press on the SOS button call armed forces for the selected object and/or
 * notify the user's emergency contacts. Three async inputs feed shared fields: the agreements call
 * supplies the home location and address, the contacts call fills the adapter, and a location
 * helper supplies the device fix, with a five-second timer capping the wait. Lifecycle events,
 * broadcasts and call results all route into updateAllStates, which keeps the content hidden
 * behind a progress bar until every input has settled. It then derives a LocationState and an
 * SosState and redraws the button, hint and message.
 */
package com.dordatec.gulfstream.screens.sos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.briletec.location.LocationHelper;
import com.gallarix.server.ActionRequest;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.Permissions;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.SmallContactsAdapter;
import com.dordatec.gulfstream.controls.HeightCoordinator;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.controls.SosButton;
import com.dordatec.gulfstream.dialogs.AddContactDialog;
import com.dordatec.gulfstream.fragments.MainFragment;
import com.dordatec.gulfstream.models.ContactCreator;
import com.dordatec.gulfstream.models.LocationModel;
import com.dordatec.gulfstream.models.LocationState;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.models.user.EmergencyContacts;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.ContextUtils;
import com.dordatec.gulfstream.utils.GpsEnableRequest;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.collbacks.ContactLoaderCallback;

import java.util.ArrayList;

import kotlin.Unit;

public class SosActivity extends ProtectedActivity {

    /**
     * Metres, compared with Location.distanceTo in buildLocationState: a fix 800 m from home gives
     * HOME, one 1200 m away gives FAR.
     */
    private static final int HOME_RADIUS = 1000;

    private View root;
    private TextView tvObjectName;
    private View btnClose;
    private TextView tvActionHint;
    private SosButton btnSos;
    private TextView tvMessage;
    private View btnContacts;
    private RecyclerView rvContacts;
    private ProgressBarEx progressBar;

    private SmallContactsAdapter adapter;

    private Location homeLocation = null;
    /**
     * Latest device fix; stays null until the location helper delivers one, which
     * buildLocationState reports as NOT_DETECTED.
     */
    private Location myLocation = null;

    private LocationState locationState = null;

    /**
     * updateAllStates drops this to NONE when the user is not at home and has no contacts. It
     * restores ACTION_WAITING once either holds, and a successful armed-forces call moves it to
     * ACTION_DONE.
     */
    private SosState sosState = SosState.ACTION_WAITING;

    private HeightCoordinator heightCoordinator;

    /**
     * Object address passed into the message text; it stays empty until an agreement with a main
     * object arrives.
     */
    private String address = "";

    private ContactCreator contactCreator;

    private Handler handler = new Handler();

    /**
     * Guards requestLocationUpdates so at most one LocationHelper is created and registered per
     * activity.
     */
    private boolean alreadyLocationInit = false;

    private GpsEnableRequest gpsEnableRequest = new GpsEnableRequest(this);

    /**
     * True while a first fix is still expected. It is cleared by the five-second timer, by the
     * first non-null fix or by a failed location setup, and while it is true updateAllStates keeps
     * the screen hidden.
     */
    private boolean locationWaiting = true;
    /**
     * Each init flag turns true once its input has settled, whether it succeeded or failed; the
     * content appears only when all three are true.
     */
    private boolean initHome = false;
    private boolean initLocation = false;
    private boolean initContacts = false;

    /**
     * Set only by the GPS span before re-asking permission, so a follow-up can open app or
     * location settings; checkNeedShowGpsSettings resets it on every call.
     */
    private boolean isUserAction = false;

    /**
     * Permission-granted-and-location-enabled as computed by the last updateAllStates; read
     * afterwards by checkNeedShowProgress and the providers receiver.
     */
    private boolean oldGpsAvailable = false;
    /**
     * Rationale flag captured just before the permission request, compared with the value after
     * the result.
     */
    private boolean oldShouldShowRequestPermissionRationale = false;

    private enum SosState {
        NONE,
        ACTION_WAITING,
        ACTION_DONE
    }

    public static final String ACTION_CONTACT_CLICK = "com.dordatec.gulfstream.screens.sos.SosActivity.ACTION_CONTACT_CLICK";

    private BroadcastReceiver contactClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EmergencyContact contact = (EmergencyContact) intent.getSerializableExtra("contact");
            if (contact == null) {
                return;
            }

            // Clicking the header entry opens the add dialog; any other contact opens its detail
            // screen.
            if (contact.getId() == -1) {
                // add clicked
                UiHelper.showDialog(SosActivity.this, new AddContactDialog());
            } else {
                // Request code 12 returns the edited contact through onActivityResult.
                ContactActivity.show(SosActivity.this, 12, contact);
            }
        }
    };

    public SosActivity() {
        super(R.layout.activity_sos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = findViewById(R.id.root);
        tvObjectName = findViewById(R.id.tv_object_name);
        btnClose = findViewById(R.id.btn_close);
        tvActionHint = findViewById(R.id.tv_action_hint);
        btnSos = findViewById(R.id.btn_sos);
        tvMessage = findViewById(R.id.tv_message);
        btnContacts = findViewById(R.id.btn_contacts);
        rvContacts = findViewById(R.id.rv_contacts);
        progressBar = findViewById(R.id.progress_bar);

        // Layout changes re-run the height calculation so the button and message keep fitting the
        // scroll view.
        root.addOnLayoutChangeListener(rootLayoutChangeListener);

        adapter = new SmallContactsAdapter(this, new ArrayList<>());

        rvContacts.setAdapter(adapter);

        btnContacts.setOnClickListener(contactsClickListener);

        heightCoordinator = new HeightCoordinator((ScrollView) root, findViewById(R.id.content),
                R.id.btn_sos, R.id.tv_message);

        tvObjectName.setText(ObjectManager.getInstance().getName());
        btnClose.setOnClickListener(closeClickListener);

        btnSos.setOnSuperLongClickListener(superLongClickListener);
        btnSos.setOnClickListener(sosClickListener);

        // The listeners are registered here, before the service calls below are given them.
        getHomeLocationCallListener.register();
        getContactsCallListener.register();
        callArmedForcesCallListener.register();

        tvMessage.setMovementMethod(new LinkMovementMethod());

        heightCoordinator.calculate();

        requestPermission();

        AgreementsService.getAgreements(getHomeLocationCallListener);
        UsersService.getEmergencyContacts(getContactsCallListener);

        contactCreator = new ContactCreator(this, savedInstanceState) {
            @Override
            protected void onCreateCompleted(EmergencyContact contact) {
                adapter.processEditResult(contact);
                checkContactsCount();

                ContactActivity.show(SosActivity.this, 12, contact);
            }
        };
        // A fix is only awaited when permission is already granted or location is enabled;
        // otherwise locationWaiting starts false and only the init flags gate the screen.
        locationWaiting = (Permissions.fineLocationAvailable(this) || locationAvailable());

        // Caps the wait for a first fix at five seconds. A non-null fix or a failed setup cancels
        // this by clearing all handler callbacks.
        handler.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            locationWaiting = false;
            updateAllStates();
        }, 5000L);

        updateAllStates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (contactCreator != null) {
            contactCreator.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        switch (requestCode) {
            case 9:

                // On M and later, a denial where the rationale was false both before and after the
                // request means the system no longer shows the dialog. A user-initiated request
                // then goes to the app details settings instead and skips the rest of this
                // handling.
                if (!Permissions.checkFineLocation(permissions, grantResults)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !oldShouldShowRequestPermissionRationale
                        && !shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                    if (isUserAction) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);

                        startActivity(intent);
                        return;
                    }
                }

                // Runs while isUserAction is still set, because checkNeedShowGpsSettings clears
                // it.
                checkNeedShowGpsSettings();
                checkNeedShowProgress();

                // With permission and location enabled, updates start; otherwise initLocation is
                // set so the screen does not wait for a fix that cannot come.
                if (Permissions.checkFineLocation(permissions, grantResults) && locationAvailable()) {
                    requestLocationUpdates();
                } else {
                    initLocation = true;
                }

                updateAllStates();

                // Any result with the location service off asks the user to turn it on.
                if (!locationAvailable()) {
                    gpsEnableRequest.jvmRequestGpsEnable();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // gpsEnableRequest sees every result first, whatever the request code.
        gpsEnableRequest.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 13:
                if (resultCode == RESULT_OK) {
                    // Code 13 carries a picked contact URI; the loader then hands the name and
                    // photo to contactCreator.
                    Uri contactData = data.getData();

                    ContactLoaderCallback.load(this, contactData, contactLoaderCallback);
                }
                break;
            case 12:
                if (resultCode == RESULT_OK) {
                    EmergencyContact contact = (EmergencyContact) data.getSerializableExtra("contact");
                    if (contact != null) {
                        adapter.processEditResult(contact);
                        checkContactsCount();
                    }
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // Code 11 returns the full contact list from ContactsActivity, which replaces
                    // the adapter contents.
                    ArrayList<EmergencyContact> contacts = (ArrayList<EmergencyContact>) data.getSerializableExtra("contacts");

                    if (contacts != null) {
                        animateToContacts(contacts);
                    }
                }
                break;
            // Only codes this screen does not handle reach the superclass.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        checkNeedShowProgress();
        checkNeedShowGpsSettings();

        // Fires when location providers are toggled, letting the screen react to location being
        // turned on or off.
        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        registerReceiver(gpsLocationReceiver, filter);
        // Both receivers are registered only between onStart and onStop, matching the unregister
        // calls there.
        ContextUtils.registerNotExported(this, contactClickReceiver, new IntentFilter(ACTION_CONTACT_CLICK));
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateAllStates();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(contactClickReceiver);
        unregisterReceiver(gpsLocationReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // contactCreator is always built in onCreate, so it is set by the time state is saved.
        contactCreator.onSaveInstanceState(outState);
    }

    //region calls
    private AppCallListener getHomeLocationCallListener = new AppCallListener(this, false) {
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            // Set before the possible early return, so a terminating agreement still marks home as
            // settled.
            initHome = true;

            Agreements agreements = apiResult.getData(Agreements.class);
            // Only fresh server data is checked for termination; cached data skips it. If the
            // check reports termination, the method returns without redrawing.
            if (!apiResult.isFromCache()) {
                if (GulfStreamUtils.handleAgreementsAndCheckTerminates(getActivity(), agreements.getAgreements())){
                    return;
                }
            }
            Agreement agreement = null;
            if (!agreements.getAgreements().isEmpty()) {
                // Picks the agreement for the currently selected object; an empty list leaves
                // agreement null.
                agreement = Agreements.getItem(agreements.getAgreements(), Settings.INSTANCE.getSelectedObjectId());
            }

            if(agreement != null && agreement.getMainObject() != null) {
                address = agreement.getMainObject().getAddress();
            }

            // A missing agreement leaves any earlier homeLocation in place. An agreement without a
            // location clears it, which buildLocationState maps to NO_HOME_LOCATION.
            if(agreement != null) {
                if(agreement.getLocation() != null) {
                    homeLocation = new Location("");
                    homeLocation.setLatitude(agreement.getLocation().getLatitude());
                    homeLocation.setLongitude(agreement.getLocation().getLongitude());
                } else {
                    homeLocation = null;
                }
            }

            updateAllStates();
        }

        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);

            initHome = true;
            updateAllStates();
        }
    };

    private AppCallListener getContactsCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();

            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            // animateToContacts sets initContacts, so success opens the contacts gate through that
            // path.
            animateToContacts(apiResult.<EmergencyContacts>getData(EmergencyContacts.class));
            progressBar.dismissProgress();
        }

        @Override
        protected void onError(ApiResult apiResult) {
            super.onError(apiResult);

            // Errors still mark contacts as settled so the screen is not held behind the progress
            // bar.
            initContacts = true;
            updateAllStates();
            progressBar.dismissProgress();
        }
    };

    private AppCallListener callArmedForcesCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);

            MainFragment.Companion.setLastLightweightUpdate(0L);
            // ACTION_DONE switches the button to its check state and disables further super long
            // clicks.
            sosState = SosState.ACTION_DONE;
            updateAllStates();
        }
    };
    //endregion
    //region listeners
    private BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // updateAllStates runs before the check, so oldGpsAvailable already reflects the new
            // provider state when it is read.
            if (intent.getAction() != null && intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                checkNeedShowProgress();
                updateAllStates();

                if (oldGpsAvailable) {
                    requestLocationUpdates();
                }
            }
        }
    };
    //endregion

    //region calls
    private class CallArmedForcesRequest extends ActionRequest {
        /**
         * Runs up to two calls and folds them into one result for callArmedForcesCallListener.
         */
        private CallArmedForcesRequest() {
            super(() -> {
                ApiResult agreementResult, usersResult;
                Settings settings = Settings.INSTANCE;

                // Armed forces are called only when the user is at home; otherwise a success
                // result is used so only the contacts outcome counts.
                if (locationState == LocationState.HOME) {
                    agreementResult = AgreementsService.callArmedForces(settings.getSelectedObjectId(), settings.getSelectedPanelId()).call();
                } else {
                    agreementResult = ApiResult.create(ApiResult.SUCCESS);
                }

                // Contacts are notified with the current fix only when the adapter holds at least
                // one contact.
                if (hasContacts()) {
                    usersResult = UsersService.notifyEmergencyContacts(new LocationModel(myLocation));
                } else {
                    usersResult = ApiResult.create(ApiResult.SUCCESS);
                }

                // The contacts result wins unless it succeeded and the armed-forces call failed.
                // For example: contacts fail gives the contacts error; contacts succeed with
                // agreement failed gives the agreement error; both succeed gives the contacts
                // success.
                ApiResult result = usersResult;

                if (usersResult.isSuccess()) {
                    if (!agreementResult.isSuccess()) {
                        result = agreementResult;
                    }
                }

                return result;
            });
        }
    }
    //endregion

    private ContactLoaderCallback contactLoaderCallback = new ContactLoaderCallback(this) {
        @Override
        protected void onContactLoaded(String firstName, String lastName, Uri photoUri) {
            // contactCreator finishes in onCreateCompleted, which adds the contact and opens its
            // detail screen.
            contactCreator.create(firstName, lastName, photoUri);
        }
    };

    private void requestLocationUpdates() {
        if (alreadyLocationInit) {
            return;
        }

        // Set before registering, so later provider broadcasts or permission results cannot start
        // a second helper.
        alreadyLocationInit = true;

        // High-accuracy updates every 10 s, at most every 5 s.
        LocationHelper locationHelper = new LocationHelper(this,
                LocationRequest.create().setInterval(10000).setFastestInterval(5000)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                location -> {
                    initLocation = true;
                    myLocation = location;

                    // A null fix still settles initLocation; only a real fix ends the wait early
                    // and cancels the timer.
                    if (location != null) {
                        locationWaiting = false;
                        handler.removeCallbacksAndMessages(null);
                    }


                    updateAllStates();
                    return Unit.INSTANCE;
                },
                success -> {
                    // A failed setup opens every location gate at once so the screen shows without
                    // a fix.
                    if (!success) {
                        locationWaiting = false;
                        initLocation = true;
                        handler.removeCallbacksAndMessages(null);
                    }

                    updateAllStates();

                    return Unit.INSTANCE;
                });

        locationHelper.register();
    }

    private boolean locationAvailable() {
        return com.gallarix.utils.LocationHelper.isLocationEnabled(this);
    }

    private void animateToContacts(ArrayList<EmergencyContact> contacts) {
        initContacts = true;

        adapter.animateTo(contacts);
        checkContactsCount();
        updateAllStates();
    }

    private void checkContactsCount() {
        // An add-contact header shows while there are fewer than five contacts: 4 contacts shows
        // it, 5 removes it.
        adapter.setHeader(adapter.getItems().size() < 5 ? EmergencyContact.createAddContact(this) : null);
    }

    private void requestPermission() {
        // Captured before requesting, so onRequestPermissionsResult can tell whether the rationale
        // state changed.
        oldShouldShowRequestPermissionRationale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION));

        new Permissions(this, 9)
                .setMessage(R.string.need_to_sos).addFineLocation()
                .request();
    }

    private void checkNeedShowProgress() {
        // When location has just become usable and no fix exists yet, initLocation is reset so the
        // screen waits for one. When it is unusable and not yet settled, it is marked settled so
        // nothing waits.
        if (!oldGpsAvailable && Permissions.fineLocationAvailable(this) && locationAvailable() && myLocation == null) {
            initLocation = false;
        } else if (!initLocation && (!Permissions.fineLocationAvailable(this) || !locationAvailable())) {
            initLocation = true;
        }
    }

    private void checkNeedShowGpsSettings() {
        // Opens location settings only for a user-initiated request that granted permission while
        // the location service is off.
        if (Permissions.fineLocationAvailable(this) && !locationAvailable() && isUserAction) {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        isUserAction = false;
    }

    private boolean hasContacts() {
        return !adapter.getItems().isEmpty();
    }

    private void updateAllStates() {
        // Recorded on every call, including the early return, so the receiver sees the current
        // availability.
        oldGpsAvailable = Permissions.fineLocationAvailable(this) && locationAvailable();

        // Any unsettled input keeps the content invisible; the progress bar is shown once and not
        // re-shown on repeated calls.
        if (!initHome || !initLocation || !initContacts || locationWaiting) {
            if (!locationProgressDisplayed) {
                locationProgressDisplayed = true;
                // Shown 50 dp above its default vertical position.
                progressBar.showProgress(0, -UiHelper.dpToPx(this, 50));
            }

            root.setVisibility(View.INVISIBLE);
            return;
        }

        if (locationProgressDisplayed) {
            progressBar.dismissProgress();
            locationProgressDisplayed = false;

            root.setAlpha(0.0f);
        }

        root.setVisibility(View.VISIBLE);

        locationState = buildLocationState();

        // SOS is offered when the user is at home or has contacts. A waiting or done state is
        // kept, and only NONE is lifted back to ACTION_WAITING.
        if (locationState == LocationState.HOME || hasContacts()) {
            if (sosState == SosState.NONE) {
                sosState = SosState.ACTION_WAITING;
            }
        } else {
            sosState = SosState.NONE;
        }

        if (sosState == SosState.ACTION_DONE) {
            toActionDoneState();
        } else {
            toActionWaitingState();
        }

        heightCoordinator.calculate();
    }

    private boolean locationProgressDisplayed = false;

    private void toActionDoneState() {
        tvActionHint.setVisibility(View.INVISIBLE);
        tvMessage.setVisibility(View.INVISIBLE);

        tvMessage.setText("");

        btnSos.setVisibility(View.VISIBLE);

        btnSos.setContent(locationState.getSosTextId(), R.drawable.sos_check);
        btnSos.setBackground(locationState.getSosColor());

        btnSos.setSuperLongClickEnabled(false);
    }

    private void toActionWaitingState() {
        // In NONE the hint and button collapse and only the message remains.
        tvActionHint.setVisibility(sosState == SosState.NONE ? View.GONE : View.VISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        btnSos.setVisibility(sosState == SosState.NONE ? View.GONE : View.VISIBLE);
        // Re-enabled here because toActionDoneState turns super long clicks off.
        btnSos.setSuperLongClickEnabled(true);

        if (btnSos.getVisibility() == View.VISIBLE) {
            btnSos.setBackground(locationState.getSosColor());
            btnSos.setContent(null, R.drawable.sos_icon);
        }

        if (tvActionHint.getVisibility() == View.VISIBLE) {
            tvActionHint.setText(locationState.getHintTextId());
        }

        // The message can include the GPS span, the address and whether contacts exist, depending
        // on locationState.
        tvMessage.setText(locationState.getMessage(this, activateGpsClickableSpan, address, hasContacts()));
    }

    /**
     * Checks run in order: no home location first, then permission and location enabled, then
     * whether a fix exists, then distance. For example, home set, location on, fix 300 m away
     * gives HOME.
     */
    private LocationState buildLocationState() {
        if (homeLocation == null) {
            return LocationState.NO_HOME_LOCATION;
        }

        if (Permissions.fineLocationAvailable(this) && locationAvailable()) {
            if (myLocation == null) {
                return LocationState.NOT_DETECTED;
            }

            if (myLocation.distanceTo(homeLocation) > HOME_RADIUS) {
                return LocationState.FAR;
            }

            return LocationState.HOME;
        }

        return LocationState.DISABLED;
    }

    private View.OnClickListener closeClickListener = v -> finish();

    /**
     * A super long press sends both alerts; the button only leaves the waiting state on success.
     */
    private SosButton.OnSuperLongClickListener superLongClickListener = () -> new CallArmedForcesRequest().call(callArmedForcesCallListener);

    /**
     * A plain click returns the screen to ACTION_WAITING, including from ACTION_DONE.
     */
    private View.OnClickListener sosClickListener = v -> {
        sosState = SosState.ACTION_WAITING;
        updateAllStates();
    };

    private View.OnClickListener contactsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Request code 11 brings the possibly edited list back through onActivityResult.
            ContactsActivity.show(SosActivity.this, adapter.getItems(), myLocation, 11);
        }
    };

    private ClickableSpan activateGpsClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Tapping the span asks for location to be enabled when permission is granted. Without
            // permission it re-requests it as a user action, so a denial can lead to app settings.
            if (Permissions.fineLocationAvailable(SosActivity.this) && !locationAvailable()) {
                gpsEnableRequest.jvmRequestGpsEnable();
            } else if (!Permissions.fineLocationAvailable(SosActivity.this)) {
                isUserAction = true;
                requestPermission();
            }
        }
    };

    private View.OnLayoutChangeListener rootLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Recalculated on every layout pass of root, not only on size changes.
            heightCoordinator.calculate();
        }
    };
}
