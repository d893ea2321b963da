/*
 * A plain View that owns a ProgressDrawable and draws it directly, without making it a background
 * or setting itself as its callback; the drawable is created stopped, so a caller starts it
 * through getDrawable, as ProgressFragment does.
 */
package com.gallarix.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.gallarix.utils.UiHelper;

/**
 * A 48dp view drawing a ProgressDrawable in its middle.
 */
public class ProgressBar extends View {
	private final ProgressDrawable drawable;

	public ProgressBar(Context context) {
		super(context);
		// A 3dp stroke and a 36dp arc square, leaving a margin inside the 48dp view.
		drawable = new ProgressDrawable(this, UiHelper.dpToPx(context, 3), UiHelper.dpToPx(context, 36), 0xFF757575);
	}

	public ProgressDrawable getDrawable() {
		return drawable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int side = UiHelper.dpToPx(getContext(), 48);
		setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bounds are set on every draw, so the arc stays centred after any resize.
		drawable.setBounds(0, 0, getWidth(), getHeight());
		drawable.draw(canvas);
	}
}
