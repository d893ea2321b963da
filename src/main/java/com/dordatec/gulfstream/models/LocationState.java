/*
 * Maps each location state to the SOS button colour, two text resource ids and a styled
 * explanatory message. HOME is the only state that uses the red button and the "call" texts. The
 * other four states share the blue button and the "SMS" texts. getMessage builds a
 * SpannableStringBuilder in two steps: an optional alert icon, then one text block chosen by the
 * constant. The caller supplies the click handler for the location-settings link, the phone to
 * show and whether calling is unavailable.
 */
package com.dordatec.gulfstream.models;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.gallarix.controls.TypefaceSpanEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.SosButton;

/**
 * Each constant's button colour and resource ids are fixed at construction, so the getters return
 * the same values on every call.
 */
public enum LocationState {
    HOME(SosButton.Background.RED, R.string.call_performed, R.string.press_sos_to_call),
    FAR(SosButton.Background.BLUE, R.string.sms_sent, R.string.press_sos_to_send_sms),
    NOT_DETECTED(SosButton.Background.BLUE, R.string.sms_sent, R.string.press_sos_to_send_sms),
    DISABLED(SosButton.Background.BLUE, R.string.sms_sent, R.string.press_sos_to_send_sms),
    NO_HOME_LOCATION(SosButton.Background.BLUE, R.string.sms_sent, R.string.press_sos_to_send_sms);

    /**
     * Package-private and assigned only in the constructor; together they pick the button look and
     * the two labels for a state.
     */
    SosButton.Background sosColor;
    int sosTextId;
    int hintTextId;

    LocationState(SosButton.Background sosColor, int sosTextId, int hintTextId) {
        this.sosColor = sosColor;
        this.sosTextId = sosTextId;
        this.hintTextId = hintTextId;
    }

    public SosButton.Background getSosColor() {
        return sosColor;
    }

    public int getSosTextId() {
        return sosTextId;
    }

    public int getHintTextId() {
        return hintTextId;
    }

    /**
     * Builds the text shown for this state and returns it with its image, click and typeface spans
     * attached, so it should be set on a view that renders spans.
     */
    public CharSequence getMessage(Context context, ClickableSpan turnOnLocationSpan, String phone, boolean callNotAvailable) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        // Example: FAR with callNotAvailable false gets the icon and a blank line, while HOME
        // never gets the icon, whatever the flag.
        if (this != HOME && !callNotAvailable) {
            // The single character exists only to carry the ImageSpan, so the drawable is
            // displayed in its place.
            SpannableString r = new SpannableString("i");
            ImageSpan image = new ImageSpan(context, R.drawable.icn_alert);
            r.setSpan(image, 0, r.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.append(r).append("\n\n");
        }

        switch (this) {
            case FAR:
                // The flag chooses the trailing sentence: false appends
                // sms_sending_is_not_available and true appends only_sms_will_be_sent; DISABLED,
                // NOT_DETECTED and NO_HOME_LOCATION use the same choice.
                message.append(context.getString(R.string.you_are_far_from_object)).append(" ").append(context.getString(!callNotAvailable ? R.string.sms_sending_is_not_available : R.string.only_sms_will_be_sent));
                break;
            case DISABLED:
                message.append(context.getString(R.string.your_location_is_not_available)).append('\n');
                SpannableString cfg = new SpannableString(context.getString(R.string.activate_location));
                // Both spans cover the whole "activate location" text, so the entire line is
                // clickable and drawn with the 13-size regular font and the white_50 colour.
                cfg.setSpan(turnOnLocationSpan, 0, cfg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cfg.setSpan(new TypefaceSpanEx(context, R.font.roboto_regular, 13, R.color.white_50), 0, cfg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message.append(cfg).append('\n').append(context.getString(!callNotAvailable ? R.string.sms_sending_is_not_available : R.string.only_sms_will_be_sent));
                break;
            case NOT_DETECTED:
                message.append(context.getString(R.string.your_location_is_not_available)).append(" ").append(context.getString(!callNotAvailable ? R.string.sms_sending_is_not_available : R.string.only_sms_will_be_sent));
                break;
            case HOME:
                // The phone argument is inserted into the call_will_performed format string; this
                // is the only case that reads it.
                message.append(context.getString(R.string.call_will_performed, phone));
                break;
            case NO_HOME_LOCATION:
                // After the shared SMS sentence, appends the customer_care string formatted with a
                // fixed number literal.
                message.append(context.getString(R.string.no_home_location)).append(" ").append(context.getString(!callNotAvailable ? R.string.sms_sending_is_not_available : R.string.only_sms_will_be_sent)).append(" ").append(context.getString(R.string.customer_care, "8 (800) 555-01-00"));
                break;


        }
        // The builder itself is returned as the CharSequence, so the spans added above travel with
        // it.
        return message;
    }
}
