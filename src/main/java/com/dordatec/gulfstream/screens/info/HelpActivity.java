/*
 * Help screen that builds one styled text with a tappable phone number that dials and a tappable
 * phrase that opens main_url. The phone constants are picked when the class initializes, based on
 * VorsicherType, and the static getters hand them to other screens. A private helper picks between
 * two numbers by the distance of the last known location from a fixed point.
 */
package com.dordatec.gulfstream.screens.info;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gallarix.controls.TypefaceSpanEx;
import com.gallarix.utils.LocationHelper;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.utils.VorsicherType;
import com.dordatec.gulfstream.screens.ProtectedActivity;

public class HelpActivity extends ProtectedActivity {
    /**
     * Compared against Location.distanceTo, which returns meters.
     */
    private static final int MOSCOW_RADIUS = 25000; // meters
    /**
     * Empty provider name; its coordinates are set in the static block below.
     */
    private static final Location MOSCOW_LOCATION = new Location("");
    private static final String ITALY_SERVICE_PHONE = "800000001";
    private static final String MOSCOW_PHONE_NUMBER = "+7 (495) 555 0100";
    private static final String HELP_PHONE_NUMBER = "8 800 555 01 00";
    /**
     * Static final initializers run once at class load, so these phone values follow the
     * VorsicherType seen at that moment.
     */
    public static final String VORSICHER_PHONE_FOR_CLIENT = VorsicherType.get() == VorsicherType.ITALY ? ITALY_SERVICE_PHONE : "08000000002";
    public static final String VORSICHER_MAIN_PHONE = VorsicherType.get() == VorsicherType.ITALY ? ITALY_SERVICE_PHONE : "08000000003";
    public static final String VORSICHER_SUPPORT_PHONE = VorsicherType.get() == VorsicherType.ITALY ? "800000004" : "+49 800 0000003";

    static {
        MOSCOW_LOCATION.setLatitude(55.7570429);
        MOSCOW_LOCATION.setLongitude(37.4844146);
    }

    private TextView tvText;

    public HelpActivity() {
        super(R.layout.activity_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.help_title));
        tvText = findViewById(R.id.tv_text);
        tvText.setText(buildText());
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        tvText.setMovementMethod(new LinkMovementMethod());
    }

    private CharSequence buildText() {
        // Parts are joined with single spaces, all at size 18 in gray1, in roboto_medium except
        // the last part, which is regular.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        TypefaceSpanEx.append(this, ssb, R.font.roboto_medium, 18, R.color.gray1, getString(R.string.help_part1));
        ssb.append(" ");

        // The shown number and the number dialed both come from getPhoneForClient, so they match.
        SpannableString phoneNumber = new SpannableString(getPhoneForClient(this));
        phoneNumber.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Utils.dial(HelpActivity.this, HelpActivity.getPhoneForClient(HelpActivity.this));
            }
        }, 0, phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two spans share one range: the click handler and the typeface styling.
        phoneNumber.setSpan(new TypefaceSpanEx(this, R.font.roboto_medium, 18, R.color.gray1), 0, phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(phoneNumber);
        ssb.append(" ");

        TypefaceSpanEx.append(this, ssb, R.font.roboto_medium, 18, R.color.gray1, getString(R.string.help_part2));
        ssb.append(" ");

        SpannableString spannableString = new SpannableString(getString(R.string.help_part3));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Utils.openUrl(HelpActivity.this, getString(R.string.main_url));
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Styled like the surrounding text, so the link's span adds the click behavior.
        spannableString.setSpan(new TypefaceSpanEx(this, R.font.roboto_medium, 18, R.color.gray1), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString);
        ssb.append(" ");

        TypefaceSpanEx.append(this, ssb, R.font.roboto_medium, 18, R.color.gray1, getString(R.string.help_part4));
        TypefaceSpanEx.append(this, ssb, R.font.roboto_regular, 18, R.color.gray1, getString(R.string.help_part5));
        return ssb;
    }

    /**
     * Returns the constant picked at class load for the current VorsicherType.
     */
    public static String getPhoneForClient(Context context) {
        return VORSICHER_PHONE_FOR_CLIENT;
    }

    public static String getMainPhone(Context context) {
        return VORSICHER_MAIN_PHONE;
    }

    public static String getSupportPhone(Context context) {
        return VORSICHER_SUPPORT_PHONE;
    }

    /**
     * No known location gives HELP_PHONE_NUMBER; a location closer than MOSCOW_RADIUS (25000 m)
     * gives MOSCOW_PHONE_NUMBER, and any farther one gives HELP_PHONE_NUMBER.
     */
    private static String getGulfstreamPhone(Context context) {
        Location lastBestLocation = LocationHelper.getLastBestLocation(context);
        if (lastBestLocation == null) return HELP_PHONE_NUMBER;
        if (lastBestLocation.distanceTo(MOSCOW_LOCATION) < MOSCOW_RADIUS) {
            return MOSCOW_PHONE_NUMBER;
        } else {
            return HELP_PHONE_NUMBER;
        }
    }

}
