/*
 * Holds an engineer's name, phone and state number together with a claim number, and renders them
 * as styled text. getDescription appends each non-empty part in a fixed order using the same font,
 * size 16 and gray1 colour. The phone becomes an underlined span that dials the number when
 * tapped.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.gallarix.controls.TypefaceSpanEx;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;

import java.io.Serializable;

/**
 * Данные об обратившемся инженере
 */
public class ClaimModel implements Serializable {
    private String name;
    private String phone;
    private String stateNumber;
    private String number;

    public ClaimModel() {
    }

    public ClaimModel(String name, String phone, String stateNumber, String number) {
        this.name = name;
        this.phone = phone;
        this.stateNumber = stateNumber;
        this.number = number;
    }

    /**
     * @return Имя обратившегося инженера.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Телефон обратившегося инженера.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return Номер обратившегося инженера.
     */
    public String getStateNumber() {
        return stateNumber;
    }

    /**
     * @return Номер заявки инженера.
     */
    public String getNumber() {
        return number;
    }

    /**
     * Only the name decides this, so a model with a phone but an empty name reports no engineer.
     */
    public boolean hasEngineer() {
        return !TextUtils.isEmpty(getName());
    }

    /**
     * Builds the text in a fixed order: name, phone, state number, then the claim line. With only
     * a name and a number set, the result is the formatted engineer line, a newline and the claim
     * line, and the phone and state parts are skipped.
     */
    public CharSequence getDescription(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(getName())) {
            TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.your_engineer_template, getName()));
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(getPhone())) {
            TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.phone_short));
            builder.append(" ");

            // The phone gets its own spannable with click, underline and typeface spans over its
            // full length. The click fires only when the TextView showing it enables link
            // movement.
            SpannableString ss = new SpannableString(getPhone());
            ss.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) {
                    // Dials the phone value held by this model at the moment of the tap.
                    Utils.dial(context, getPhone());
                }
            }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new TypefaceSpanEx(context, R.font.roboto_regular, 16, R.color.gray1), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);

            // Separator after the phone; it is appended whether or not a state number follows.
            TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 16, R.color.gray1, ", ");
        }

        if (!TextUtils.isEmpty(getStateNumber())) {
            TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.state_number_template, getStateNumber()));
            TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 16, R.color.gray1, ",\n");

        }

        // The claim line is appended in every case, even when all the other parts are empty.
        TypefaceSpanEx.append(context, builder, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.claim_template, getNumber()));

        return builder;
    }
}
