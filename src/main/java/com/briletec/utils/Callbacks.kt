/*
 * Extension helpers that wrap an Animator, ViewPager or TextView listener around optional lambdas,
 * register it on the receiver and return it, so the caller can keep it and remove it later.
 * Callbacks left null are skipped.
 */
@file:JvmName("CallbacksKt")

package com.briletec.utils

import android.animation.Animator
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

fun Animator.addCallbacks(
    onStart: ((Animator?) -> Unit)? = null,
    onEnd: ((Animator?) -> Unit)? = null,
    onCancel: ((Animator?) -> Unit)? = null,
    onRepeat: ((Animator?) -> Unit)? = null
): Animator.AnimatorListener = object : Animator.AnimatorListener {
    // Each event forwards its Animator only when the matching lambda was given.
    override fun onAnimationStart(animation: Animator) { onStart?.invoke(animation) }
    override fun onAnimationEnd(animation: Animator) { onEnd?.invoke(animation) }
    override fun onAnimationCancel(animation: Animator) { onCancel?.invoke(animation) }
    override fun onAnimationRepeat(animation: Animator) { onRepeat?.invoke(animation) }
}.also { addListener(it) }

fun ViewPager.addOnPageChangeCallbacks(
    onSelected: ((Int) -> Unit)? = null,
    onScrolled: ((position: Int, offset: Float, offsetPixels: Int) -> Unit)? = null,
    onStateChanged: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) { onSelected?.invoke(position) }
    // onScrolled receives the position, offset fraction and offset in pixels unchanged.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }
    override fun onPageScrollStateChanged(state: Int) { onStateChanged?.invoke(state) }
}.also { addOnPageChangeListener(it) }

/**
 * Only afterTextChanged is forwarded; the other two callbacks do nothing.
 */
fun TextView.addTextChangedCallbacks(after: (Editable?) -> Unit): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    // Calls the outer lambda; inside beforeTextChanged the Int parameter named after would shadow
    // it instead.
    override fun afterTextChanged(s: Editable?) { after(s) }
}.also { addTextChangedListener(it) }
