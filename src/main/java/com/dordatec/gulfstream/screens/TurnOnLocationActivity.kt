/*
 * Asks the user to allow background location. Tapping the turn-on button builds a permission
 * request with code 34 for ACCESS_BACKGROUND_LOCATION. The permission result shows the
 * denied-forever message if needed and finishes with RESULT_OK once background location is
 * available. An alert broadcast tagged TAG_DENIED_FOREVER with id -1 opens the app settings, while
 * cancel finishes without setting a result.
 */
package com.dordatec.gulfstream.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.openSettings
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityTurnOnLocationBinding
import com.dordatec.gulfstream.presenters.TurnOnLocationPresenter
import com.dordatec.gulfstream.utils.backgroundLocationAvailable
import com.dordatec.gulfstream.views.TurnOnLocationView
import moxy.ktx.moxyPresenter

/**
 * Turn on location in background activity.
 */
class TurnOnLocationActivity : ToolbarActivity2<ActivityTurnOnLocationBinding>(R.layout.activity_turn_on_location), TurnOnLocationView {

    /**
     * Kept so the permission result callback reaches the same request object. It stays null until
     * the first tap, so the message call is skipped then.
     */
    private var request: Permissions? = null

    private val presenter by moxyPresenter { TurnOnLocationPresenter() }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Matches the code passed to Permissions in onTurnOnClick.
            34 -> {
                request?.showDeniedForeverMessageIfNeeded()

                // When location is still unavailable, the screen stays open so the user can retry
                // or cancel.
                if (backgroundLocationAvailable) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.btnCancel.setOnClickListener { finish() }
        binding.btnTurnOn.setOnClickListener { onTurnOnClick() }

        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    private fun onTurnOnClick() {
        request = Permissions(this, 34).apply {
            setDeniedMessage(R.string.enable_location_to_all_time)
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        request?.request()
    }

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        // Broadcasts without a parsable alert result or Intent are ignored.
        if (result == null || intent == null) return

        when (result.tag) {
            "TAG_DENIED_FOREVER" -> if (result.id == -1) openSettings()
        }
    }

}
