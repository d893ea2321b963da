/*
 * Wraps one MediaPlayer to play or prepare audio from a raw resource, asset descriptor, file
 * descriptor or path, with optional audio-focus handling. Each play or prepare call releases the
 * previous player, builds a new one and prepares it asynchronously. onPrepared then requests focus
 * and, if playAfterPrepare is set and focus is granted, starts playback. The flags prepared,
 * playAfterPrepare, pendingSeek and pausedByFocusLoss let requests made before preparation take
 * effect once it completes. Focus changes pause, resume or release the player, and the onPlay,
 * onPrepare, onCompleted and onError sets are invoked along the way.
 */
package com.briletec.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import java.io.FileDescriptor

@Suppress("DEPRECATION")
class SoundManager(private val context: Context,
		private val streamType: Int = AudioManager.STREAM_MUSIC,
		var requestFocus: Boolean = true,
		var isReleaseAfterCompletion: Boolean = true,
		var focusGain: Int = AudioManager.AUDIOFOCUS_GAIN,
		looping: Boolean = false) {

	/**
	 * Uses the request-based API on O and later and the listener-based call before it, returning
	 * AudioManager's result code. The stored focusListener is reused when present, and block is
	 * wrapped only when it is null, because the pre-O call must name the listener that was
	 * registered.
	 */
	private fun abandonAudioFocusCompat(audioManager: AudioManager, block: ((focus: Int) -> Unit)?): Int {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			audioManager.abandonAudioFocusRequest(AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
				.setOnAudioFocusChangeListener(block?.let { focusListener ?: AudioFocusListener(it) })
				.build())
		} else {
			audioManager.abandonAudioFocus(block?.let { focusListener ?: AudioFocusListener(it) })
		}
	}

	private val audioManager: AudioManager =
		context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

	/**
	 * Set by requestAudioFocusCompat each time focus is requested, and read when focus is
	 * abandoned.
	 */
	private var focusListener: AudioFocusListener? = null

	private var mediaPlayer: MediaPlayer? = null

	/**
	 * The last error that caused the [onError] callback to be called
	 */
	var lastError: Int = 0
		private set

	/**
	 * Reports 0 while no player exists or preparation is still running, instead of querying an
	 * unprepared player.
	 */
	val currentPosition: Int
		get() {
			return if (isPrepared) {
				mediaPlayer?.currentPosition ?: 0
			} else {
				0
			}
		}

	val duration: Int
		get() {
			return if (isPrepared) {
				mediaPlayer?.duration ?: 0
			} else {
				0
			}
		}

	val isInitialized: Boolean
		get() {
			return mediaPlayer != null
		}

	val isPlaying: Boolean
		get() {
			return mediaPlayer?.isPlaying ?: false
		}
	
	/**
	 * Needs isInitialized too, because release clears the player but leaves prepared unchanged.
	 */
	val isPrepared: Boolean
		get() {
			return isInitialized && prepared
		}

	/**
	 * Stored even with no player, so initPlayer can apply it to the next one.
	 */
	var looping: Boolean = looping
		set(value) {
			field = value
			if (isInitialized) {
				mediaPlayer?.isLooping = field
			}
		}

	/**
	 * Decides whether onPrepared starts playback; set by play and prepare, and by playPause while
	 * unprepared.
	 */
	private var playAfterPrepare = true
	/**
	 * Marks a pause caused by transient focus loss, so only that pause is undone when focus
	 * returns.
	 */
	private var pausedByFocusLoss = false
	private var prepared = false
	/**
	 * A value of 0 means no seek is pending.
	 */
	private var pendingSeek = 0
	//region Streams
	val onCompleted: MutableSet<() -> Unit> = mutableSetOf()
	val onError: MutableSet<() -> Unit> = mutableSetOf()
	val onPlay: MutableSet<(isPlaying: Boolean, position: Int) -> Unit> = mutableSetOf()
	val onPrepare: MutableSet<() -> Unit> = mutableSetOf()
	//endregion

	//region Private Methods
	private fun initPlayer() {
		// With no player nothing is configured, but prepared is still reset.
		mediaPlayer?.apply {
			setAudioStreamTypeCompat(this, streamType)
			setOnPreparedListener { onPrepared(it) }
			setOnCompletionListener { onCompletion(it) }
			setOnErrorListener { mp, what, extra -> onError(mp, what, extra) }
			isLooping = looping
			// Returns at once; onPrepared runs later through the listener set above.
			prepareAsync()
		}
		prepared = false
	}

	/**
	 * Example: a transient loss during playback pauses and sets pausedByFocusLoss, and the later
	 * AUDIOFOCUS_GAIN resumes and clears it. A permanent loss releases the player and abandons
	 * focus.
	 */
	private fun onAudioFocusChange(focusChange: Int) {
		when (focusChange) {
			AudioManager.AUDIOFOCUS_GAIN -> {
				if (pausedByFocusLoss) {
					playPause(true)
					pausedByFocusLoss = false
				}
			}
			AudioManager.AUDIOFOCUS_LOSS -> {
				release()
			}
			AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
				if (isPlaying) {
					playPause(false)
					pausedByFocusLoss = true
				}
			}
		}
	}

	private fun onCompletion(mp: MediaPlayer) {
		// Releasing before the callbacks means handlers see isInitialized as false when this
		// option is on.
		if (isReleaseAfterCompletion) {
			release()
		}
		onCompleted.forEach { it.invoke() }
	}

	private fun onError(mp: MediaPlayer?, what: Int, extra: Int):Boolean {
		// Only the extra code is kept; what is discarded. A source that can't be set reports
		// MEDIA_ERROR_IO here with no player.
		lastError = extra
		release()
		onError.forEach { it.invoke() }
		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true
	}

	private fun onPrepared(mp: MediaPlayer) {
		prepared = true

		// When focus is not requested it counts as granted, so playback and onPrepare go ahead.
		val audioFocus = if (requestFocus) {
			requestAudioFocusCompat(audioManager, { onAudioFocusChange(it) }, streamType,
				focusGain)
		} else {
			AudioManager.AUDIOFOCUS_REQUEST_GRANTED
		}
		
		// If focus is denied, the player stays prepared but silent and onPrepare is not notified.
		if (playAfterPrepare && audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			playPause(true)
		}
		if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			onPrepare.forEach { it.invoke() }
		}
	}

	/**
	 * Each overload follows the same order: store the flag, release the old player, then create
	 * and configure a new one. Any exception while setting the source becomes an onError call,
	 * leaving MEDIA_ERROR_IO in lastError.
	 */
	private fun prepareInternal(file: AssetFileDescriptor, playAfterPrepare: Boolean) {
		this.playAfterPrepare = playAfterPrepare
		release()
		try {
			mediaPlayer = MediaPlayer()
			mediaPlayer?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
			initPlayer()
		} catch (e: Exception) {
			e.printStackTrace()
			onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
		}
	}

	private fun prepareInternal(file: FileDescriptor, playAfterPrepare: Boolean) {
		this.playAfterPrepare = playAfterPrepare
		release()
		try {
			mediaPlayer = MediaPlayer()
			mediaPlayer?.setDataSource(file)
			initPlayer()
		} catch (e: Exception) {
			e.printStackTrace()
			onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
		}
	}

	private fun prepareInternal(path: String, playAfterPrepare: Boolean) {
		this.playAfterPrepare = playAfterPrepare
		release()
		try {
			mediaPlayer = MediaPlayer()
			mediaPlayer?.setDataSource(path)
			initPlayer()
		} catch (e: Exception) {
			e.printStackTrace()
			onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
		}
	}

	/**
	 * Keeps the new listener in focusListener so that release can abandon focus with it.
	 */
	private fun requestAudioFocusCompat(audioManager: AudioManager, block: ((focus: Int) -> Unit)?, streamType: Int, focusGain: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(AudioFocusRequest.Builder(focusGain)
                .setOnAudioFocusChangeListener(block?.let { AudioFocusListener(it).also { l -> focusListener = l } })
                .build())
        } else {
            audioManager.requestAudioFocus(
                block?.let { AudioFocusListener(it).also { l -> focusListener = l } },
                streamType, focusGain)
        }
    }
	//endregion

	private fun setAudioStreamTypeCompat(mp: MediaPlayer, streamType: Int) {
		// On Lollipop and later, the legacy stream type is expressed through AudioAttributes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mp.setAudioAttributes(AudioAttributes.Builder()
					.setLegacyStreamType(streamType).build())
		} else {
			mp.setAudioStreamType(streamType)
		}
	}

	//region Public Methods
	fun play(raw: Int) {
		play(context.resources.openRawResourceFd(raw))
	}
	
	fun play(file: AssetFileDescriptor) {
		prepareInternal(file, true)
	}
	
	fun play(file: FileDescriptor) {
		prepareInternal(file, true)
	}
	
	fun play(path: String) {
		prepareInternal(path, true)
	}
	
	/**
	 * Returns null when unprepared, when no player exists, or when the player is already in the
	 * requested state. Otherwise it returns Unit after onPlay receives the new state.
	 */
	fun playPause(play: Boolean): Unit? {
		// Before preparation completes, a start or pause request only sets whether onPrepared
		// starts playback.
		if (!prepared) {
			playAfterPrepare = play
			return null
		}
		return mediaPlayer?.takeIf {
			play != it.isPlaying
		}?.run {
			if (play) {
				// Example: seekTo(5000) before preparation stores 5000, and the first play after
				// preparation seeks there, clears it and starts.
				if (pendingSeek > 0) {
					seekTo(pendingSeek)
					pendingSeek = 0
				}
				start()
			} else {
				pause()
			}
			onPlay.forEach { it.invoke(isPlaying, currentPosition) }
		}
	}
	
	fun prepare(file: AssetFileDescriptor) {
		prepareInternal(file, false)
	}
	
	fun prepare(file: FileDescriptor) {
		prepareInternal(file, false)
	}
	
	fun prepare(path: String) {
		prepareInternal(path, false)
	}
	
	/**
	 * Returns the abandon result code, or null when there was no player, in which case focus is
	 * left as it is.
	 */
	fun release(): Int? {
		var audioFocus: Int? = null
		mediaPlayer?.apply {
			// Inside apply this calls MediaPlayer's own release, not this class's.
			release()
			mediaPlayer = null
			audioFocus = abandonAudioFocusCompat(audioManager) { onAudioFocusChange(it) }
		}
		return audioFocus
	}

	fun seekTo(position: Int) {
		when {
			isPrepared -> {
				mediaPlayer?.seekTo(position)
				// Reports the requested position rather than reading it back from the player.
				onPlay.forEach { it.invoke(isPlaying, position) }
			}
			else -> {
				pendingSeek = position
			}
		}

	}
	
	/**
	 * Has no effect without a player, and the volume is not kept for the next one.
	 */
	fun setVolume(leftVolume: Float, rightVolume: Float) {
		mediaPlayer?.setVolume(leftVolume, rightVolume)
	}
	
	//endregion
}
