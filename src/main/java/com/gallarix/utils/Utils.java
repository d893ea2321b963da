/*
 * Stateless helpers used across the app: locale switching against a list of supported languages,
 * conversion between Unix seconds and Date, calendar values for now and for midnight UTC, parsing
 * of day.month.year strings, age in full years, and intents for dialling, opening links and
 * sharing text. The only shared state is DATE_FORMAT, which the static block sets to UTC so that
 * parseDate gives the same midnight instants as utcDate. Parsing locks on DATE_FORMAT because
 * SimpleDateFormat keeps mutable state. All the intent helpers go through the private
 * startActivity, which adds the new-task flag when the context is not an activity.
 */
package com.gallarix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date, locale and intent helpers of the legacy code.
 */
public final class Utils {

	/**
	 * Day.month.year in UTC, the zone of utcDate.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

	static {
		// Without this line the format would parse in the device's zone, so the same string would
		// give a different instant on devices in different zones.
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	private Utils() {
	}

	/**
	 * Applies the device language when it is one of the languages, else the first of them, to the
	 * context's resources and the default locale; returns a context carrying that configuration.
	 */
	public static Context setLocale(Context context, List<String> languages) {
		String language = Locale.getDefault().getLanguage();
		// A null or empty list keeps the device language. Otherwise an unsupported language falls
		// back to the first entry: a device on "fr" with ["en", "it"] gets "en", while a device on
		// "it" stays on "it".
		if (languages != null && !languages.isEmpty() && !languages.contains(language)) {
			language = languages.get(0);
		}
		Locale locale = new Locale(language);
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		// Changing the JVM default locale also affects later Locale.getDefault() calls, including
		// the next setLocale, which then starts from the chosen language instead of the device's.
		Locale.setDefault(locale);
		// This updates the given context's own resources in place, in addition to the new context
		// returned below.
		context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
		return context.createConfigurationContext(configuration);
	}

	/**
	 * Seconds since the epoch to a Date.
	 */
	public static Date fromUnixTimeStamp(long seconds) {
		// The multiplication is done in long, so 90 seconds gives 90,000 ms and large values don't
		// overflow int.
		return new Date(seconds * 1000L);
	}

	public static long toUnixTimeStamp(Date date) {
		// Integer division truncates toward zero: 1,999 ms gives 1 second, and -1,500 ms gives -1.
		return date.getTime() / 1000L;
	}

	public static Calendar nowDate() {
		return nowDate(false);
	}

	/**
	 * Now, or with dateOnly the start of today.
	 */
	public static Calendar nowDate(boolean dateOnly) {
		Calendar calendar = Calendar.getInstance();
		// Zeroes the time fields in the calendar's default zone, so the result is local midnight,
		// unlike the UTC midnight that utcDate returns.
		if (dateOnly) {
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		return calendar;
	}

	/**
	 * Midnight UTC of the day; the year is counted from 1900 as in Date.
	 */
	public static Date utcDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() removes the current time's fields, so hour, minute, second and millisecond all
		// end up zero.
		calendar.clear();
		// month is zero-based as in Calendar; year 100 becomes 2000, and month 0 is January.
		calendar.set(year + 1900, month, day);
		return calendar.getTime();
	}

	/**
	 * The date in DATE_FORMAT, or defaultDate when the value doesn't parse.
	 */
	public static Date parseDate(String value, Date defaultDate) {
		if (TextUtils.isEmpty(value)) return defaultDate;
		try {
			// SimpleDateFormat is not thread-safe, so parsing holds the format's lock. Text after
			// a valid leading date is ignored by parse.
			synchronized (DATE_FORMAT) {
				return DATE_FORMAT.parse(value);
			}
		} catch (ParseException e) {
			return defaultDate;
		}
	}

	/**
	 * Full years from the date to now.
	 */
	public static int getAge(Date date) {
		Calendar birth = Calendar.getInstance();
		birth.setTime(date);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Subtracts one when this year's birthday is still ahead: for someone born on day 10 of
		// the current month, on day 9 the plain year difference is one too many.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
		return age;
	}

	public static void dial(Context context, String phone) {
		// The dial action opens the dialler with the number filled in; it does not place the call.
		startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	public static void openUrl(Context context, String url) {
		startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void share(Context context, String text, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		// createChooser wraps the send intent so the user always picks a target, with title shown
		// as the chooser's heading.
		startActivity(context, Intent.createChooser(intent, title));
	}

	/**
	 * A content URI through the app's FileProvider (authority: package name + ".fileprovider").
	 */
	public static Uri uriFromFile(Context context, File file) {
		// The authority must match the provider declared in the manifest, and FileProvider throws
		// IllegalArgumentException for a file outside its configured paths.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}

	public static String base64(String text) {
		// Encodes the text's UTF-8 bytes; NO_WRAP keeps the output on one line with no line
		// breaks.
		return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}

	public static boolean isValidEmail(String email) {
		// The empty check runs first, so null never reaches the matcher.
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
			// context such as the application, and throws without it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
