/*
 * Stateless static helpers for Android context work. They cover receiver registration, both
 * platform receivers and local receivers bound to a lifecycle, plus theme dimension lookup, the
 * soft keyboard, tinted drawables, typed Parcelable lists, DownloadManager enqueue and status
 * queries, clipboard copy, and immersive full screen. Local receivers are registered against the
 * application context, so registration does not hold an activity. The download helpers pair up:
 * download returns the id that getDownloadingStatus queries.
 */
package com.dordatec.gulfstream.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.server.http.HttpRequest;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;

public class ContextUtils
{
	/**
	 * Registers a receiver that broadcasts from other apps cannot reach, on platforms that offer
	 * the flag.
	 */
	public static void registerNotExported(Context context,
										   BroadcastReceiver receiver,
										   IntentFilter filter)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Registers on every ON_START and unregisters on ON_STOP, so the receiver misses any broadcast
	 * sent while the owner is stopped. The filter is rebuilt on each start.
	 */
	public static void registerReceiver(LifecycleOwner owner,
								 BroadcastReceiver receiver,
								 String... actions)
	{
		owner.getLifecycle()
			.addObserver(
					new LifecycleObserver()
					{
						@OnLifecycleEvent(Lifecycle.Event.ON_START)
						public void onStart()
						{
							IntentFilter filter = new IntentFilter();
							for (String action : actions)
							{
								filter.addAction(action);
							}
							LocalBroadcastManager.getInstance(ApplicationEx.getContext())
										   .registerReceiver(receiver, filter);
						}

						@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
						public void onStop()
						{
							LocalBroadcastManager.getInstance(ApplicationEx.getContext())
										   .unregisterReceiver(receiver);
						}
					}
			);
	}

	/**
	 * Registration starts immediately and lasts until ON_DESTROY, so the receiver also hears
	 * broadcasts while the owner is stopped.
	 */
	public static void registerLifelongReceiver(LifecycleOwner owner,
										 BroadcastReceiver receiver,
										 String... actions)
	{
		IntentFilter filter = new IntentFilter();
		for (String action : actions)
		{
			filter.addAction(action);
		}
		LocalBroadcastManager.getInstance(ApplicationEx.getContext())
					   .registerReceiver(receiver, filter);

		owner.getLifecycle()
			.addObserver(
					new LifecycleObserver()
					{
						@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
						public void onDestroy()
						{
							LocalBroadcastManager.getInstance(ApplicationEx.getContext())
										   .unregisterReceiver(receiver);
						}
					}
			);
	}

	/**
	 * Resolves a theme attribute as a dimension in whole pixels, or returns 0 when the theme does
	 * not define it.
	 */
	public static int getAttribute(Activity context, int attr)
	{
		TypedValue typedValue = new TypedValue();
		if (context.getTheme().resolveAttribute(attr, typedValue, true))
		{
			return TypedValue.complexToDimensionPixelSize(
					typedValue.data, context.getResources().getDisplayMetrics());
		}
		return 0;
	}

	public static void showKeyboard(Activity activity, EditText editText)
	{
		editText.requestFocus();
		// Posting waits until the view has processed the focus request; a finishing activity gets
		// no keyboard.
		editText.post(() ->
		{
			if (!activity.isFinishing())
			{
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	public static Drawable getTintedDrawable(Context context, int iconRes, int colorRes)
	{
		// mutate() keeps the tint on this copy, so other users of the same resource keep their
		// color.
		Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, iconRes)).mutate();
		DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));

		return drawable;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> ArrayList<T> getTypedList(Bundle bundle, String key)
	{
		// A missing key gives a new empty list. A wrong T is not detected here and fails with
		// ClassCastException where the items are used.
		ArrayList rawList = bundle.getParcelableArrayList(key);

		ArrayList<T> typedList = new ArrayList<>();
		if (rawList == null)
		{
			return typedList;
		}

		for (Parcelable object : (ArrayList<Parcelable>) rawList)
		{
			typedList.add((T) object);
		}

		return typedList;
	}

	public static long download(Context context, HttpRequest request, String title)
	{
		// The setting that points the request stack at another server applies to downloads too.
		String url = com.gallarix.server.http.HttpHelper.resolveUrl(request.getAction());

		// Create request for android download manager
		DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));

