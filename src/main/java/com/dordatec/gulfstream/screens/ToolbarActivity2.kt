/*
 * Provides a generic base screen that sets a data-binding layout as content, installs an optional
 * toolbar as the action bar, and ties app-wide behaviour to the activity lifecycle. Helpers and
 * subclasses add lambdas to the three public callback lists, which are replayed on restore inside
 * onCreate, on save, and on activity result. onStart and onStop pair the agreements receiver with
 * IP alert monitoring and record the visible screen's class name in activeScreen. During creation
 * it also observes the lock manager's errors and the bundle IP lock data, which can open the
 * Danalock restore screen or a one-time video guide.
 */
package com.dordatec.gulfstream.screens

import android.app.ActivityManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.color
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.info.GuideActivity
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.ActivityCallbacksProvider
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.ReviewUtils
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.serverlegacy.AgreementsService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener
import com.dordatec.gulfstream.utils.GulfStreamUtils

/**
 * Base activity with toolbar and data binding.
 */
abstract class ToolbarActivity2 <T : ViewDataBinding> (private val layoutResId: Int) : ActivityEx2<T>(layoutResId), ActivityCallbacksProvider {

    /**
     * Shared by every instance. onStop clears it only while it still holds its own name, so when
     * the next screen starts before the previous one stops, the newer name survives.
     */
    companion object {
        // Simple name of the currently started screen.
        var activeScreen: String? = null
    }

    override val onSaveInstanceState = mutableListOf<Bundle?.() -> Unit>()
    override val onRestoreInstanceState = mutableListOf<Bundle?.() -> Unit>()
    /**
     * Receives the result Intent's extras rather than the Intent itself, so handlers get null when
     * no data came back.
     */
    override val onActivityResult = mutableListOf<(Int, Int, Bundle?) -> Unit>()

    /**
     * Assigned in onCreate after the restore callbacks have run, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        protected set

    /**
     * Stays null when the layout has no view with the toolbar id, and the action bar setup is then
     * skipped.
     */
    var toolbar: Toolbar? = null
        private set

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Restore instance state.
        inState?.let {
            // Runs before setContentView, so restore lambdas must not touch binding. They must
            // also be added before onCreate, for example in property initializers.
            onRestoreInstanceState.forEach {
                it.invoke(inState)
            }
        }

        // Set color in Android 9.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTaskDescription(ActivityManager.TaskDescription(string(R.string.app_name), R.drawable.ic_launcher, color(R.color.gray2)))
        }

        // Start receiving device status
        if (Settings.isPinCodeWaiting.not())
            ObjectManager.activateCurrentDevices()

        binding = DataBindingUtil.setContentView(this, layoutResId)
        toolbar = this.findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            // The up arrow appears only when other activities sit below this one in the task.
            // Pressing it is routed to onBackPressed.
            supportActionBar?.setDisplayHomeAsUpEnabled(isTaskRoot().not())
        }

        ToolbarActivity.showNotificationMessage(this)

        lifecycleScope.launchHere {
            ReviewUtils.observeReviewReady(this@ToolbarActivity2)
        }

        // The safe cast yields null when no LockManager is registered, so no error observer is
        // attached.
        val lockManager = DevicesManager.current().devices.find { it is LockManager } as LockManager?
        lockManager?.lastError?.observe(this) { onLocksError(it) }

        if (Settings.needShowVideoGuide) {
            val manager = DevicesManager.current().devices.find { it is BundleIpLockManager } as BundleIpLockManager?
            manager?.data?.observe(this) {
                // The flag is checked again inside the observer because it may fire several times.
                // Saving it as false makes the guide open only once, and only after non-empty data
                // arrives.
                if (it?.isNotEmpty() == true && Settings.needShowVideoGuide) {
                    showActivity(GuideActivity::class, bundle("mode" to "video_guide"), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
                    Settings.needShowVideoGuide = false
                    Settings.save()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveInstanceState.forEach {
            it.invoke(outState)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // The agreements check ToolbarActivity runs on ACTION_CHECK_AGREEMENTS (code 2000 or 405 on a call).
    private val checkAgreementsReceiver = com.briletec.ui.utils.UiHelper.createReceiver {
        // Nothing is fetched while no user is set. Cached results are ignored, so only fresh
        // server data reaches the agreements handling.
        if (Settings.user != null) AgreementsService.getAgreements(object : AppCallListener(this) {
            override fun onSuccess(request: com.gallarix.server.Request, result: com.gallarix.server.data.ApiResult) {
                super.onSuccess(request, result)
                if (!result.isFromCache) GulfStreamUtils.handleAgreementsAndCheckTerminates(this@ToolbarActivity2, result.getData(Agreements::class.java).agreements)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        activeScreen = this::class.simpleName
        // Registered only between onStart and onStop, so only started screens react to the
        // broadcast.
        registerReceiver(checkAgreementsReceiver, IntentFilter(UiConstants.ACTION_CHECK_AGREEMENTS))

        startIpAlertMonitoring()
    }

    override fun onStop() {
        super.onStop()
        if (activeScreen == this::class.simpleName)
            activeScreen = null
        unregisterReceiver(checkAgreementsReceiver)

        stopIpAlertMonitoring()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResult.forEach {
            it.invoke(requestCode, resultCode, data?.extras)
        }
    }

    // Start IP Alert Monitoring
    open fun startIpAlertMonitoring() {
        IpAlertController.startMonitoring()
    }

    // Stop IP Alert Monitoring
    open fun stopIpAlertMonitoring() {
        IpAlertController.stopMonitoring()
    }

    /**
     * Acts only on code 1000 when the actual panel supports GET_DOOR_LOCKS. Setting lastError back
     * to null stops the same error from opening the screen again. The observer's resulting null
     * call falls through the code check.
     */
    private fun onLocksError(info: ApiResult<*>?) {
        // Show activity to restore Danalock.
        if (info?.code == 1000 && ObjectManager.getActualPanel().support(
                OperationType.GET_DOOR_LOCKS)) {
            showActivity(RestoreDanalockActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, 36)

            val lockManager = DevicesManager.current().devices.find { it is LockManager } as LockManager?
            lockManager?.lastError?.value = null
        }
    }

}
