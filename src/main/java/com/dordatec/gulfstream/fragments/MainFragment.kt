/*
 * Shows the selected panel's arm status, its pinned devices and its event list, and acts as the
 * MainView that a Moxy MainPresenter drives. The presenter pushes results back through the view
 * methods: playProgress and stopProgress frame an operation, updateArmStatus draws the outcome,
 * and initEvents fills the list. Broadcast receivers and the shared needEventsRefresh flow start
 * lightweight reloads or device state changes. A reload asked for while hardware actualization
 * runs is kept in needRefresh and run later from onResume or the capabilities receiver. Saved
 * scroll and expand state is held until the first initEvents call applies it.
 */
package com.dordatec.gulfstream.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.appbar.AppBarLayout
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.navigation.findNavView
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.stringArray
import com.briletec.utils.Utils
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.EventsAdapter
import com.dordatec.gulfstream.animation.BreatheAnimator
import com.dordatec.gulfstream.animation.ImageViewAnimation
import com.dordatec.gulfstream.animation.StatusScrollAnimation
import com.dordatec.gulfstream.databinding.FragmentMainBinding
import com.dordatec.gulfstream.decorations.EmptyFooterDecoration
import com.dordatec.gulfstream.decorations.LineDecoration
import com.dordatec.gulfstream.decorations.SmartDateDecoration
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.GrayTintsPhotoLoader
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.events.Events
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.presenters.MainPresenter
import com.dordatec.gulfstream.screens.ChangeStatusActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.ReviewUtils
import com.dordatec.gulfstream.utils.receiverLifeLong
import com.dordatec.gulfstream.views.MainView

import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect

