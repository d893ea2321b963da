/*
 * Builds the account menu screen: a header with the user's name, login and avatar, plus a list of
 * buttons that each navigate to a sub-screen through the navigation controller. On activity
 * creation it registers four call listeners and sends requests for the profile and the photo, and,
 * depending on conditions, for agreements and open tickets. Their callbacks store results in
 * Settings or ObjectManager and refresh the header, the reports badge or which buttons are
 * visible. Button visibility comes from the current panel's supported operations and whether the
 * object is stopped. It is recomputed when agreements arrive or when a capabilities broadcast is
 * received while the fragment is resumed. A "screen" argument opens one sub-screen directly
 * instead of loading agreements.
 */
package com.dordatec.gulfstream.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.FragmentKt;

import com.gallarix.controls.ImageViewEx;
import com.gallarix.dialogs.AlertFragment;
import com.gallarix.server.Request;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.models.GrayTintsPhotoLoader;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.reports.ReportTab;
import com.dordatec.gulfstream.models.reports.Tickets;
import com.dordatec.gulfstream.models.user.User;
import com.dordatec.gulfstream.screens.info.HelpActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;
import com.dordatec.gulfstream.serverlegacy.TicketsService;
import com.dordatec.gulfstream.serverlegacy.UsersService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends ToolbarFragment implements View.OnClickListener {

    private ImageViewEx btnAvatar;
    private ImageViewEx ivPhoto;
    private TextView tvName;
    private TextView tvEmail;

    private View btnProfile;
    private View btnContractInfo;
    private View btnContractStop;
    private View btnReports;
    private TextView tvReportsCount;
    private View btnPromo;
    private View tvSettings;
    private View btnNotifications;
    private View btnSubUsers;
    private TextView tvSubUsersCount;
    private View btnAuthPersons;
    private View btnContactlessKeys;
    private View btnUsers;
    private View btnDevices;
    private View btnAbout;
    private View btnInsurance;
    private ProgressBarEx progressBar;
    private View btnInstruction;

    /**
     * Profile returned by the last successful profile request; null until then, in which case the
     * header shows fallback strings.
     */
    private User user = null;
    /**
     * Last photo Icon received, compared by reference to decide whether the avatar must be set
     * again.
     */
    private Icon photo = null;

    /**
     * Created in onActivityCreated for ivPhoto and reloaded there once per view creation.
     */
    private GrayTintsPhotoLoader photoLoader;

    public MoreFragment() {
        super(R.layout.fragment_more);
    }

    /**
     * Refreshes the sub-users badge when the bottom-navigation update action is received; it is
     * registered only between onResume and onPause.
     */
    private BroadcastReceiver updateBadgesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadges();
        }
    };

    /**
     * Recomputes which menu buttons are visible when the capabilities update action arrives while
     * the fragment is resumed.
     */
    private BroadcastReceiver updateCapabilitiesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAvailability();
        }
    };

    /**
     * Agreement loader: shows the progress bar for the request and hands the agreement list, with
     * its from-cache flag, to processAgreements.
     */
    private AppCallListener getContractsCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            progressBar.dismissProgress();
            processAgreements(result.isFromCache(), result.getData(Agreements.class).getAgreements());
        }

        // Overridden empty so the base class shows no error of its own; failures are handled only
        // in onError below.
        @Override
        protected void showError(Request request, ApiResult result) {
            // doNothing
        }

        @Override
        public void onError(Request request, ApiResult result) {
            super.onError(request, result);
            progressBar.dismissProgress();
            // When retryCall returns true, the connection error screen opens for the agreements
            // method with the server message; otherwise nothing more is shown.
            if (retryCall(request, result))
                ConnectionErrorActivity.show(getActivity(), null, ConnectionErrorActivity.Method.AGREEMENTS, result.getMsg());
        }
    };

    private AppCallListener getPhotoCallListener = new AppCallListener(this, false) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            Icon newPhoto = result.getData(Icon.class);
            // Identity comparison: a null previous photo or a different Icon object triggers a
            // reload, while the same object returned again skips it.
            boolean needReloadImage = photo == null || photo != newPhoto;
            photo = newPhoto;

            if (!needReloadImage)
                return;

            // Once the image is set, updateViews recomputes the avatar padding, which depends on
            // whether the avatar now has a drawable.
            GulfStreamUtils.setImage(btnAvatar, photo, true, new GulfStreamUtils.ImageCallListener() {
                @Override
                protected void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                    updateViews();
                }
            });
        }
    };

    /**
     * Profile loader: the received User is kept in the field and persisted through Settings before
     * the header text is refreshed.
     */
    private AppCallListener getProfileCallListener = new AppCallListener(this, false) {
        @Override
        protected void onStart() {
            super.onStart();
            progressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            progressBar.dismissProgress();
            user = result.getData(User.class);
            Settings.INSTANCE.setUser(user);
            Settings.INSTANCE.save();
            updateViews();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // Hides the progress bar on failure too, so it does not stay visible after a failed
            // profile request.
            progressBar.dismissProgress();
        }
    };

    /**
     * Ticket loader used only for the unread-messages count: the count is stored and saved in
     * ObjectManager, shown on the reports badge, and announced with the bottom-navigation update
     * action.
     */
    private AppCallListener getReportsCallListener = new AppCallListener(this, false) {
        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            Tickets tickets = result.getData(Tickets.class);
            ObjectManager.getInstance().setReportsBadgeCount(tickets.getUnreadMessagesCount());
            ObjectManager.save();
            updateReportsBadge();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every child view once; the listeners, click handling and update methods below use
        // these fields and assume they are set.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ivPhoto = v.findViewById(R.id.iv_photo);
        btnAvatar = v.findViewById(R.id.btn_avatar);
        tvName = v.findViewById(R.id.tv_name);
        tvEmail = v.findViewById(R.id.tv_email);
        btnProfile = v.findViewById(R.id.btn_profile);
        btnContractInfo = v.findViewById(R.id.btn_contract_info);
        btnContractStop = v.findViewById(R.id.btn_contract_stop);
        btnReports = v.findViewById(R.id.btn_reports);
        tvReportsCount = v.findViewById(R.id.tv_reports_count);
        btnPromo = v.findViewById(R.id.btn_promo);
        tvSettings = v.findViewById(R.id.tv_settings);
        btnNotifications = v.findViewById(R.id.btn_notifications);
        btnSubUsers = v.findViewById(R.id.btn_sub_users);
        tvSubUsersCount = v.findViewById(R.id.tv_sub_users_count);
        btnAuthPersons = v.findViewById(R.id.btn_auth_persons);
        btnContactlessKeys = v.findViewById(R.id.btn_contactless_keys);
        btnUsers = v.findViewById(R.id.btn_users);
        btnDevices = v.findViewById(R.id.btn_devices);
        btnAbout = v.findViewById(R.id.btn_about);
        btnInsurance = v.findViewById(R.id.btn_insurance);
        progressBar = v.findViewById(R.id.progress_bar);
        btnInstruction = v.findViewById(R.id.btn_instruction);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnProfile.setOnClickListener(this);
        btnContractInfo.setOnClickListener(this);
        btnContractStop.setOnClickListener(this);
        btnReports.setOnClickListener(this);
        btnPromo.setOnClickListener(this);
        btnNotifications.setOnClickListener(this);
        btnSubUsers.setOnClickListener(this);
        btnAuthPersons.setOnClickListener(this);
        btnContactlessKeys.setOnClickListener(this);
        btnUsers.setOnClickListener(this);
        btnDevices.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        btnInsurance.setOnClickListener(this);
        btnInstruction.setOnClickListener(this);

        photoLoader = new GrayTintsPhotoLoader(ivPhoto);
        getToolbar().setTitle(getString(R.string.more));
        // Listeners are registered before any request below is issued with them.
        getContractsCallListener.register();
        photoLoader.register(this);
        getProfileCallListener.register();
        getPhotoCallListener.register();
        getReportsCallListener.register();

        // A nonzero screen argument holds a button view id. Navigation to that sub-screen is
        // posted to the handler so it runs after this setup returns, and in that case agreements
        // are not requested.
        int screen = getScreen();
        if (screen != 0) {
            new Handler().post(() -> showFragment(screen));

            if (getArguments() != null)
                getArguments().remove("screen");
        } else {
            // Agreements are fetched only when the current panel reports total abilities.
            if(ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel()) {
                AgreementsService.getAgreements(getContractsCallListener);
            }
        }

        // Profile and photo are requested on every view creation, whatever the screen argument.
        UsersService.getProfile(getProfileCallListener);
        photoLoader.reload();
        UsersService.getPhoto(getPhotoCallListener);

        // Tickets are requested only when the panel supports viewing them; the reply only updates
        // the reports badge.
        if (ObjectManager.getActualPanel().support(OperationType.VIEW_TICKETS)) {
            TicketsService.getTickets(ObjectManager.getInstance().getId(),
                    0, 20, ReportTab.OPEN.getState(), getReportsCallListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header and badges from already stored data before the receivers are
        // registered, so values changed while paused appear at once.
        updateViews();
        updateBadges();
        updateReportsBadge();
        // Receivers are registered on the activity here and unregistered in onPause. The two calls
        // must stay paired, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        getActivity().registerReceiver(updateBadgesReceiver, new IntentFilter("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"));
        getActivity().registerReceiver(updateCapabilitiesReceiver, new IntentFilter("com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_CAPABILITIES"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(updateCapabilitiesReceiver);
        getActivity().unregisterReceiver(updateBadgesReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.call, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The call action asks for confirmation in a dialog titled with the support phone; the
        // positive button looks the number up again at click time and dials it.
        if (id == R.id.action_call) {
            final String phone = HelpActivity.getSupportPhone(getContext());
            AlertFragment.create()
                .setTitle(phone)
                .setPositiveText(R.string.call)
                .setPositiveListener((dialog, which) -> Utils.dial(getContext(), HelpActivity.getSupportPhone(getContext())))
                .setNegativeText(R.string.cancel)
                .setNegativeListener((dialog, which) -> dialog.dismiss())
                .show(getActivity());
        }
        // The superclass result is returned even when the call action was handled here.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 always reloads agreements. Code 6 uses the agreement list returned in the
        // data extra when an intent is present, and reloads otherwise. The result code is not
        // checked.
        switch (requestCode) {
            case 5:
                AgreementsService.getAgreements(getContractsCallListener);
                break;
            case 6:
                if (data != null)
                    processAgreements(false, (ArrayList<Agreement>) data.getSerializableExtra("data"));
                else
                    AgreementsService.getAgreements(getContractsCallListener);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNavigationClick() {
        // The toolbar navigation button opens the objects list screen.
        ObjectsActivity.show(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by the clicked view's id, the same ids a screen argument may
        // carry.
        showFragment(view.getId());
    }

    private void updateReportsBadge() {
        // Returns early while the badge view is not bound. A stored count of 0 hides the badge; a
        // count of 3 shows it with the text 3.
        if (tvReportsCount == null) return;
        tvReportsCount.setVisibility(ObjectManager.getInstance().getReportsBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        tvReportsCount.setText(String.valueOf(ObjectManager.getInstance().getReportsBadgeCount()));
    }

    /**
     * Maps a button view id to its navigation action, and only the promo and sub-users actions
     * forward this fragment's arguments. An id matching no case navigates nowhere. In every case
     * the arguments are cleared afterwards, so later calls forward an empty bundle.
     */
    private void showFragment(int id) {
        switch (id) {
            case R.id.btn_profile:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_profile);
                break;
            case R.id.btn_contract_info:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_contractInfo);
                break;
            case R.id.btn_contract_stop:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_contractStop);
                break;
            case R.id.btn_reports:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_reports);
                break;
            case R.id.btn_promo:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_promos, getArguments());
                break;
            case R.id.btn_notifications:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_notifications);
                break;
            case R.id.btn_sub_users:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_subUsers, getArguments());
                break;
            case R.id.btn_auth_persons:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_authPersons);
                break;
            case R.id.btn_contactless_keys:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_contactlessKeys);
                break;
            case R.id.btn_users:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_users);
                break;
            case R.id.btn_devices:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_devices);
                break;
            case R.id.btn_about:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_about);
                break;
            case R.id.btn_insurance:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_insurance);
                break;
            case R.id.btn_instruction:
                FragmentKt.findNavController(this).navigate(R.id.action_more_to_instruction);
                break;
        }
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    private void updateBadges() {
        // The badge shows only when there are access requests for the user and the panel supports
        // viewing sub-users; the count text is set either way.
        tvSubUsersCount.setVisibility(ObjectManager.getInstance().hasAccessRequestsForMe()
                && ObjectManager.getActualPanel().support(OperationType.VIEW_SUB_USERS) ? View.VISIBLE : View.GONE);
        tvSubUsersCount.setText(String.valueOf(ObjectManager.getInstance().getAccessRequestsForMeCount()));
    }

    private void processAgreements(boolean fromCache, List<Agreement> agreements) {
        // Fresh, non-cached lists go through handleAgreementsAndCheckTerminates first, and a true
        // result stops here; cached lists skip that check.
        if (!fromCache && GulfStreamUtils.handleAgreementsAndCheckTerminates(getActivity(), agreements)) return;
        Agreement agreement = Agreements.getItem(agreements, Settings.INSTANCE.getSelectedObjectId());
        // Visibility is updated only if an agreement exists for the selected object id.
        if (agreement != null)
            updateAvailability();
    }

    /**
     * Recomputes each button's visibility from the actual panel's operations and the stopped
     * state. Contract info, contract stop, promo, authorized persons and insurance are hidden in
     * every case, and the instruction button is always shown.
     */
    private void updateAvailability() {
        ObjectManager om = ObjectManager.getInstance();
        Panel panel = ObjectManager.getActualPanel();

        boolean isStopped = om.isStopped();

        btnContractInfo.setVisibility(View.GONE);
        btnContractStop.setVisibility(View.GONE);

        tvSettings.setVisibility(isStopped ? View.GONE : View.VISIBLE);
        btnReports.setVisibility(panel.support(OperationType.VIEW_TICKETS) ? View.VISIBLE : View.GONE);
        btnPromo.setVisibility(View.GONE);
        btnNotifications.setVisibility(!isStopped && panel.support(OperationType.VIEW_EVENT_NOTIFICATIONS) ? View.VISIBLE : View.GONE);
        btnSubUsers.setVisibility(!isStopped && panel.support(OperationType.VIEW_SUB_USERS) ? View.VISIBLE : View.GONE);
        btnAuthPersons.setVisibility(View.GONE);
        btnContactlessKeys.setVisibility(panel.support(OperationType.GET_TAGS) && !isStopped ? View.VISIBLE : View.GONE);
        // Devices shows when the object is not stopped and the panel supports at least one of the
        // nine listed device operations. For example, a running object whose panel supports only
        // WATCH_VIDEO shows it.
        btnDevices.setVisibility(panel.supportAtLeastOne(OperationType.GET_TEMPERATURE_READINGS, OperationType.GET_SMART_PLUGS,
                OperationType.WATCH_VIDEO, OperationType.GET_IP_CAMERAS, OperationType.GET_DOOR_LOCKS,
                OperationType.GET_AIR_QUALITY, OperationType.GET_SMOKE_SENSORS, OperationType.GET_WATER_LEAK_SENSORS, OperationType.GET_GAS_LEAK_SENSORS)
                && !isStopped
                ? View.VISIBLE : View.GONE);
        btnInsurance.setVisibility(View.GONE);
        btnUsers.setVisibility(panel.support(OperationType.VIEW_TRANSMITTER_USERS) ? View.VISIBLE : View.GONE);
        btnInstruction.setVisibility(View.VISIBLE);
    }

    private void updateViews() {
        // Callbacks can arrive after the fragment is detached; without a context getString would
        // throw, so nothing is updated.
        if (getContext() == null) return;

        // The avatar gets 2 dp of padding on each side only once it shows a drawable, and none
        // otherwise.
        int padding = btnAvatar.getMainImageView().getDrawable() != null ? UiHelper.dpToPx(getContext(), 2.0F) : 0;
        btnAvatar.setPadding(padding, padding, padding, padding);
        // A missing user or empty fields fall back to the no-name and your-email strings; the
        // email line shows the login.
        tvName.setText(user != null && !TextUtils.isEmpty(user.getUserName()) ? user.getUserName() : getString(R.string.no_name));
        tvEmail.setText(user != null && !TextUtils.isEmpty(user.getLogin()) ? user.getLogin() : getString(R.string.your_email));
    }

    /**
     * Returns 0 when there are no arguments or no screen key, which onActivityCreated treats as no
     * direct navigation.
     */
    private int getScreen() {
        if (getArguments() != null)
            return getArguments().getInt("screen", 0);
        return 0;
    }
}
