/*
 * Lets a TextView keep arrow-key text selection while still opening links: a short tap on a
 * ClickableSpan schedules its click rather than firing it at once. Touch-down time is stored so a
 * long press is not taken as a tap, and every event still reaches ArrowKeyMovementMethod.
 */
package com.briletec.utils

import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SelectableLinkMovementMethod: ArrowKeyMovementMethod() {
    /**
     * Only one click waits at a time; a new tap on a link cancels the previous one.
     */
    private var pendingJob: Job? = null
    private var lastTouchTime = 0L

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
            }
            // A release after the long-press timeout is left to selection handling.
            event.action == MotionEvent.ACTION_UP && !isLongClick() -> {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Touch to layout coordinates: strip padding, add scroll, e.g. x=50 with left
                // padding 16 and scrollX 10 gives 44.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // Only the first span at the tapped offset is clicked.
                val spans: Array<ClickableSpan> = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    pendingJob?.cancel()
                    pendingJob = confirmSingleTap(widget, spans[0])
                }
            }
        }
        // Always delegates so the base class still moves the cursor and selection.
        return super.onTouchEvent(widget, buffer, event)
    }

    // Waits for the double tap timeout and clicks the link only if no text got selected meanwhile
    private fun confirmSingleTap(widget: TextView, link: ClickableSpan): Job =
        (widget.context.asActivity()?.lifecycleScope ?: GlobalScope).launchUI {
            delay(doubleTapTimeout)
            if (!widget.hasSelection()) {
                link.onClick(widget)
            }
            pendingJob = null
        }

    private fun isLongClick(): Boolean = System.currentTimeMillis() - lastTouchTime > longPressTimeout

    companion object {
        /**
         * Read once when the class loads.
         */
        private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
        private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    }
}
