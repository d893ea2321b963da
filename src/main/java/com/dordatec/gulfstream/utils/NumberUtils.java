/*
 * Formats money amounts as strings with two shared DecimalFormat instances, and compares nullable
 * Numbers. The formatRubles overloads all end in the six-argument version. That version zeroes
 * near-zero amounts, can prefix a sign to positive amounts, and can wrap the number in the rubles
 * string resource.
 */
package com.dordatec.gulfstream.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dordatec.gulfstream.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberUtils {

    /**
     * Dot decimal separator, space as the grouping separator, at most two fraction digits; the
     * grouping size comes from the default locale's pattern.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();
    public static final DecimalFormat DECIMAL_FORMAT_NO_SPACE = new DecimalFormat();

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        DECIMAL_FORMAT.setDecimalFormatSymbols(symbols);
        DECIMAL_FORMAT.setMaximumFractionDigits(2);

        DecimalFormatSymbols symbols1 = new DecimalFormatSymbols();
        symbols1.setDecimalSeparator('.');
        // Grouping is turned off below so output has no separator between digit groups.
        symbols1.setGroupingSeparator((char) 0);
        DECIMAL_FORMAT_NO_SPACE.setDecimalFormatSymbols(symbols1);
        DECIMAL_FORMAT_NO_SPACE.setGroupingUsed(false);
        DECIMAL_FORMAT_NO_SPACE.setMaximumFractionDigits(2);
    }

    public static String formatRubles(Context context, float value) {
        return formatRubles(context, value, false);
    }

    public static String formatRubles(Context context, float value, boolean includeSign) {
        return formatRubles(context, value, DECIMAL_FORMAT, includeSign, "+", true);
    }

    public static String formatRubles(Context context, float value, boolean includeSign, boolean setCurrencySign) {
        return formatRubles(context, value, DECIMAL_FORMAT, includeSign, "+", setCurrencySign);
    }

    public static String formatRubles(Context context, float value, DecimalFormat decimalFormat, boolean includeSign, String signSymbol, boolean setCurrencySign) {
        StringBuilder sb = new StringBuilder();
        // Amounts below 0.01 in magnitude become 0, so -0.004 prints as 0 rather than "-0" and
        // gets no sign.
        if (Math.abs(value) < 0.01F) value = 0F;
        // Only positive amounts get the sign symbol; negatives keep the minus that DecimalFormat
        // writes. A null or empty symbol falls back to "+".
        if (includeSign && value > 0F) {
            sb.append(TextUtils.isEmpty(signSymbol) ? "+" : signSymbol);
        }
        return sb.append(setCurrencySign
                ? context.getString(R.string.rubles_template, decimalFormat.format(value))
                : decimalFormat.format(value)
        ).toString();
    }

    /**
     * True when both are null; otherwise Number.equals decides, which for boxed types also needs
     * the same class, so Integer 1 and Long 1 are not equal.
     */
    public static boolean equals(Number number1, Number number2) {
        return (number1 == null && number2 == null) || (number1 != null && number1.equals(number2));
    }
}
