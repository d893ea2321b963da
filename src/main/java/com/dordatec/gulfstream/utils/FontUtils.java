/*
 * Gives every ruble sign in price text its own font by attaching a TypefaceSpanEx over each single
 * matching character.
 */
package com.dordatec.gulfstream.utils;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.gallarix.controls.TypefaceSpanEx;
import com.dordatec.gulfstream.R;

public class FontUtils {

    public static void setFontToRubleSymbol(Context context, Editable priceText, float spHeightFactor, int fontFamilyRes, int typefaceStyle) {
        // Only the first character of the rubles_symbol resource is used, and matches are made one
        // character at a time.
        char rubleSymbol = context.getString(R.string.rubles_symbol).charAt(0);

        for (int i = 0; i < priceText.length(); i++) {
            if (priceText.charAt(i) == rubleSymbol) {
                // The span covers exactly [i, i + 1), and its exclusive flags keep text inserted
                // next to the symbol from inheriting the font.
                priceText.setSpan(new TypefaceSpanEx(context, fontFamilyRes, spHeightFactor, typefaceStyle), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * When the TextView's text is Editable, the spans are applied to it in place. In every case a
     * SpannableStringBuilder copy also gets the spans and replaces the view's text, which lets
     * plain String text carry spans.
     */
    public static void setFontToRubleSymbol(Context context, TextView priceText, float spHeightFactor, int fontFamilyRes, int typefaceStyle) {
        if (priceText.getText() instanceof Editable) {
            setFontToRubleSymbol(context, (Editable) priceText.getText(), spHeightFactor, fontFamilyRes, typefaceStyle);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceText.getText());
        setFontToRubleSymbol(context, spannableStringBuilder, spHeightFactor, fontFamilyRes, typefaceStyle);
        priceText.setText(spannableStringBuilder);
    }
}
