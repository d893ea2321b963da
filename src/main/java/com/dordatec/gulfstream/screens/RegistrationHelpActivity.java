/*
 * Shows the registration help as one styled text. Parts 1 to 4 and part 6 are size 18 in gray1,
 * alternating medium and regular fonts, and part 5 is a smaller size 12 note in gray7, indented by
 * 20 dp.
 */
package com.dordatec.gulfstream.screens;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.gallarix.controls.TypefaceSpanEx;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class RegistrationHelpActivity extends ToolbarActivity {

    private TextView tvText;

    public RegistrationHelpActivity() {
        super(R.layout.activity_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.how_register));

        tvText = findViewById(R.id.tv_text);
        tvText.setText(buildText());
        tvText.setLineSpacing(0, 1.2f);
        // Link movement makes clickable spans in the text respond to taps.
        tvText.setMovementMethod(new LinkMovementMethod());
    }

    private CharSequence buildText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        TypefaceSpanEx.append(this, sb, R.font.roboto_medium, 18, R.color.gray1, getString(R.string.reg_help_part1));
        TypefaceSpanEx.append(this, sb, R.font.roboto_regular, 18, R.color.gray1, getString(R.string.reg_help_part2));
        TypefaceSpanEx.append(this, sb, R.font.roboto_medium, 18, R.color.gray1, getString(R.string.reg_help_part3));
        TypefaceSpanEx.append(this, sb, R.font.roboto_regular, 18, R.color.gray1, getString(R.string.reg_help_part4));

        // Part 5 is built on its own, so its font span and indent cover exactly its own
        // characters, from 0 to its length, before it is appended.
        SpannableString ss = new SpannableString(getString(R.string.reg_help_part5));
        ss.setSpan(new TypefaceSpanEx(this, R.font.roboto_regular, 12, R.color.gray7), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the indent is used: each line gets a margin of 20 dp converted to pixels, and
        // nothing is drawn in it.
        ss.setSpan(new LeadingMarginSpan() {
            @Override
            public int getLeadingMargin(boolean b) {
                return UiHelper.dpToPx(RegistrationHelpActivity.this, 20);
            }

            @Override
            public void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i1, int i2, int i3, int i4, CharSequence charSequence, int i5, int i6, boolean b, Layout layout) {

            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);

        TypefaceSpanEx.append(this, sb, R.font.roboto_regular, 18, R.color.gray1, getString(R.string.reg_help_part6));

        return sb;
    }
}
