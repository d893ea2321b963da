/*
 * Hosts the app's main tabbed screen: a bottom navigation bar drives a paged NavView of tab
 * fragments, and forwards back presses, keyboard events and activity results to the current
 * fragment. On creation it picks the starting tab from the contract's stopped state and the
 * panel's abilities, registers broadcast receivers, and may request financial data or open another
 * screen. updateBottomNavigation re-applies which tabs and badges are enabled whenever it is
 * called, and moves the user to the payment tab when the main or video tab becomes unusable. The
 * shared params bundle is read once in onCreate, trimmed and passed as start arguments to the
 * tabs, then checked again in onResume. A flexible in-app update is offered at startup, and a
 * snackbar with a restart action appears once it has downloaded.
 */
package com.dordatec.gulfstream.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.briletec.navigation.NavView
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.briletec.utils.Utils
import com.gallarix.dialogs.AlertFragment
import com.gallarix.server.data.ApiResult
import com.gallarix.utils.Permissions
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.databinding.ActivityMainBinding
import com.dordatec.gulfstream.dialogs.IpCameraBannerDialog
import com.dordatec.gulfstream.fragments.KeyboardController
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.ConfigHandler
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.screens.info.GuideActivity
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.screens.sos.MotionSosActivity
import com.dordatec.gulfstream.screens.sos.SosActivity
import com.dordatec.gulfstream.serverlegacy.FinancialNotificationsService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener
import com.dordatec.gulfstream.utils.await
import com.dordatec.gulfstream.utils.getKClass

