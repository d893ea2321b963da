/*
 * Draws a rectangle in the back colour with a soft vertical band of the glow colour sweeping left
 * to right across it. The band's position comes from the time since startTime, so it moves only
 * when something redraws. start supplies those redraws from a coroutine until stop cancels it.
 * setAlpha fades the whole drawing through a layer.
 */
package com.dordatec.gulfstream.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation

import com.briletec.ui.utils.color
import com.briletec.ui.utils.saveLayerAlphaCompat
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GlareDrawable(val backColor: Int = color(R.color.gray10), val glowColor: Int = color(R.color.white), val duration: Long = 1000, val glowWidth: Float = 40f.getDp()) : Drawable(), Animatable {
    private val backPaint = Paint().apply { color = backColor }
    private val glowPaint = Paint().apply { color = glowColor }
    /**
     * Same RGB as glowColor with the alpha byte cleared, so the gradient fades out without
     * shifting hue.
     */
    private val glowTransparent = glowColor and 0x00FFFFFF

    private var animJob: Job? = null
    private var canvasAlpha: Int = 255

    /**
     * Reference time for the sweep phase; assigning it restarts the band from the left edge.
     */
    var startTime = System.currentTimeMillis()

    override fun draw(canvas: Canvas) {
        canvas.withSave {
            saveLayerAlphaCompat(canvasAlpha)
            drawRect(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(), backPaint)

            val ellapsedTime = System.currentTimeMillis() - startTime
            val timeRatio = (ellapsedTime % duration).toFloat() / duration
            // Interpolates from -glowWidth (band fully off the left edge) to the bounds width
            // (just past the right edge); with duration 1000, 2500 ms elapsed, width 200 and
            // glowWidth 40, the ratio is 0.5 and the offset is 100 - 20 = 80.
            val offset = timeRatio * bounds.width() + (1 - timeRatio) * -glowWidth
            canvas.withTranslation(offset, 0f) {
                drawRect(0f, 0f, glowWidth, bounds.height().toFloat(), glowPaint)
            }
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The gradient spans 0..glowWidth in local coordinates, matching the rect drawn after
        // translation, so its transparent edges and opaque centre move with the band.
        glowPaint.shader = LinearGradient(0f, 0f, glowWidth, 0f, intArrayOf(glowTransparent, glowColor, glowTransparent), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
    }

    override fun setAlpha(alpha: Int) {
        this.canvasAlpha = alpha
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun start() {
        if (isRunning) {
            return
        }
        // Invalidating every 16 ms drives redraws until the job is cancelled.
        animJob = GlobalScope.launchUI {
            while (true) {
                invalidateSelf()
                delay(16)
            }
        }
    }

    override fun stop() {
        animJob?.cancel()
    }

    override fun isRunning() = animJob?.isActive == true
}
