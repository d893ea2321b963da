/*
 * Stacks two ImageViews in a FrameLayout, the default one added first so the main one is drawn
 * over it. Every way of setting the main image ends in setImageDrawable, which shows the default
 * layer only while the main drawable is null. Loads run through a Request kept in request. A new
 * load or a resource image cancels the previous one, and the built-in listener drops any success
 * whose request is no longer the current one, so a late answer can't overwrite a newer image.
 */
package com.gallarix.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.gallarix.server.Request;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.http.HttpImageRequest;

/**
 * Image view of two layers: a default image, shown while the main image is empty, and the main
 * image, which can be loaded from a path, URL or request. A load started later replaces an
 * earlier one; with a listener given, the listener receives the Bitmap result instead of the view.
 */
public class ImageViewEx extends FrameLayout {
	/**
	 * Fade-in length in milliseconds for images set with animate.
	 */
	private static final long FADE_DURATION = 200;

	private final ImageView defaultImageView;
	private final ImageView mainImageView;
	/**
	 * The load whose result may still be shown; null when none is in progress.
	 */
	private Request request;
	private boolean refreshImageEnabled = true;

	public ImageViewEx(Context context) {
		this(context, null);
	}

	public ImageViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultImageView = new ImageView(context);
		mainImageView = new ImageView(context);
		addView(defaultImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mainImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// the main image a layout gives (app:srcCompat), as an ImageView takes it
		android.content.res.TypedArray image = context.obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.srcCompat});
		// Without the attribute, getDrawable(0) gives null, leaving the main layer empty.
		mainImageView.setImageDrawable(image.getDrawable(0));
		image.recycle();
	}

	public ImageView getMainImageView() {
		return mainImageView;
	}

	public ImageView getDefaultImageView() {
		return defaultImageView;
	}

	public void setImageDrawable(Drawable drawable) {
		setImageDrawable(drawable, false);
	}

	/**
	 * With animate, a new drawable fades in.
	 */
	public void setImageDrawable(Drawable drawable, boolean animate) {
		// This doesn't cancel a load in progress, so that load can still replace the drawable set
		// here; setImageResource and the setImage methods cancel first.
		mainImageView.setImageDrawable(drawable);
		// INVISIBLE rather than GONE keeps the default layer counted when the FrameLayout measures
		// itself.
		defaultImageView.setVisibility(drawable == null ? VISIBLE : INVISIBLE);
		if (animate && drawable != null) {
			mainImageView.setAlpha(0f);
			mainImageView.animate().alpha(1f).setDuration(FADE_DURATION).start();
		} else {
			// Without animate, alpha is set back to 1 in case an earlier fade left it lower.
			mainImageView.setAlpha(1f);
		}
	}

	public void setImageDrawableDefault(Drawable drawable) {
		defaultImageView.setImageDrawable(drawable);
	}

	public void setImageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap, false);
	}

	public void setImageBitmap(Bitmap bitmap, boolean animate) {
		// The bitmap is wrapped with the view's resources, so it is scaled for the screen density;
		// a null bitmap clears the main image.
		setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, animate);
	}

	/**
	 * Resource id 0 clears the main image.
	 */
	public void setImageResource(int resId) {
		cancelCurrentTask();
		setImageDrawable(resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null);
	}

	public void setImage(int resId) {
		setImageResource(resId);
	}

	public void setImage(String path) {
		setImage(path, null);
	}

	/**
	 * An empty path clears the main image.
	 */
	public void setImage(String path, OnCallListener listener) {
		if (TextUtils.isEmpty(path)) {
			// The listener is not called in this case.
			setImageResource(0);
			return;
		}
		setImage(new HttpImageRequest(path), listener);
	}

	public void setImage(Request request) {
		setImage(request, null);
	}

	/**
	 * With refreshing enabled (the default) a new load first clears the main image, so the default
	 * image shows until the new one arrives; without it the old image stays meanwhile.
	 */
	public void setRefreshImageEnabled(boolean enabled) {
		refreshImageEnabled = enabled;
	}

	public void setImage(Request request, OnCallListener listener) {
		cancelCurrentTask();
		if (refreshImageEnabled) setImageDrawable(null);
		// Set before call, so the built-in listener can recognise this request's answer as the
		// current one.
		this.request = request;
		// With a caller's listener there is no stale-answer check either; only cancelCurrentTask
		// stops an old load from reporting.
		request.call(listener != null ? listener : new SimpleCallListener() {
			@Override
			public void onSuccess(Request loaded, ApiResult result) {
				// A cancelled or replaced load no longer equals request, so its answer is dropped
				// here.
				if (loaded == ImageViewEx.this.request) super.onSuccess(loaded, result);
			}

			@Override
			protected void onSuccess(ApiResult result) {
				setImageBitmap(result.getData(Bitmap.class), true);
			}
		});
	}

	public void setImageTint(ColorStateList tint) {
		ImageViewCompat.setImageTintList(mainImageView, tint);
		// Both layers get the same tint, so the default image matches the loaded one.
		ImageViewCompat.setImageTintList(defaultImageView, tint);
	}

	/**
	 * Cancels the load in progress, if any, so that its result will not be shown.
	 */
	public void cancelCurrentTask() {
		if (request != null) {
			request.cancel();
			// Clearing request also makes any answer still delivered for the cancelled load fail
			// the check in setImage.
			request = null;
		}
	}
}
