/*
 * Formats a money amount as it is typed. Each edit is reduced to digits and one decimal point and
 * capped at MAX_VALUE. The digits are grouped by threes with spaces, put into a string template,
 * and the ruble symbol is styled. beforeTextChanged records how many grouping spaces the old text
 * had, and afterTextChanged compares that with the new count to move the cursor past added or
 * removed spaces. Selection handling keeps the selection end off a trailing space or ruble symbol,
 * and a listener learns after each edit whether the amount is empty.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.FontUtils;

public class PaymentEditText extends AppCompatEditText implements TextWatcher {

    /**
     * 10^6 * 10 = 10000000; larger parsed amounts are replaced by this value.
     */
    private static final int MAX_VALUE = (int) (Math.pow(10, 6) * 10);

    /**
     * True while this class rewrites its own text, so the watcher callbacks that setText and clear
     * fire are skipped.
     */
    private boolean formatting;
    private final char rubles;
    private int preSpaceCount = 0;
    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {

        void onChanged(boolean isEmpty);

    }

    public PaymentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        formatting = false;
        // Only the first character of the symbol string is kept; processSelection compares against
        // it.
        rubles = context.getString(R.string.rubles_symbol).charAt(0);
        addTextChangedListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        processSelection(selStart, selEnd);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //for case then user click on the same place - onSelectionChanged is not called
        processSelection(getSelectionStart(), getSelectionEnd());
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!formatting) {
            String source = getDigitsOnly(s);
            // Spaces are counted after regrouping the old digits, not in the raw text, so the
            // count matches the one taken on the new text in afterTextChanged.
            preSpaceCount = getSpaceCount(grouping(source));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        formatting = true;
        String digitsOnly = getDigitsOnly();
        if (onStateChangeListener != null) {
            // Called before the text is rewritten, on every user edit, with true when no digits
            // remain.
            onStateChangeListener.onChanged(TextUtils.isEmpty(digitsOnly));
        }
        if (TextUtils.isEmpty(digitsOnly)) {
            s.clear();
        } else {
            int selectionStart = getSelectionStart();
            String grouping = grouping(digitsOnly);
            SpannableStringBuilder ssb = new SpannableStringBuilder(getContext().getString(R.string.rubles_template, grouping));
            FontUtils.setFontToRubleSymbol(getContext(), ssb, getTextSize(), R.font.roboto_light, R.color.gray3);
            setText(ssb);
            int postSpaceCount = getSpaceCount(grouping);
            // Example, counting only grouped digits: old "999" has 0 spaces; typing 1 at the end
            // puts the cursor at 4 in "9991", which becomes "9 991" with 1 space, so the cursor
            // moves to 4 + (1 - 0) = 5, right after the new digit.
            int position = selectionStart + (postSpaceCount - preSpaceCount);
            // The shifted position can fall outside the new text, for example when a deletion
            // removes a group space, so it is clamped.
            position = constrain(position, 0, getText().length());
            setSelection(position);
        }
        formatting = false;
    }

    public String getDigitsOnly() {
        return getDigitsOnly(getText());
    }

    private void processSelection(int selStart, int selEnd) {
        // Skips empty text and a cursor at 0, where there is no previous character to inspect.
        if (getText().toString().length() != 0 && selEnd != 0) {
            int newEnd = Math.min(selEnd, getText().length());
            char lastSymbol = getText().toString().charAt(newEnd - 1);

            //Don't select ruble symbol and left space before it
            if (lastSymbol == rubles) {
                // Steps back two characters: the symbol and the one before it.
                newEnd -= 2;
            } else if (lastSymbol == ' ') {
                newEnd -= 1;
            } else return;

            // A collapsed cursor, or a selection that would end before it starts, becomes a cursor
            // at newEnd. setSelection calls onSelectionChanged again, which returns early unless
            // the new last character is again a space or the symbol.
            if (selStart >= newEnd) {
                setSelection(newEnd);
            } else {
                setSelection(selStart, newEnd);
            }
        }
    }

    /**
     * Keeps digits and the first '.', drops any later dots, and stops after two digits follow the
     * dot. Example: "1 234.567" gives "1234.56". A result that is neither empty nor a lone "." is
     * parsed as a float; if it exceeds MAX_VALUE, it becomes "10000000" and loses its fraction.
     */
    public static String getDigitsOnly(CharSequence s) {
        StringBuilder digitsOnly = new StringBuilder();
        // -1 until the first dot; then 0, plus one for each digit after it.
        int decimalCount = -1;
        char c;
        boolean dot;

        for (int i = 0; i < s.length(); i++) {
            dot = (s.charAt(i) == '.');

            if (Character.isDigit(c = s.charAt(i)) || dot) {
                if (dot && decimalCount >= 0) {
                    continue;
                }
                if (dot || decimalCount >= 0) {
                    decimalCount++;
                }

                if (!dot || decimalCount >= 0) {
                    digitsOnly.append(c);
                }
            }
            if (decimalCount == 2) break;
        }

        String result = digitsOnly.toString();
        if (!TextUtils.isEmpty(result) && !".".equals(result)) {
            float value = Float.parseFloat(result);
            if (!(value <= MAX_VALUE)) {
                result = String.valueOf(MAX_VALUE);
            }
        }

        return result;
    }

    /**
     * Groups the integer part by threes from the right and puts the dot and fraction back.
     * Example: "1234567.5" has pos 7, adds "567" then "234" with spaces, then the leading "1",
     * giving "1 234 567.5". A lone "." splits into an empty array and is returned as is.
     */
    private static String grouping(String in) {
        String[] splitter = in.split("\\.");
        boolean withDot = in.contains(".");
        int pos, end;
        if (splitter.length == 0) {
            return in;
        }

        StringBuilder out = new StringBuilder();
        pos = end = splitter[0].length();
        for (int i = pos - 3; i > 0; i -= 3) {
            out.insert(0, splitter[0].substring(i, end));
            out.insert(0, " ");
            end = pos = i;
        }
        if (pos > 0) {
            out.insert(0, splitter[0].substring(0, pos));
        }

        if (withDot) {
            out.append(".");
        }

        if (splitter.length > 1) {
            out.append(splitter[1]);
        }

        return out.toString();
    }

    private static int getSpaceCount(String in) {
        int count = 0;
        for (int i = 0; i < in.length(); i++) {
            if (in.charAt(i) == ' ') {
                count++;
            }
        }

        return count;
    }

    private int constrain(int amount, int low, int high) {
        return Math.max(Math.min(amount, high), low);
    }
}
