/*
 * Draws a circular indicator in one of two modes chosen by running: a fixed arc from the top
 * showing progress, or a 90-degree arc that spins once per second. While running, each draw posts
 * the next frame on the view, so the spin continues by itself until stop, setInitState, or
 * progress reaching 1 without animateAfterComplete clears running. The view passed in should be
 * the one that draws this drawable, since it is the one that gets redrawn.
 */
package com.gallarix.controls;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Circular progress: an arc of progress * 360 degrees, or, once started, a turning arc that
 * changes colour each turn. The given view is redrawn while it runs.
 */
public class ProgressDrawable extends Drawable implements Animatable {
	/**
	 * Milliseconds per turn of the spinning arc; the colour also changes once per turn.
	 */
	private static final long TURN_DURATION = 1000;

	private final View view;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int size;
	/**
	 * Never empty: setColors keeps the old array when given an empty one, and draw reads index 0
	 * and takes the index modulo the length. A passed array is kept as it is, not copied.
	 */
	private int[] colors;
	private float progress;
	private boolean running;
	private boolean animateAfterComplete = true;
	/**
	 * uptimeMillis of the last start; the spin angle and the colour are measured from it.
	 */
	private long startTime;

	public ProgressDrawable(View view) {
		this(view, 4, 0, 0xFF000000);
	}

	/**
	 * Size 0 fills the bounds.
	 */
	public ProgressDrawable(View view, int strokeWidth, int size, int color) {
		this.view = view;
		this.size = size;
		this.colors = new int[]{color};
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);
	}

	public void setStrokeWidth(float strokeWidth) {
		paint.setStrokeWidth(strokeWidth);
		invalidateSelf();
	}

	public void setSize(int size) {
		this.size = size;
		invalidateSelf();
	}

	public void setColors(int... colors) {
		if (colors.length > 0) this.colors = colors;
		invalidateSelf();
	}

	public void setColorIds(int... colorResIds) {
		int[] colors = new int[colorResIds.length];
		for (int i = 0; i < colorResIds.length; i++) {
			colors[i] = ContextCompat.getColor(view.getContext(), colorResIds[i]);
		}
		setColors(colors);
	}

	public float getProgress() {
		return progress;
	}

	/**
	 * Reaching 1 stops a running turn unless animateAfterComplete is set.
	 */
	public void setProgress(float progress) {
		// Clamped to 0..1, so e.g. 1.3 is stored as 1 and -0.2 as 0.
		this.progress = Math.max(0f, Math.min(1f, progress));
		if (this.progress >= 1f && !animateAfterComplete) running = false;
		invalidateSelf();
		// The view is invalidated as well as the drawable, since a view that draws this directly,
		// like ProgressBar, is not its callback.
		view.invalidate();
	}

	public void setAnimateAfterComplete(boolean animateAfterComplete) {
		this.animateAfterComplete = animateAfterComplete;
	}

	/**
	 * Stopped, with no progress.
	 */
	public void setInitState() {
		running = false;
		progress = 0f;
		invalidateSelf();
	}

	@Override
	public void start() {
		running = true;
		// Restarting sets the arc back to angle 0 and the first colour.
		startTime = SystemClock.uptimeMillis();
		view.invalidate();
	}

	@Override
	public void stop() {
		running = false;
		view.invalidate();
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public int getIntrinsicWidth() {
		// -1 means no intrinsic size, so the drawable takes whatever bounds it gets.
		return size > 0 ? size : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return size > 0 ? size : -1;
	}

	@Override
	public void draw(Canvas canvas) {
		float side = size > 0 ? size : Math.min(getBounds().width(), getBounds().height());
		// Half the stroke is inset on each side, so the stroke's outer edge stays inside the
		// square; e.g. side 36 and stroke 3 give an oval from 1.5 to 34.5.
		float inset = paint.getStrokeWidth() / 2;
		float left = getBounds().exactCenterX() - side / 2;
		float top = getBounds().exactCenterY() - side / 2;
		oval.set(left + inset, top + inset, left + side - inset, top + side - inset);
		if (running) {
			long elapsed = SystemClock.uptimeMillis() - startTime;
			// e.g. 2500 ms after start with three colours: turn 2 picks colors[2], and the arc
			// starts at 360 * 500 / 1000 = 180 degrees, the left side, sweeping 90 degrees
			// clockwise.
			paint.setColor(colors[(int) (elapsed / TURN_DURATION) % colors.length]);
			canvas.drawArc(oval, 360f * (elapsed % TURN_DURATION) / TURN_DURATION, 90f, false, paint);
			// Asking for another frame from inside draw is what keeps the spin going; once running
			// is false no frame is posted, and the next draw shows the progress arc.
			view.postInvalidateOnAnimation();
		} else {
			paint.setColor(colors[0]);
			// Starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 draws a quarter
			// circle to the right side.
			canvas.drawArc(oval, -90f, 360f * progress, false, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Translucent because the arc covers only part of the bounds.
		return PixelFormat.TRANSLUCENT;
	}
}
