/*
 * Shows the latest IP camera motion alert next to an SOS button and passes taps on to
 * MotionSosPresenter. The alert event lives on the presenter, which is injected before onCreate
 * reads and writes its event. It comes from the saved state under "model" or else from the actual
 * panel, and onSaveInstanceState writes it back under the same key. The MotionSosView overrides
 * switch the button between a waiting state and a done state, fill in the message and show or hide
 * a progress overlay.
 */
package com.dordatec.gulfstream.screens.sos

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityMotionSosBinding
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.presenters.MotionSosPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.views.MotionSosView
import moxy.presenter.InjectPresenter

class MotionSosActivity : ProtectedActivity2<ActivityMotionSosBinding>(R.layout.activity_motion_sos), MotionSosView {

    @InjectPresenter
    lateinit var presenter: MotionSosPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnClose.setOnClickListener {
            finish()
        }
        // A super-long press is the only path to callArmoredForces here; toActionDoneState turns
        // that gesture off and toActionWaitingState turns it back on.
        binding.btnSos.setOnSuperLongClickListener {
            presenter.callArmoredForces()
        }
        // An ordinary tap only returns the screen to the waiting state, so it re-arms the
        // super-long press after a done state.
        binding.btnSos.setOnClickListener {
            toActionWaitingState()
        }
        // A Group has no size of its own and takes no tap: the alarm's row (its background view) takes it.
        binding.vLeftSpace.setOnClickListener {
            // Both bundle values come from presenter.event, so they are null if no event is held;
            // updateMotionAlert keeps the row unclickable in that case.
            showActivity(
                IpVideoActivity::class,
                bundle(
                    "id" to presenter.event?.content,
                    "eventId" to presenter.event?.id
                ),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
            )
        }
        // The saved event is used before the panel's current one, so a recreated screen keeps
        // showing the event it had. A null saved value falls through to the panel.
        presenter.event = inState?.getObject<Event>("model") ?: ObjectManager.getActualPanel().lastIpAlertEvent
        updateMotionAlert(presenter.event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the "model" read in onCreate; a null event is stored as null, and onCreate
        // then falls back to the panel's last alert.
        outState.putSerializable("model", presenter.event)
    }

    override fun showProgress(mode: ProgressMode) {
        binding.vSosProgress.apply {
            // The overlay takes taps only while progress runs; dismissProgress sets this back to
            // false.
            isClickable = true
            background = ProgressDrawable(this).apply {
                setColorIds(R.color.gray1)
                start()
            }
        }
    }

    override fun dismissProgress() {
        binding.vSosProgress.apply {
            isClickable = false
            (background as? ProgressDrawable)?.apply {
                stop()
            }
            background = null
        }
    }

    override fun init(address: String) {
        binding.tvMessage.text = string(R.string.call_will_performed, address)
    }

    override fun toActionDoneState() {
        MainFragment.lastLightweightUpdate = 0L
        binding.tvActionHint.visibility = View.INVISIBLE
        binding.tvMessage.visibility = View.INVISIBLE
        binding.btnSos.apply {
            setContent(string(R.string.call_performed), R.drawable.sos_check)
            // This stops a second call from the same screen until an ordinary tap restores the
            // waiting state.
            isSuperLongClickEnabled = false
        }
    }

    override fun toActionWaitingState() {
        binding.tvActionHint.visibility = View.VISIBLE
        binding.tvMessage.visibility = View.VISIBLE
        binding.btnSos.apply {
            isSuperLongClickEnabled = true
            setContent(null, R.drawable.sos_icon)
        }
    }

    override fun updateMotionAlert(event: Event?) {
        // With no event the whole group is removed from layout (GONE), not just made invisible.
        binding.groupMotion.visibility = if (event != null) View.VISIBLE else View.GONE
        // The row is tappable only when content is positive, since that value is passed as the
        // camera "id" to the video screen.
        binding.vLeftSpace.isClickable = (event != null && event.content > 0)
        event?.run {
            // Showing an event also resets the button, so a done state is undone whenever an alert
            // is rendered.
            toActionWaitingState()
            binding.tvMotionTime.text = event.buildAlertDate()
            binding.tvMotionName.text = "${string(R.string.ip_camera)} ${event.info}"
            binding.ivMotionPreview.applyIcon(event.mediaThumbnail)
        }
    }
}
