/*
 * Turns listener interfaces from Material tabs, gesture detection, the player SDK, seek bars and
 * RecyclerView into helpers that take optional lambdas, and bridges a Play Core Task and a
 * StateFlow into coroutines. Each adapter forwards every callback to the matching lambda if one
 * was given; otherwise it does nothing, or returns false where a Boolean is needed. The tab and
 * scroll helpers register the listener themselves and return it. The other helpers return whatever
 * the detector constructor or the underlying setter returns.
 */
package com.dordatec.gulfstream.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.tasks.Task
import com.briletec.utils.launchHere
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun TabLayout.addOnTabSelectedCallback(
    onTabReselected: ((TabLayout.Tab) -> Unit)? = null,
    onTabUnselected: ((TabLayout.Tab) -> Unit)? = null,
    onTabSelected: ((TabLayout.Tab) -> Unit)? = null
): TabLayout.OnTabSelectedListener {
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabReselected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onTabUnselected?.invoke(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected?.invoke(tab)
        }
    }
    // Registration happens before returning, so the caller gets a listener that is already
    // attached and can keep it to detach later.
    addOnTabSelectedListener(listener)
    return listener
}

fun gestureDetector(
    context: Context,
    onDown: ((MotionEvent) -> Boolean)? = null,
    onScroll: ((MotionEvent, MotionEvent, Float, Float) -> Boolean)? = null,
    onFling: ((MotionEvent, MotionEvent, Float, Float) -> Boolean)? = null
) = GestureDetector(context,
    object : GestureDetector.OnGestureListener {
        // Show-press and long-press are ignored, and single taps are never reported as consumed.
        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent) = false

        // Without an onDown lambda the event is reported as not consumed (false).
        override fun onDown(e: MotionEvent) = onDown?.invoke(e)
            ?: false

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ) = onFling?.invoke(e1 ?: e2,
            e2,
            velocityX,
            velocityY) ?: false

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ) = onScroll?.invoke(e1 ?: e2,
            e2,
            distanceX,
            distanceY)
            ?: false

        override fun onLongPress(e: MotionEvent) {}

    })


/**
 * Installs one SDK listener through setWindowListener that forwards the window index, the result
 * code and type, and the playback time to the given lambdas.
 */
fun LCOpenSDK_PlayWindow.setWindowCallback(
    onPlayBegan: ((Int) -> Unit)? = null,
    onPlayerResult: ((Int, String, Int) -> Unit)? = null,
    onPlayerTime: ((Int, Long) -> Unit)? = null
) = setWindowListener(object : LCOpenSDK_EventListener {
    override fun onPlayBegan(index: Int) {
        onPlayBegan?.invoke(index)
    }

    override fun onPlayerResult(index: Int, code: String, type: Int) {
        onPlayerResult?.invoke(index, code, type)
    }

    override fun onPlayerTime(index: Int, time: Long) {
        onPlayerTime?.invoke(index, time)
    }

})


/**
 * Uses the seek bar's single-listener setter, so this replaces any change listener set earlier on
 * the same bar.
 */
fun AppCompatSeekBar.setOnSeekBarChangeCallback(
    onProgressChanged: ((SeekBar, Int, Boolean) -> Unit)? = null,
    onStartTrackingTouch: ((SeekBar) -> Unit)? = null,
    onStopTrackingTouch: ((SeekBar) -> Unit)? = null
) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressChanged?.invoke(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onStartTrackingTouch?.invoke(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopTrackingTouch?.invoke(seekBar)
    }
})

/**
 * Unlike the seek bar helper, this adds a listener rather than setting one, so several scroll
 * callbacks can coexist. The new listener is registered in also and then returned.
 */
fun RecyclerView.addOnScrollCallback(
    onScrollStateChanged: ((RecyclerView, Int) -> Unit)? = null,
    onScrolled: ((RecyclerView, Int, Int) -> Unit)? = null
) = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled?.invoke(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onScrollStateChanged?.invoke(recyclerView, newState)
    }

}.also { addOnScrollListener(it) }

// Resumes with the task's result, or with null when the task did not succeed
suspend fun <T> Task<T>.await(): T? =
    suspendCancellableCoroutine<T?> { cont ->
        addOnCompleteListener {
            // The complete listener fires once, so resume runs once. A failed or canceled task
            // yields null, which callers cannot tell apart from a successful null result.
            cont.resume(
                if (it.isSuccessful) {
                    it.result
                } else null
            )
        }
    }

/**
 * Runs the collection through launchHere in scope and hands each value to onChanged. A StateFlow
 * emits its current value first and skips equal consecutive values, and its collection never ends
 * by itself, so cancelling the returned Job is what stops it.
 */
fun <T> jvmObserve(
    scope: CoroutineScope,
    stateFlow: StateFlow<T>,
    onChanged: (T) -> Unit
): Job = launchHere(scope) {
    stateFlow.collect {
        onChanged.invoke(it)
    }
}
