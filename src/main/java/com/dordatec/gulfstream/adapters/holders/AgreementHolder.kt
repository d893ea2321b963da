/*
 * Binds an AgreementViewModel card and, when the adapter's callback allows it, plays a reveal in
 * which the card springs up from below the screen. update starts the reveal in a coroutine, and
 * playAnim moves the card off-screen, waits, then springs it back to its resting place. The anim
 * and animJob fields keep the last spring and coroutine so that repeated binds do not start a
 * second reveal.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.briletec.databinding.BindingHolder
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAgreementBinding
import com.dordatec.gulfstream.viewmodels.AgreementViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class AgreementHolder(parent: ViewGroup, val needPlayRevealAnim: () -> Boolean) :
    BindingHolder<ItemAgreementBinding>(parent, R.layout.item_agreement) {

    /**
     * This is the last spring started by playAnim. It stays non-null after finishing, so checks
     * use isRunning rather than null alone.
     */
    private var anim: SpringAnimation? = null
    private var animJob: Job? = null

    init {
        binding.cardView.setOnClickListener { }
        binding.btnMore.setOnClickListener { }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as AgreementViewModel
        binding.executePendingBindings()
        // The reveal is skipped while a spring is running or an earlier coroutine is still active,
        // so rebinding mid-animation does not restart the card from off-screen.
        if (needPlayRevealAnim() && (anim == null || anim?.isRunning == false) && (animJob == null || animJob?.isActive == false)) {
            animJob = launchHere(GlobalScope) {
                playAnim()
            }
        }
    }

    // Starts the card below the screen and springs it up, staggered by adapter position
    suspend fun playAnim() {
        binding.cardView.translationY = context.resources.displayMetrics.heightPixels.toFloat()
        // The delay staggers the cards, so position 3 waits 150 ms. A non-positive delay returns
        // at once.
        delay(adapterPosition * 50L)
        anim = SpringAnimation(binding.cardView, DynamicAnimation.TRANSLATION_Y)
            .apply {
                // A damping ratio of 0.8 is below 1, so the card overshoots its resting place
                // slightly before settling.
                spring = SpringForce()
                    .setDampingRatio(0.8f)
                    .setStiffness(150f)
                animateToFinalPosition(0f)
            }
    }

}