class MainActivity : KeyboardActivity2<ActivityMainBinding>(
    R.layout.activity_main,
    R.id.coordinator
) {
    /**
     * Created in onCreate with the saved state; it also writes its own state in
     * onSaveInstanceState.
     */
    private var configHandler: ConfigHandler? = null
    private var notificationMessage: String? = null
    private lateinit var navView: NavView
    private val actionHandler = object : ConfigHandler.ActionHandler {
        // Applies only the first time the currently selected object reports back: the task is
        // cleared and this screen is restarted without animation, so the tabs are rebuilt from the
        // new configuration.
        override fun performAction(objectId: Int, panelId: Int, firstTime: Boolean) {
            if (objectId == Settings.selectedObjectId && firstTime) {
                startActivity(Intent(this@MainActivity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION
                    // The message this screen was started with goes on to the screen that stays.
                    notificationMessage?.let { putExtra("notificationMessage", it) }
                })
                // Zero enter and exit animations; together with FLAG_ACTIVITY_NO_ANIMATION this
                // keeps the restart from showing a transition.
                overridePendingTransition(0, 0)
            }
        }

        // An empty message falls back to the read_permissions_error string, so the alert always
        // shows some text.
        override fun onError(message: String) {
            AlertFragment.create()
                .setMessage(if (TextUtils.isEmpty(message))
                    getString(R.string.read_permissions_error)
                else message)
                .show(this@MainActivity)
        }
    }

    override fun onCreate(inState: Bundle?) {
        // Read before super.onCreate shows the message and removes it from the intent.
        notificationMessage = intent.getStringExtra("notificationMessage")
        super.onCreate(inState)
        navView = findViewById(R.id.nav_view)

        // Switches tab when an ACTION_SELECT_TAB broadcast arrives (see selectTab in the
        // companion); a missing extra selects the main tab.
        receiver({
            navView.selectTab(
                BottomNavigation.navIdOf(intent.getIntExtra(EXTRA_SELECTED_ID, R.id.action_main))
            )
        }, ACTION_SELECT_TAB)
        // When this broadcast arrives, tab states are refreshed before the stopped-contract check,
        // so the redirect sees the updated menu.
        receiver({
            updateBottomNavigation()
            goToPaymentsIfContractIsStopped()
        }, "android.location.ACTION_UPDATE_BOTTOM_NAVIGATION")

        attachKeyboardListeners()

        // Needs the actionHandler above, and the saved state so it can restore what it stored in
        // onSaveInstanceState.
        configHandler = ConfigHandler(this, actionHandler, inState)
        navView.onRestoreInstanceState(inState)

        // Registered before the financial request below, because that request reports to this
        // listener.
        checkDebtListener.register()

        if (inState == null) {
            params = intent.getBundleExtra("params")

            // The flag is removed so it is not passed on to the tabs as part of the start
            // arguments in initNavigation.
            if (params?.containsKey("requestFinancialInfo") == true) {
                params?.remove("requestFinancialInfo")
                if (ObjectManager.getActualPanel().support(OperationType.VIEW_FINANCIAL_INFO))
                    FinancialNotificationsService.get(Settings.selectedObjectId, checkDebtListener)
            }
        }

        // Example: a stopped contract on a panel with GET_IP_CAMERAS starts on the video tab, a
        // stopped contract without it starts on payment, and any other case starts on main.
        val defaultMenuId = if (ObjectManager.getInstance().isStopped
            && ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)
        ) R.id.action_video
        else if (ObjectManager.getInstance().isStopped
            && !ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)
        ) R.id.action_payment
        else R.id.action_main

        // After a restore, the saved tab id wins (getInt gives 0 if it was never saved); otherwise
        // the "tab" extra in params, and then defaultMenuId.
        initNavigation(
            params,
            if (inState != null) inState.getInt(EXTRA_SELECTED_ID)
            else params?.getInt("tab", defaultMenuId) ?: defaultMenuId
        )
        updateBottomNavigation()

        // Asks for fine location with request code 9, explained by the need_to_sos message.
        Permissions(this, 9)
            .setMessage(R.string.need_to_sos)
            .addFineLocation()
            .request()

        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)

        // The log button is hidden here; its click handler exports the log if it is ever made
        // visible.
        binding.fabSendLogs.visibility = View.GONE
        binding.fabSendLogs.setOnClickListener { Utils.exportLog(this@MainActivity) }

        if (inState == null && intent.hasExtra("showScreen")) {
            // If the class cannot be read from the intent, onCreate returns here, so the update
            // check and update listener below are not set up.
            val screenClass = intent.getKClass("showScreen") ?: return
            showActivity(screenClass, params)
        }

        checkUpdates()
        updateManager.registerListener(onUpdateInfoChanged)
    }

    /**
     * Ends this screen when agreementsOrder is empty and access requests exist; otherwise the
     * guide is shown once, but only on panels without GET_IP_CAMERAS.
     */
    override fun onStart() {
        super.onStart()

        if (Settings.agreementsOrder.isEmpty() && Settings.hasAccessRequests) {
            finish()
        } else if (Settings.needShowGuide && !ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)) {
            showActivity(
                GuideActivity::class,
                null,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
            )
            // Cleared and saved right away, so the guide does not open again on the next onStart.
            Settings.needShowGuide = false
            Settings.save()
        }
    }

    override fun onResume() {
        super.onResume()
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
        updateBottomNavigation()

        // getInt returns 0 when the key is missing, so only an explicit promoId of 1 turns off the
        // full IP banner.
        if (params?.getInt("promoId") == 1) {
            Settings.shouldShowIpFullBanner = false
            Settings.save()
        }

        IpCameraBannerDialog.showIfNeeded(this)
        // The config check is skipped while a PIN code is pending.
        if (!Settings.isPinCodeWaiting) checkNeedUpdateConfigs()
    }

    /**
     * super.onDestroy is wrapped so a failure in it is only printed, and the update listener is
     * still unregistered afterwards.
     */
    override fun onDestroy() {
        kotlin.runCatching {
            super.onDestroy()
        }.onFailure {
            it.printStackTrace()
        }
        updateManager.unregisterListener(onUpdateInfoChanged)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navView.onSaveInstanceState(outState)
        // Stores the selected menu id; onCreate reads it back as the starting tab.
        outState.putInt(EXTRA_SELECTED_ID, binding.navigation.selected)
        configHandler?.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        val fragment = binding.navView.currentFragment
        // Back is handled in order: by the fragment if it implements IBackPressed and consumes it,
        // then by popping the tab's back stack, and only then by the default action.
        if (fragment !is IBackPressed || !fragment.onBackPressed()) {
            if (!navView.popBackStack()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * The keyboard height is passed to the current fragment only if it is a KeyboardController;
     * onHideKeyboard below works the same way.
     */
    override fun onShowKeyboard(keyboardHeight: Int) {
        super.onShowKeyboard(keyboardHeight)
        val fragment = binding.navView.currentFragment
        if (fragment is KeyboardController) {
            fragment.onShowKeyboard(keyboardHeight)
        }
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        val fragment = binding.navView.currentFragment
        if (fragment is KeyboardController) {
            fragment.onHideKeyboard()
        }
    }

    override fun onAppEnterToForeground() {
        super.onAppEnterToForeground()
        // While a PIN code is pending the refresh is skipped; otherwise only a MainFragment gets
        // the light update.
        if (Settings.isPinCodeWaiting) return

        val fragment = binding.navView.currentFragment
        if (fragment is MainFragment) fragment.lightweightUpdate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = binding.navView.currentFragment
        // The current fragment gets the result first, including the update flow's request code 39.
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    //region Navigation

    private fun initNavigation(params: Bundle?, defaultMenuId: Int) {
        // doAction returns false when the current fragment is a TabsController that has handled
        // the tab action itself, and true otherwise.
        binding.navigation.doAction = {
            val fragment = binding.navView.currentFragment
            fragment !is TabsController || !fragment.onTabAction(it)
        }

        // Pages switch without smooth scrolling, and each selection asks ConfigManager to update
        // the current configuration by period.
        binding.navigation.onSelected = {
            navView.setCurrentItem(binding.navigation.positionOf(it), false)
            ConfigManager.updateCurrentByPeriod()
        }

        // Tapping the tab that is already selected pops that tab back to its root screen.
        binding.navigation.onReselected = {
            navView.popCurrentToRoot()
        }
        // Panels with GET_IP_CAMERAS get MotionSosActivity; all others get SosActivity.
        binding.navigation.onSosClick = {
            val screenClass = if (ObjectManager.getActualPanel()
                .support(OperationType.GET_IP_CAMERAS)
            ) MotionSosActivity::class
            else SosActivity::class
            showActivity(
                screenClass,
                null,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
            )
        }
        // positionOf gives -1 for an id that is not in the bar, which becomes a null defaultIndex.
        // The start arguments are params without "tab".
        navView.navigateBy(
            *binding.navigation.navIds.toIntArray(),
            defaultIndex = binding.navigation.positionOf(defaultMenuId)
                .takeIf { it != -1 },
            startArgs = {
                params?.remove("tab")
                return@navigateBy params
            }, onHostChanged = {
                if (binding.navigation.selected != binding.navigation.menuIdOf(it)) {
                    // Written only when it differs, so a page change driven by the bar does not
                    // set the same value again; the keyboard is hidden on every host change.
                    binding.navigation.selected = binding.navigation.menuIdOf(it)
                }
                hideKeyboard()
            })
    }

    /**
     * Set only on a fresh start (no saved state), so after a restore it stays null and the promo
     * check in onResume does nothing.
     */
    private var params: Bundle? = null

    //endregion

    //region update

    private val checkDebtListener = object : AppCallListener(this@MainActivity) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            // Only a successful result that parses as a DebtModel is handed to DebtActivity; a
            // null result is ignored.
            result.getData(DebtModel::class.java)?.also { newNotification ->
                DebtActivity.processDebtNotification(activity, newNotification)
            }
        }
    }

    val updateManager: AppUpdateManager = AppUpdateManagerFactory.create(Utils.context)
    /**
     * Runs in lifecycleScope; the flexible flow is started only if an update is available and
     * flexible updates are allowed, with request code 39.
     */
    private fun checkUpdates() = launchHere(lifecycleScope) {
        updateManager.appUpdateInfo.await()?.also { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                when {
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        updateManager.startUpdateFlowForResult(
                            info, AppUpdateType.FLEXIBLE, this@MainActivity, 39
                        )
                    }
                }
            }
        }
    }

    //endregion

    private val onUpdateInfoChanged = InstallStateUpdatedListener {
        // Any status other than DOWNLOADED is ignored.
        @Suppress("DEPRECATION")
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            // The snackbar stays until acted on, is anchored above the bottom bar, and its restart
            // action calls completeUpdate to install the downloaded update.
            Snackbar.make(
                binding.coordinator,
                string(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAnchorView(binding.navigation)

                setAction(R.string.restart) {
                    updateManager.completeUpdate()
                }
                show()
            }
        }
    }

    /**
     * Config waiting starts only when the current panel does not yet have its full abilities.
     */
    private fun checkNeedUpdateConfigs() {
        if (!ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel()
        ) {
            configHandler?.startConfigAwaiting()
        }
    }

    /**
     * Applies only to a stopped contract on a panel without GET_IP_CAMERAS, and only when the main
     * or video tab is showing; those users are moved to the payment tab.
     */
    private fun goToPaymentsIfContractIsStopped() {
        if (ObjectManager.getInstance().isStopped
        ) {
            val affectedIds = intArrayOf(
                binding.navigation.positionOf(R.id.action_main),
                binding.navigation.positionOf(R.id.action_video)
            )
            if (navView.currentItem in affectedIds && !ObjectManager.getActualPanel()
                .support(OperationType.GET_IP_CAMERAS)
            ) {
                navView.selectTab(BottomNavigation.navIdOf(R.id.action_payment))
            }
        }
    }

    /**
     * Example: with a stopped contract and no GET_IP_CAMERAS, the main and video tabs and SOS are
     * disabled. If page 0 or 1 is showing, the payment tab is selected.
     */
    private fun updateBottomNavigation() {
        val panel = ObjectManager.getActualPanel()
        val contractStopped = ObjectManager.getInstance().isStopped
        binding.navigation.getMenuItem(R.id.action_main)
            .isEnabled = !contractStopped

        // On panels with GET_IP_CAMERAS, the video tab stays enabled even when the contract is
        // stopped.
        binding.navigation.getMenuItem(R.id.action_video)
            .isEnabled = !contractStopped || panel.support(
            OperationType.GET_IP_CAMERAS
        )

        binding.navigation.isSosEnabled = (!contractStopped
                && panel.supportAtLeastOne(
            OperationType.SOS_CALL,
            OperationType.CONFIRM_VIDEO_ALARM
        ))

        binding.navigation.setAlertState(
            R.id.action_payment,
            ObjectManager.getInstance().hasDept()
        )
        // && binds tighter than ||, so this is (access requests and VIEW_SUB_USERS) or
        // (reportsBadgeCount above 0 and VIEW_TICKETS).
        binding.navigation.setAlertState(
            R.id.action_more,
            (ObjectManager.getInstance().hasAccessRequestsForMe()
                    && panel.support(OperationType.VIEW_SUB_USERS))
                    || (ObjectManager.getInstance().reportsBadgeCount > 0)
                    && (panel.support(OperationType.VIEW_TICKETS))
        )
        binding.navigation.updateViews()

        // Read after updateViews, so these checks use the enabled states set just above.
        val needSelectMain = !binding.navigation.getMenuItem(R.id.action_main).isEnabled
                && navView.currentItem == 0

        val needSelectVideo = !binding.navigation.getMenuItem(R.id.action_video).isEnabled
                && navView.currentItem == 1

        // The switch is posted only once the lifecycle is at least STARTED, so calls from onCreate
        // do not change the tab.
        if (lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            ) && (needSelectMain || needSelectVideo)
        ) launchUI(lifecycleScope) {
            navView.selectTab(BottomNavigation.navIdOf(R.id.action_payment))
        }
    }

    companion object {
        /**
         * Any component can switch the tab this way; the receiver registered in onCreate handles
         * the broadcast.
         */
        @JvmStatic
        fun selectTab(context: Context, tabId: Int) {
            val intent = Intent(ACTION_SELECT_TAB)
                .putExtra(EXTRA_SELECTED_ID, tabId)
            context.sendLocalBroadcast(intent)
        }

        /**
         * Tab ids that are not listed map to "none".
         */
        fun nameOfTabId(tabId: Int) = when (tabId) {
            R.id.action_main -> "main"
            R.id.action_more -> "more"
            R.id.action_payment -> "payment"
            R.id.action_video -> "video"
            else -> "none"
        }

        /**
         * The same key is used for the broadcast extra and the saved state.
         */
        private const val EXTRA_SELECTED_ID = "selectedId"
        private const val ACTION_SELECT_TAB = "com.dordatec.gulfstream.ACTION_SELECT_TAB"
    }
}