import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class MainFragment : ToolbarFragment2<FragmentMainBinding>(R.layout.fragment_main), MainView {
    companion object {
        private const val TAG_ALERT = "TAG_ALERT"
        private const val TAG_ICON = "icon"
        /**
         * Shared across instances. Any code may set it to true to ask for a lightweight update,
         * and the collector in onCreate resets it afterwards.
         */
        val needEventsRefresh = MutableStateFlow(false)
        /**
         * Epoch millis of the last lightweight update started from onResume. It lives in the
         * companion, so the 15 s throttle also covers fragment instances created later.
         */
        var lastLightweightUpdate = 0L
    }

    /**
     * Holds the delayed hide of the status progress started by stopProgress. playProgress and
     * updateArmStatus cancel it, so a late hide cannot cover a newer progress.
     */
    private var stopJob: Job? = null

    private val presenter by moxyPresenter {
        MainPresenter(resources.getInteger(R.integer.pinned_devices_span_count))
    }
    /**
     * This first instance uses the application context. When the panel is not stopped,
     * onActivityCreated replaces it with one bound to the list; until then, calls on adapter reach
     * this unattached instance.
     */
    private var adapter = EventsAdapter(Utils.context, EventsAdapter.HeaderType.DEVICES) { presenter.infoInProgress }
    /**
     * The pending ON_START observer from lightweightUpdate. At most one is held, and it clears
     * itself after it runs.
     */
    private var observer: LifecycleObserver? = null

    /**
     * Pixel height compared with the bottom of the first list item in scrollListener.
     */
    private var headerHeight: Int = 0

    private var itemRefresh: MenuItem? = null
    private var iconRefresh: Drawable? = null
    private var photoLoader: GrayTintsPhotoLoader? = null
    private var forceDisableArmStatus = false
    private var breatheAnimator: BreatheAnimator? = null
    private var forceArmStatusImage: Drawable? = null
    private var scrollAnimation: StatusScrollAnimation? = null
    private var statusJob: Job? = null

    /**
     * refreshAlpha and refreshEnabled cache a refresh state set before the menu existed;
     * onCreateOptionsMenu applies them.
     */
    private var refreshAlpha = 255
    private var refreshEnabled: Boolean = false
    /**
     * True while the app bar is less than half collapsed. It is saved across recreation and
     * selects the statusClickListener path.
     */
    private var isExpand = true
    private var tvNewReportsCount: TextView? = null
    private var menuItemReports: MenuItem? = null

    /**
     * These hold the saved first visible position and its top offset, with -1 meaning nothing to
     * restore. initEvents applies them once.
     */
    private var scrollPos: Int = -1
    private var scrollOffset: Int = -1

    /**
     * Bound to the looper of the thread that creates the fragment. Its pending callbacks are
     * dropped in onDetach.
     */
    private val operationHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The update runs when the intent is null, when panelId is missing or not positive, or
        // when it equals the selected panel. Example: selected panel 3 with panelId 3 updates,
        // panelId 5 is ignored, and panelId 0 makes the run block yield null, so it updates.
        receiverLifeLong({
            if ((run {
                    if (it != null) {
                        val integer = it.getIntExtra("panelId", -1)
                        if (integer > 0) {
                            integer
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } == null) || it?.getIntExtra("panelId", -1) == Settings.selectedPanelId) {
                lightweightUpdate()
            }
        }, "com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS")
        // Passes the panel's latest IP alert event, possibly null, so the motion animation starts
        // or stops to match.
        receiver({
            updateMotionState(ObjectManager.getActualPanel().lastIpAlertEvent)
        }, "com.dordatec.gulfstream.utils.IpAlertController.ACTION_UPDATE_IP_ALERT")
        // Intents without a SmartLock extra are ignored, and "lock" defaults to false. The change
        // goes to the first LockManager in the current devices, if one exists.
        receiver({
            val smartLock = it?.getSerializableExtra("smartLock") as? SmartLock ?: return@receiver
            val locked = it.getBooleanExtra("lock", false)
            val devicesLoader = DevicesManager.current().devices
                .firstOrNull { item -> item is LockManager } as? LockManager
            devicesLoader?.changeState(smartLock.serial, locked)
        }, "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
        // Same pattern for plugs: no serial means nothing happens, "power" defaults to false, and
        // only the first SmartPlugManager is told.
        receiver({
            val serial = it?.getStringExtra("serial") ?: return@receiver
            val on = it.getBooleanExtra("power", false)
            val smartPlugLoader = DevicesManager.current().devices
                .firstOrNull { item -> item is SmartPlugManager } as? SmartPlugManager
            smartPlugLoader?.changeState(serial, on)
        }, "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")

        // On new capabilities, arming availability is rechecked and the device header redrawn. A
        // refresh deferred during actualization runs now, and the reports item visibility follows
        // the new permissions.
        receiver({
            presenter.updateArmingStatusEnabled()

            adapter.notifyHeaderChanged(UiConstants.Payload.ALL)
            if (needRefresh) {
                needRefresh = false
                refresh()
            }

            updateReportsMenuItem()
        }, "com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_CAPABILITIES")

        launchHere(lifecycleScope) {
            // Collects every emission of the shared flag; the update runs only when the flag is
            // true, and the flag is reset afterwards so that the next true value emits again.
            needEventsRefresh.collect {
                if (it) {
                    lightweightUpdate()
                    needEventsRefresh.value = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Taken here so scrollListener, onSaveInstanceState and initEvents can use it. The cast
        // expects the layout to give the list a LinearLayoutManager.
        layoutManager = binding.rvItems.layoutManager as LinearLayoutManager
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For a stopped object, the navigation jumps to the nav_more tab and none of the setup
        // below runs. The adapter, photoLoader and animators then stay as they were at
        // construction.
        if (ObjectManager.getInstance().isStopped) {
            findNavView(this)?.selectTab(R.xml.nav_more)
        } else {
            ObjectManager.getInstance().multiPanelName?.let {
                binding.tvSubTitle.text = it
                binding.tvLargeSubTitle.text = it
            }
            photoLoader = GrayTintsPhotoLoader(binding.ivPhoto)
            scrollAnimation = StatusScrollAnimation(activity, view)
            // Each app bar offset drives the status scroll animation and recomputes isExpand from
            // the collapse fraction.
            binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
                scrollAnimation?.processAppBarAnimation(i.toFloat())
                isExpand = (scrollAnimation?.collapse ?: 0f) < 0.5f
            })

            // The expand state is applied at once. Scroll values are only stored, because list
            // data arrives later through initEvents.
            savedInstanceState?.let {
                if (!it.getBoolean("expand")) {
                    binding.appbar.setExpanded(false)
                }
                scrollPos = it.getInt("scrollPos", -1)
                scrollOffset = it.getInt("scrollOffset", -1)
            }

            binding.btnEventsHistory.setOnClickListener {
                findNavController().navigate(R.id.action_main_to_events)
            }
            binding.btnExpand.setOnClickListener {
                binding.rvItems.smoothScrollToPosition(0)
                binding.appbar.setExpanded(true, true)
            }
            // The list gets a fresh adapter with an empty device header. updateDevices fills the
            // header when the presenter has pinned devices.
            adapter = EventsAdapter(requireContext(), EventsAdapter.HeaderType.DEVICES) { presenter.infoInProgress }
            adapter.setHeader(ArrayList())
            binding.rvItems.adapter = adapter
            binding.rvItems.addItemDecoration(LineDecoration())
            binding.rvItems.addItemDecoration(SmartDateDecoration(false))
            // A swipe forces both the event reload and the quick status update, passing true where
            // lightweight updates pass nothing.
            binding.srlItems.setOnRefreshListener {
                presenter.loadEvents(true)
                presenter.updateQuickStatus(true)
            }
            headerHeight = resources.getDimensionPixelSize(R.dimen.events_history_height)
            // The decoration receives the adapter's items list to decide when to draw the "no
            // events" footer.
            emptyFooterDecoration = buildEmptyFooterDecoration(adapter.items)
            binding.rvItems.addOnScrollListener(scrollListener)
            binding.btnStatus.setOnClickListener(statusClickListener)
            breatheAnimator = BreatheAnimator(binding.btnStatus.mainImageView)
            photoLoader?.register(this)
            reloadData()
            // Clears any motion animation left on the image, then hides both motion views. onStart
            // shows them again when an alert event exists.
            updateMotionState(null)
            binding.ivMotion.visibility = View.INVISIBLE
            binding.tvMotion.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // A deferred reload runs only once hardware actualization has finished; otherwise the flag
        // stays set.
        if (!ObjectManager.getInstance().actualizeHardwareInProgress() && needRefresh) {
            needRefresh = false
            refresh()
        }

        binding.tvTitle.text = ObjectManager.getInstance().name
        binding.tvLargeTitle.text = ObjectManager.getInstance().name


        updateReportsBadge()
        presenter.updatePinnedDevices()

        // Throttled to one update per 15 s and skipped while a PIN code is awaited. Example: last
        // update at 100000 ms and resume at 110000 ms gives 10000, not above 15000, so it is
        // skipped; at 116000 ms it runs.
        if (!Settings.isPinCodeWaiting &&
            System.currentTimeMillis() - lastLightweightUpdate > 15_000
        ) {
            lastLightweightUpdate = System.currentTimeMillis()
            lightweightUpdate()
        }
    }

    override fun onStart() {
        super.onStart()
        updateMotionState(ObjectManager.getActualPanel().lastIpAlertEvent)
    }

    /**
     * Stops and clears the Lottie drawable when the view is torn down, so the next view starts
     * without one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        updateMotionState(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 2 matches showChangeStatusPanel. The return exits the method when no
        // armStatus is present, and the later checks cannot match code 2 anyway. Codes 5 and 6
        // reload whatever the result; 36 reloads only on RESULT_OK.
        if (requestCode == 7 &&
            resultCode == Activity.RESULT_OK
        ) {
            photoLoader?.reload()
        }
        if (requestCode == 2 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val armStatus = data.getObject<ArmStatus>("armStatus")
                ?: return
            presenter.changeArmStatus(armStatus)
        }
        if (requestCode == 5 || requestCode == 6) {
            presenter.reloadAll()
        }
        if (requestCode == 36 && resultCode == Activity.RESULT_OK) {
            presenter.reloadAll()
        }
    }

    override fun onDetach() {
        super.onDetach()
        operationHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The reports entry and its badge action view are added only when the panel supports
        // VIEW_TICKETS. Its clicks go through the custom view, not onOptionsItemSelected.
        if (ObjectManager.getActualPanel().support(OperationType.VIEW_TICKETS)) {
            inflater.inflate(R.menu.reports, menu)
            menuItemReports = menu.findItem(R.id.action_reports)
            updateReportsMenuItem()

            val actionView = LayoutInflater.from(context)
                .inflate(R.layout.item_menu_reports, null, false)
            actionView.setOnClickListener {
                findNavController().navigate(R.id.action_main_to_reports)
            }
            menuItemReports?.actionView = actionView

            tvNewReportsCount = actionView.findViewById(R.id.tv_new_reports_count)
            updateReportsBadge()
        }

        inflater.inflate(R.menu.refresh, menu)
        itemRefresh = menu.findItem(R.id.action_refresh)
        // mutate gives this item its own drawable state, so the alpha change does not reach other
        // users of the same icon. The cached alpha and enabled state are then applied.
        iconRefresh = itemRefresh?.icon?.mutate()
        itemRefresh?.icon = iconRefresh
        iconRefresh?.alpha = refreshAlpha
        itemRefresh?.isEnabled = refreshEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_refresh) {
            // Resets the panel's status start time and shows progress at once. During hardware
            // actualization the reload is only flagged for later. Permissions are refreshed in
            // both cases.
            ObjectManager.getActualPanel().statusStartTime = Long.MIN_VALUE
            playProgress()
            if (ObjectManager.getInstance().actualizeHardwareInProgress()) {
                needRefresh = true
            } else {
                presenter.reloadAll()
            }

            ConfigManager.updatePermissions(Settings.selectedObjectId, Settings.selectedPanelId)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the first visible position and its view's top. Example: position 12 at top -40 is
        // later restored with scrollToPositionWithOffset(12, -40).
        outState.putBoolean("expand", isExpand)
        if (layoutManager?.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
            layoutManager?.let { manager ->
                outState.putInt("scrollPos", manager.findFirstVisibleItemPosition())
                val v: View? = layoutManager?.let { it.findViewByPosition(it.findFirstVisibleItemPosition()) }
                if (v != null) outState.putInt("scrollOffset", v.top)
            }
        }
    }

    override fun initEvents(events: Events?) {
        adapter.animateTo(events!!)
        // Removing and re-adding moves the footer decoration to the end of the list's decorations,
        // and the list redraws it for the new items.
        emptyFooterDecoration?.let {
            binding.rvItems.removeItemDecoration(it)
            binding.rvItems.addItemDecoration(it)
        }
        IpAlertController.restartMonitoring()
        // The restore is posted so it runs after the list lays out the new items. scrollPos is
        // reset, so only the first load after recreation scrolls.
        if (scrollPos != -1) {
            val pos = scrollPos
            val offset = scrollOffset
            scrollPos = -1
            binding.rvItems.post {
                layoutManager?.scrollToPositionWithOffset(pos, offset)
            }
        }
    }

    /**
     * showProgress and dismissProgress carry the same strategy and tag so the presenter's view
     * state treats them as one group. The overrides only add this annotation.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    private fun refresh() {
        presenter.reloadAll()
    }

    /**
     * The breathe animation runs only while the status button is enabled.
     */
    override fun updateArmStatusEnabled(enabled: Boolean) {
        binding.btnStatus.isEnabled = enabled
        if (binding.btnStatus.isEnabled) {
            breatheAnimator?.play()
        } else {
            breatheAnimator?.stop()
        }
    }

    override fun updateRefreshEnabled(enabled: Boolean) {
        // 76 of 255 is roughly 30 % opacity for the disabled refresh icon.
        val alpha = if (enabled) 255 else 76
        iconRefresh?.let {
            it.alpha = alpha
            itemRefresh?.isEnabled = enabled
        } ?: let {
            // The menu is not created yet, remember the state for onCreateOptionsMenu
            refreshAlpha = alpha
            refreshEnabled = enabled
        }
    }

    override fun updateArmStatus(status: QuickStatus?) {
        // While an operation is in progress, forceArmStatusImage replaces the status image; the
        // texts always come from the given status.
        val r = Runnable {
            ImageViewAnimation.animateChangeImage(
                binding.btnStatus.mainImageView,
                forceArmStatusImage ?: status!!.statusNonNull.getImage(requireContext())
            )
            binding.tvStatus.text = status!!.statusNonNull.getName(requireContext())
            binding.tvName.text = status.info
            binding.tvLastUpdate.text = buildLastUpdateText(status.updated)
        }
        stopJob?.cancel()
        binding.statusProgress.visibility = View.INVISIBLE

        // If the progress ring is still running, it flashes first and then applies the runnable;
        // otherwise the change is immediate.
        if (binding.statusProgress.isRunning) {
            binding.statusProgress.flash(r)
        } else {
            r.run()
        }
    }

    override fun updateReportsBadge() {
        // Returns until the reports action view exists. The badge is hidden for a count of 0 and
        // shows the number otherwise.
        if (tvNewReportsCount == null) {
            return
        }
        tvNewReportsCount?.visibility =
            if (ObjectManager.getInstance().reportsBadgeCount > 0) View.VISIBLE else View.GONE
        tvNewReportsCount?.text = ObjectManager.getInstance().reportsBadgeCount.toString()
    }

    override fun updateBottomNavigation() {
        context?.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
    }

    override fun updateDevices(items: List<BaseDevice>?) {
        adapter.setHeader(items)
        adapter.notifyHeaderChanged(UiConstants.Payload.ALL)
    }

    /**
     * Switches between the compact header, which shows status controls and a 162 dp toolbar, and
     * the large title, which wraps its content, when the panel has no arm status. Subtitles show
     * only if their text is not empty.
     */
    override fun updateArmExists(exist: Boolean) {
        binding.tvStatus.visibility = if (exist) View.VISIBLE else View.GONE
        binding.tvLastUpdate.visibility = binding.tvStatus.visibility
        binding.tvName.visibility = binding.tvStatus.visibility
        binding.statusProgress.visibility = if (exist) View.INVISIBLE else View.GONE
        binding.tvInProgressPart1.visibility = binding.tvStatus.visibility
        binding.tvInProgressPart2.visibility = binding.tvStatus.visibility
        binding.btnStatus.visibility = binding.tvStatus.visibility

        binding.tvTitle.visibility = if (exist) View.VISIBLE else View.GONE
        binding.tvSubTitle.visibility =
            if (exist && binding.tvSubTitle.text.isNotEmpty()) View.VISIBLE else View.GONE

        binding.tvLargeTitle.visibility = if (!exist) View.VISIBLE else View.GONE
        binding.tvLargeSubTitle.visibility =
            if (!exist && binding.tvLargeSubTitle.text.isNotEmpty()) View.VISIBLE else View.GONE

        binding.toolbarContent.layoutParams.apply {
            height = if (exist) {
                dpToPx(162f)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun updateOperationStatus() {
        val actualPanel = ObjectManager.getActualPanel()

        // Queued operations and info loading show the "connect" texts. A status fetch in progress
        // shows its own texts, and an arming change asks the requested status for its resource.
        // Any other case yields -1.
        val id = when {
            actualPanel.opStatus == Status.IN_QUEUE || presenter.infoInProgress -> R.array.connect_to_system
            actualPanel.opStatus == Status.IN_PROGRESS -> {
                when (actualPanel.operationType) {
                    OperationType.GET_ARMING_STATUS -> R.array.update_status_in_progress
                    OperationType.CHANGE_ARMING_STATUS ->
                        actualPanel.requestedStatus?.processResId?.invoke(
                            ObjectManager.getInstance().id, actualPanel.id
                        )
                            ?: -1
                    else -> -1
                }
            }
            else -> -1
        }

        // With -1, the texts shown last stay unchanged. The array is read as two parts: the first
        // gets a trailing space and the second follows it.
        if (id == -1) return

        binding.tvInProgressPart1.text = "${stringArray(id)[0]} "
        binding.tvInProgressPart2.text = stringArray(id)[1]
    }

    override fun playProgress() {
        // The device header is redrawn in every case. Everything after the check applies only to
        // panels that support arming total.
        adapter.notifyHeaderChanged(UiConstants.Payload.ALL)
        if (!ObjectManager.getActualPanel().supportArmingTotal()) {
            return
        }

        stopJob?.cancel()
        // The progress appears only when the status button is visible, which keeps it hidden on
        // panels without arm status.
        binding.statusProgress.visibility =
            if (binding.btnStatus.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.statusProgress.play()

        // Shows the UNKNOWN image for the whole operation. updateArmStatus uses this forced image
        // until stopProgress clears it.
        forceDisableArmStatus = true
        forceArmStatusImage = ArmStatus.UNKNOWN.getImage(Utils.context)
        ImageViewAnimation.animateChangeImage(binding.btnStatus.mainImageView, forceArmStatusImage)

        updateOperationStatus()
        statusJob?.cancel()
        // Refreshes the operation text every 100 ms. The loop ends only when statusJob or the
        // lifecycle scope is cancelled, for example by stopProgress or a later playProgress.
        statusJob = launchUI(lifecycleScope) {
            while (true) {
                delay(100)
                updateOperationStatus()
            }
        }
        // Status texts fade out and the in-progress texts fade in over 400 ms; stopProgress
        // reverses this.
        animateViewAlpha(binding.tvStatus, false)
        animateViewAlpha(binding.tvLastUpdate, false)
        animateViewAlpha(binding.tvName, false)
        animateViewAlpha(binding.tvInProgressPart1, true)
        animateViewAlpha(binding.tvInProgressPart2, true)
    }

    override fun stopProgress() {
        adapter.notifyHeaderChanged(UiConstants.Payload.ALL)
        if (!ObjectManager.getActualPanel().supportArmingTotal()) {
            return
        }

        stopJob?.cancel()
        // The progress ring is cancelled and hidden 200 ms later. playProgress or updateArmStatus
        // cancel this job if they run first.
        stopJob = launchUI(lifecycleScope) {
            delay(200)
            binding.statusProgress.cancel()
            binding.statusProgress.visibility = View.INVISIBLE
        }

        forceDisableArmStatus = false
        forceArmStatusImage = null

        // One last text refresh before the 100 ms polling loop is cancelled.
        updateOperationStatus()
        statusJob?.cancel()
        animateViewAlpha(binding.tvStatus, true)
        animateViewAlpha(binding.tvLastUpdate, true)
        animateViewAlpha(binding.tvName, true)
        animateViewAlpha(binding.tvInProgressPart1, false)
        animateViewAlpha(binding.tvInProgressPart2, false)
    }

    override fun showRateDialogIfNeeded() {
        ReviewUtils.showIfNeeded()
    }

    private fun updateReportsMenuItem() {
        menuItemReports?.isVisible =
            ObjectManager.getActualPanel().support(OperationType.VIEW_TICKETS)
    }

    override fun onNavigationClick() {
        ObjectsActivity.show(activity)
    }

    /**
     * Rebinds every row with the ALL payload without changing the item set.
     */
    override fun updateItems() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun showAlert(title: String?, msg: String?) {
        activity?.apply {
            showDialog(
                this, AlertFragment::class,
                AlertFragment.args(title, null, msg),
                TAG_ALERT
            )
        }
    }

    private fun reloadData() {
        // The photo is reloaded only when the current panel has total abilities.
        if (ObjectManager.getInstance().hasTotalAbilitiesInCurrentPanel()) {
            photoLoader?.reload()
        }
    }

    fun lightweightUpdate() {
        activity?.apply {
            // Nothing happens while the hosting activity is finishing.
            if (isFinishing) {
                return
            }
        }
        // When not yet started, the update waits for ON_START. Any earlier pending observer is
        // replaced, so several calls collapse into one update.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            internalLightweightUpdate()
        } else {
            // Postpone the update until the fragment is started
            observer?.let { lifecycle.removeObserver(it) }
            observer = object : LifecycleObserver {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
                fun update() {
                    internalLightweightUpdate()
                    lifecycle.removeObserver(this)
                    observer = null
                }
            }
            lifecycle.addObserver(observer!!)
        }
    }

    private fun internalLightweightUpdate() {
        presenter.loadEvents()
        presenter.updateQuickStatus()
    }

    private fun buildEmptyFooterDecoration(items: List<*>): RecyclerView.ItemDecoration {
        // Inflated without a parent because the footer decoration draws this view itself.
        val footerView: View =
            LayoutInflater.from(context).inflate(R.layout.item_empty_left, null, false)
        val tvEmptyMessage = footerView.findViewById<TextView>(R.id.tv_message)
        tvEmptyMessage.setText(R.string.no_events)
        return EmptyFooterDecoration(items, footerView, false, 0f, 0f)
    }

    private fun buildLastUpdateText(serverUpdatedTime: Int): CharSequence {
        // -1 gives an empty text. Positive server seconds come first, then the ARM device's
        // lastUpdateMillis if positive, then nothing. Example: 0 and 0 give only the location icon
        // and time zone name.
        if (serverUpdatedTime == -1) {
            return ""
        }
        val sb = SpannableStringBuilder()
        val deviceStore = ObjectManager.getActualPanel().deviceStore
        val lastUpdateTime =
            (deviceStore[DeviceType.ARM] as DeviceData).lastUpdateMillis
        sb.append(
            if (serverUpdatedTime > 0) {
                DateUtils.secondsToSmartFormat(context, serverUpdatedTime.toLong())
            } else if (lastUpdateTime > 0) {
                DateUtils.millisToSmartFormat(context, lastUpdateTime)
            } else {
                ""
            }
        )
        // Two spaces separate the time from the icon, and are added only when a time was written.
        if (sb.isNotEmpty()) {
            sb.append("  ")
        }
        // The placeholder text is drawn as the location icon through an ImageSpan covering its
        // whole length.
        val icon = SpannableString(TAG_ICON)
        icon.setSpan(
            ImageSpan(requireContext(), R.drawable.icn_location, ImageSpan.ALIGN_BASELINE),
            0,
            icon.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(icon)
        ObjectManager.getInstance().timeZone?.let {
            sb.append(it.name)
        }
        return sb
    }

    private var emptyFooterDecoration: RecyclerView.ItemDecoration? = null

    private var layoutManager: LinearLayoutManager? = null

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // The sticky events header hides while item 0 is visible and its bottom reaches
            // headerHeight. Example: headerHeight 120 with bottom 150 hides it, bottom 80 shows
            // it, and a first position of 3 shows it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.apply {
                    val firstPosition = findFirstVisibleItemPosition()
                    val firstView =
                        if (firstPosition == 0) findViewByPosition(firstPosition) else null
                    binding.vEventsHeader.visibility =
                        if (firstView != null && firstView.bottom >= headerHeight) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        }

    private val statusClickListener = View.OnClickListener {
        // When collapsed, the bar expands first and the panel opens 200 ms later, after the bar
        // has moved toward its expanded position.
        if (isExpand) {
            showChangeStatusPanel()
        } else {
            binding.appbar.setExpanded(true, true)
            binding.appbar.postDelayed({ showChangeStatusPanel() }, 200)
        }
    }

    internal fun showChangeStatusPanel() {
        // Returns silently with no ArmManager, no first data item, no current status or no
        // statuses model.
        val armStatuses =
            (DevicesManager.current().devices.firstOrNull() { item -> item is ArmManager } as? ArmManager)
                ?.data?.value?.firstOrNull()
                ?: return
        val currentArmStatus = armStatuses.status ?: return
        val armStatusesModel =
            (DevicesManager.current().devices.firstOrNull() { item -> item is ArmManager } as? ArmManager)
                ?.armStatuses?.value ?: return
        val rect = Rect().apply {
            binding.btnStatus.getGlobalVisibleRect(this)
        }
        // Request code 2 is handled in onActivityResult. The button's on-screen center and the
        // status bar height let the opened screen place itself over the button.
        ChangeStatusActivity.show(
            activity,
            2,
            currentArmStatus,
            armStatusesModel,
            Point(rect.centerX(), rect.centerY()),
            GulfStreamUtils.getStatusBarHeight(activity)
        )
    }


    /**
     * Animates alpha only and leaves visibility unchanged, so hidden texts keep their layout
     * space.
     */
    private fun animateViewAlpha(view: View, show: Boolean) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", if (show) 1F else 0F)
        animator.setDuration(400)
        animator.start()
    }

    /**
     * Set when a reload is asked for during hardware actualization. onResume or the capabilities
     * receiver consume it.
     */
    private var needRefresh: Boolean = false

    /**
     * The image's drawable marks the state: with an event and no drawable, "motion.json" loads
     * synchronously and loops forever with the alert date shown. An existing drawable is left as
     * is, date text included. With null, a present drawable is stopped and cleared, and the views
     * are hidden.
     */
    private fun updateMotionState(alertEvent: Event?) {
        if (alertEvent != null) {
            if (binding.ivMotion.drawable == null) {
                binding.ivMotion.visibility = View.VISIBLE
                binding.tvMotion.visibility = View.VISIBLE
                val animationDrawable = LottieDrawable()
                val result = LottieCompositionFactory.fromAssetSync(
                    context,
                    "motion.json"
                )
                animationDrawable.setComposition(result.value)
                animationDrawable.repeatMode = ValueAnimator.RESTART
                animationDrawable.repeatCount = LottieDrawable.INFINITE

                binding.ivMotion.setImageDrawable(animationDrawable)
                animationDrawable.start()
                binding.tvMotion.text = alertEvent.buildAlertDate()
            }
        }
        if (alertEvent == null) {
            if (binding.ivMotion.drawable != null) {
                val animationDrawable = binding.ivMotion.drawable as LottieDrawable
                animationDrawable.stop()
                binding.ivMotion.setImageDrawable(null)
                binding.ivMotion.visibility = View.INVISIBLE
                binding.tvMotion.visibility = View.INVISIBLE
            }
        }
    }
}
