/*
 * Chooses on each edit between Russian formatting and a plain digits format that keeps only a
 * leading plus.
 */
package com.dordatec.gulfstream.utils.phoneformatters;

import android.text.Editable;

/**
 * This formatter uses RussiaPhoneFormatter for formatting russian phones number
 * and for others forms uses formatter which doesn't process +
 */
public class CombinePhoneFormatter extends RussiaPhoneFormatter {

    private boolean isRussiaFormat = false;
    private boolean addPlus = false;

    public boolean isRussiaFormat() {
        return isRussiaFormat;
    }

    @Override
    protected void formattingTextChanged(Editable s) {
        // Decided from the text before any stripping, so "8 999" and "+7…" follow the Russian
        // rules while "+44…" does not.
        isRussiaFormat = s.toString().startsWith("7") || s.toString().startsWith("+7") || s.toString().startsWith("8");
        super.formattingTextChanged(s);
    }

    @Override
    protected void removeFormatChars(Editable s) {
        if (isRussiaFormat) {
            super.removeFormatChars(s);
        } else {
            // Remembered before the non-digits are stripped, so insertFormatChars can put the plus
            // back.
            addPlus = s.toString().startsWith("+");
            removeNotDigitsChars(s);
        }
    }

    @Override
    protected void insertFormatChars(Editable s, String phoneNumber) {
        if (isRussiaFormat) {
            super.insertFormatChars(s, phoneNumber);
        } else if (addPlus) {
            s.insert(0, "+");
        }
    }
}
