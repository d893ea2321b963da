/*
 * Decides when to ask the user for an in-app review and passes the prepared request to a screen.
 * showIfNeeded checks install age, spend time and earlier showings, then requests review info in
 * the background. On success it stores the manager and info and sets reviewReady to true. A screen
 * collecting reviewReady through observeReviewReady or jvmObserveReviewReady then launches the
 * flow via catchReviewAndShow. The stored manager, info and flag live in this singleton and are
 * shared across the whole process.
 */
package com.dordatec.gulfstream.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.models.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object ReviewUtils {
    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * Only applies when the last showing was for version 55; it is measured from
     * Settings.rateShowingTime.
     */
    private val RATE_PERIOD: Long = TimeUnit.DAYS.toMillis(30)
    private val MIN_SPEND_TIME: Long = TimeUnit.MINUTES.toMillis(30)
    private val MIN_APP_INSTALLED_TIME: Long = TimeUnit.DAYS.toMillis(14)
    private val reviewReady = MutableStateFlow(false)

    fun showIfNeeded() {
        ApplicationEx.flashSpendTime()
        ApplicationEx.startSpend()
        val appInstalledTime = System.currentTimeMillis() - Settings.firstStartTime
        val ratePeriod = System.currentTimeMillis() - Settings.rateShowingTime
        // Example: installed 20 days ago, 45 minutes spent, not rated as 55, last shown for 55 ten
        // days ago, so only the 30-day period check fails.
        if (appInstalledTime >= MIN_APP_INSTALLED_TIME &&
                Settings.spendTime >= MIN_SPEND_TIME &&
                Settings.ratedVersion != 55 &&
                (Settings.rateShowingVersion != 55 || ratePeriod >= RATE_PERIOD)) {
            tryShowReviewFlow(Utils.context)
        }
    }

    suspend fun observeReviewReady(activity: Activity) {
        // A StateFlow collection never completes, so this suspends until the caller's scope is
        // cancelled; each true value starts the flow.
        reviewReady.collect {
            if (it) {
                catchReviewAndShow(activity)
            }
        }
    }

    @JvmStatic
    fun jvmObserveReviewReady(activity: AppCompatActivity) {
        activity.lifecycleScope.launchHere { observeReviewReady(activity) }
    }

    internal fun catchReviewAndShow(activity: Activity) {
        manager?.let { nnManager ->
            // Without review info the pending state is kept as is
            val info = reviewInfo ?: return
            // Showing time and version are saved only when the launch task completes, which
            // restarts the 30-day wait.
            nnManager.launchReviewFlow(activity, info)?.addOnCompleteListener {
                Settings.rateShowingTime = System.currentTimeMillis()
                Settings.rateShowingVersion = 55
                Settings.save()
            }
        }
        // Reached when there is no manager or after launching, so a launched review is consumed
        // once and the flag drops back to false.
        this.manager = null
        this.reviewInfo = null
        reviewReady.value = false
    }

    private fun tryShowReviewFlow(context: Context) {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // A failed request stores nothing and leaves reviewReady false, so no screen will try to
        // show a review.
        request.addOnCompleteListener {
            if (request.isSuccessful) {
                this.manager = manager
                this.reviewInfo = request.result
                reviewReady.value = true
            }
        }
    }
}
