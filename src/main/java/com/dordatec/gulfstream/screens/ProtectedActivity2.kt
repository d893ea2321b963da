/*
 * Locks the app behind a PIN after it leaves the foreground or the screen turns off. Leaving
 * schedules a 30-second task on a shared Handler, and returning through start, resume, foreground
 * or screen on cancels it. When the task fires it marks lockApp in Settings. The next onStart then
 * asks for the PIN, or opens a block screen if a block is set. Lock state sits in companion fields
 * and Settings, so all such screens share it.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.utils.receiverLifeLong

abstract class ProtectedActivity2<T : ViewDataBinding> : ToolbarActivity2<T> {

    constructor(layoutRes: Int) : super(layoutRes)

    companion object {
        // Setting false clears the stop flag and pending lock state in Settings, and leaves
        // lockAfterReopen set.
        var protect = true
            set(value) {
                field = value
                if (!protect) {
                    wasStop = false
                    Settings.lockApp = false
                    Settings.lockAfterReopen = true
                    Settings.save()
                }
            }

        val handler = Handler()

        var wasStop = false
        var requestPinAfterLock = false

        var screenOn = true
        var awaitLock = false
        val LOCK_DELAY = 30 * 1000L
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        receiverLifeLong(::onReceive, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF)

        // When the activity is recreated while lockAfterReopen is still set, the PIN is requested
        // at once instead of waiting for the delayed lock.
        if (Settings.lockAfterReopen && inState != null) {
            cancelLockWaiting()
            Settings.lockApp = false
            Settings.save()
            PinCodeActivity.requestPinCode(this)
        }
    }

    override fun onStart() {
        // Cancels first, so a delayed lock cannot fire after the user is already back.
        cancelLockWaiting()
        ProtectedActivity.setProtect(true)
        // A non-zero block wins over the PIN lock. The new task is cleared, so Back cannot return
        // here.
        if (Settings.block != 0L) {
            startActivity(Intent(this, BlockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            overridePendingTransition(R.anim.fade_in, 0)
        } else if (Settings.lockApp) {
            // lockApp is cleared before asking, so the next onStart does not ask again.
            Settings.lockApp = false
            Settings.save()
            PinCodeActivity.requestPinCode(this)
            overridePendingTransition(R.anim.fade_in, 0)
        }

        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        wasStop = true
    }

    override fun onResume() {
        super.onResume()
        cancelLockWaiting()
    }

    override fun onAppExit() {
        super.onAppExit()
        tryLockApp(false)
    }

    override fun onAppEnterToForeground() {
        super.onAppEnterToForeground()
        cancelLockWaiting()
    }

    override fun onAppEnterToBackground() {
        super.onAppEnterToBackground()
        tryLockApp(false)
    }

    /** private methods  **/
    private fun cancelLockWaiting() {
        awaitLock = false
        // Passing null drops every pending post on the shared handler, not only the lock task.
        handler.removeCallbacksAndMessages(null)
        Settings.lockAfterReopen = false
        Settings.save()
    }

    private fun onReceive(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> {
                screenOn = false
                // In background, locking is left to the path started by onAppEnterToBackground.
                if (isInBackground()) {
                    return
                }
                cancelLockWaiting()
                if (!Settings.lockApp && !TextUtils.isEmpty(Settings.pinCode)) {
                    tryLockApp(true)
                }
            }
            Intent.ACTION_SCREEN_ON -> {
                cancelLockWaiting()
                screenOn = true
                requestPinAfterLock = false
            }
        }
    }

    private fun tryLockApp(requestPin: Boolean) {
        // true makes the fired task open the PIN screen itself when the screen is off and the app
        // is not in background.
        requestPinAfterLock = requestPin
        cancelLockWaiting()

        if (protect && !TextUtils.isEmpty(Settings.pinCode)) {
            Settings.lockAfterReopen = true
            Settings.save()

            awaitLock = true

            // After LOCK_DELAY (30000 ms) the conditions are checked again, because the finishing
            // state, protect or the PIN may have changed meanwhile.
            handler.postDelayed({

                awaitLock = false

                if (!isFinishing && protect && !TextUtils.isEmpty(Settings.pinCode)) {
                    Settings.lockAfterReopen = false
                    Settings.lockApp = true
                    Settings.pinCodeWaiting = true
                    Settings.save()

                    // Otherwise the PIN comes from onStart, which sees lockApp set.
                    if (!screenOn && !isInBackground() && requestPinAfterLock) {
                        PinCodeActivity.requestPinCode(this)
                    }
                }
            }, LOCK_DELAY)
        }
    }
}
