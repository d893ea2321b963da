/*
 * Binds an Event to a list row: icon, styled title and time, an optional info line, a user avatar
 * or a media preview, and an unwatched dot. A full bind, or a payload list that contains ALL, runs
 * updateAll; any other payload leaves these views as they were. For media events the thumbnail
 * loads in the activity's lifecycle scope, and the pending load is cancelled on the next refresh
 * of this recycled row. The icon's position also gives the geometry for the InterruptLine and
 * LeftOffset decorations. Tapping the action button opens an IP camera or video screen, depending
 * on which operations the current panel supports.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.briletec.databinding.BindingHolder
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showSnackbar
import com.briletec.utils.asActivity
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEventBinding
import com.dordatec.gulfstream.decorations.InterruptLine
import com.dordatec.gulfstream.decorations.LeftOffset
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.screens.media.VideoActivity
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.utils.applyIconAsync
import com.dordatec.gulfstream.utils.toTimeFormat
import kotlinx.coroutines.Deferred

class EventHolder(parent: ViewGroup)
    : BindingHolder<ItemEventBinding>(parent, R.layout.item_event), InterruptLine, LeftOffset {

    init {
        binding.btnAction.setOnClickListener { onClick() }
    }

    /**
     * The thumbnail load from the last media bind, kept so the next updateAll can cancel it before
     * this row shows another event.
     */
    private var previewDeferred: Deferred<Bitmap?>? = null

    /**
     * The span starts 2dp above the icon, and height adds 2dp on each side. For example, at
     * density 1 a 40px icon gives a height of 44px.
     */
    override val startY: Float
        get() = binding.ivIcon.top.toFloat() - 2f.dpToPx()

    override val height: Float
        get() = binding.ivIcon.height.toFloat() + 2f.dpToPx() * 2

    /**
     * Horizontal centre of the icon: left 16 with width 40 gives 36.
     */
    override val offsetPx: Int
        get() = binding.ivIcon.left + binding.ivIcon.width / 2

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as Event)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item as Event)
    }

    private fun updateAll(item: Event) {
        // Cancelling makes the earlier coroutine's await throw, so a slow preview for an earlier
        // event cannot change the play icon after a rebind.
        previewDeferred?.cancel()

        binding.ivIcon.applyIcon(item.icon)
        binding.tvEvent.text = buildCaption()
        binding.tvName.apply {
            text = item.buildInfo()
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Avatars are applied only to non-media rows, and they are shown only when the avatar is
        // non-null.
        if (!item.isMedia)
            binding.ivAvatar.applyIcon(item.userAvatar)
        binding.ivAvatar.visibility = if (!item.isMedia && item.userAvatar != null) View.VISIBLE else View.GONE
        // Taps on the button only react on media rows.
        binding.btnAction.isClickable = item.isMedia
        binding.tvDate.text = buildDate()
        binding.ivPhoto.visibility = if (item.isMedia) View.VISIBLE else View.GONE
        // The play icon stays hidden until the thumbnail load finishes.
        binding.ivPlay.visibility = View.GONE

        if (item.isMedia) {
            // The load starts only when the context resolves to an activity with a lifecycle
            // scope.
            context.asActivity()?.lifecycleScope?.launchUI {
                previewDeferred = binding.ivPhoto.applyIconAsync(item.mediaThumbnail)
                val preview = previewDeferred?.await()
                // Play is shown only when a bitmap came back and the event type is 24.
                binding.ivPlay.visibility = if (preview == null) View.GONE else if (item.type == 24) View.VISIBLE else View.GONE
            }
        }

        // INVISIBLE keeps the dot's space, so the layout doesn't shift once the event is watched.
        binding.ivDot.visibility = if (item.videoClipWatched) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reads the holder's current item, so it must run after update has stored an Event. The title
     * is bold until watched and red when critical, otherwise gray1, and the span covers the whole
     * text.
     */
    private fun buildCaption(): CharSequence {
        val event = item as Event
        val string = SpannableString(event.buildTitle())
        string.setSpan(TypefaceSpanEx(
                context,
                R.font.roboto_bold.takeIf { !event.videoClipWatched } ?: R.font.roboto_regular,
                16f,
                2,
                colorId = R.color.red.takeIf { event.isCritical } ?: R.color.gray1
        ), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * Same rules as the caption, at 12sp with gray7 for events that are not critical.
     */
    private fun buildDate(): CharSequence {
        val event = item as Event
        val string = SpannableString(event.date.toTimeFormat())
        string.setSpan(TypefaceSpanEx(
                context,
                R.font.roboto_bold.takeIf { !event.videoClipWatched } ?: R.font.roboto_regular,
                12f,
                2,
                colorId = R.color.red.takeIf { event.isCritical } ?: R.color.gray7
        ), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * Panel support is checked in order, so IP cameras win over plain video. Only the IP camera
     * path marks the clip watched and rebinds the row, which turns the text regular and hides the
     * dot. A panel with neither operation gets a snackbar.
     */
    private fun onClick() {
        (item as? Event)?.run event@{
            (context as? Activity)?.run activity@{
                when {
                    ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS) -> {
                        this@activity.showActivity(IpVideoActivity::class, bundle("id" to content, "eventId" to id), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
                        videoClipWatched = true
                        updateAll(this@event)
                    }
                    ObjectManager.getActualPanel().support(OperationType.WATCH_VIDEO) ->
                        VideoActivity.show(context, info, getSummary(context), content)
                    else -> showSnackbar(getString(R.string.manage_is_unavailable))
                }
            }
        }
    }
}
