/*
 * Adapts the audio focus listener interface to a lambda, passing each focus-change code through
 * unchanged.
 */
package com.briletec.utils

import android.media.AudioManager

internal class AudioFocusListener(private val callback: (Int) -> Unit) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        callback(focusChange)
    }
}