		// Headers are copied below so the download manager sends the same headers as the app's own
		// request.
		downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
										   | DownloadManager.Request.NETWORK_MOBILE);

		// Copy request headers
		for (String key : request.getHeaders().keySet())
		{
			downloadRequest.addRequestHeader(key, request.getHeaders().get(key));
		}

		// The download waits rather than running over roaming data.
		downloadRequest.setAllowedOverRoaming(false);
		downloadRequest.setTitle(title);

		downloadRequest.setDescription(context.getString(R.string.app_name));
		downloadRequest.setVisibleInDownloadsUi(true);
		// The title also becomes the file name under Downloads/GulfStream.
		downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Save the file to the public Downloads directory
		downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/GulfStream/" + title);

		//Enqueue download and return its id
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		return downloadManager.enqueue(downloadRequest);
	}

	/**
	 * Returns the DownloadManager status for the id, or STATUS_FAILED when the service, the cursor
	 * or a matching row is missing.
	 */
	public static int getDownloadingStatus(Activity activity, long downloadId)
	{
		DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		if (downloadManager == null)
		{
			return DownloadManager.STATUS_FAILED;
		}

		DownloadManager.Query query   = new DownloadManager.Query().setFilterById(downloadId);
		Cursor                cursor  = downloadManager.query(query);
		int                   columnIndexDownload;
		int                   columnIndexStatus;

		int state = DownloadManager.STATUS_FAILED;

		if (cursor == null)
		{
			return state;
		}

		columnIndexDownload = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
		columnIndexStatus = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

		// The loop compares each row's id before reading the status and stops at the first match.
		while (cursor.moveToNext())
		{
			long downloadIdFile = cursor.getLong(columnIndexDownload);
			if (downloadIdFile == downloadId)
			{
				state = cursor.getInt(columnIndexStatus);
				break;
			}
		}

		// The cursor is closed only after the loop, and the early returns above happen before any
		// cursor is opened.
		cursor.close();

		return state;
	}

	public static void copyToClipBoard(Activity activity, String text)
	{
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData          clip     = ClipData.newPlainText(activity.getString(R.string.app_name), text);
		clipboard.setPrimaryClip(clip);
		UiHelper.showSnackbar(activity, R.string.was_copied_to_clipboard);
	}

	/**
	 * Applies immersive flags, then reapplies them whenever SYSTEM_UI_FLAG_FULLSCREEN is cleared,
	 * which happens when the system bars show.
	 */
	public static void toFullScreen(Activity activity)
	{
		int flags = buildFullScreenFlags();
		activity.getWindow().getDecorView().setSystemUiVisibility(flags);

		View decorView = activity.getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener
				(visibility ->
				{
					// Restore full screen once the system bars become visible again
					if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
					{
						decorView.setSystemUiVisibility(buildFullScreenFlags());
					}
				}
				);

		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Reapplies the flags each time the window regains focus; losing focus changes nothing.
	 */
	public static void toFullScreenIfFocusChanged(Activity activity, boolean hasFocus)
	{
		if (hasFocus)
		{
			// When focused
			activity.getWindow().getDecorView().setSystemUiVisibility(buildFullScreenFlags());
		}
	}

	private static int buildFullScreenFlags()
	{
		// IMMERSIVE_STICKY lets a swipe show the bars only briefly, and the LAYOUT flags lay
		// content out as if the bars were hidden.
		int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				 | View.SYSTEM_UI_FLAG_FULLSCREEN
				 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

		return newUiOptions;
	}
}
