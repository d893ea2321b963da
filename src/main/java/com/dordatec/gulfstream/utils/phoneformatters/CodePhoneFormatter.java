/*
 * Keeps the field as a fixed "+code" prefix, a space, then the remaining digits, stripping and
 * re-adding the prefix on every edit.
 */
package com.dordatec.gulfstream.utils.phoneformatters;

import android.text.Editable;

public class CodePhoneFormatter extends BasePhoneFormatter {

    private final String code;
    private final String formatCode;
    private String before = "";

    public CodePhoneFormatter(String code) {
        this.code = code;
        formatCode = "+" + code;
    }

    @Override
    protected void removeFormatChars(Editable s) {
        super.removeFormatChars(s);
        if (s.toString().startsWith(code)) {
            s.delete(0, code.length());
        } else if (s.length() < code.length()) {
            s.clear();
        }
    }

    @Override
    protected void formattingTextChanged(Editable s) {
        // Deleting from a bare "+code" empties the field instead of restoring the prefix.
        if (formatCode.equals(before) && s.length() < formatCode.length()) {
            s.clear();
        } else {
            super.formattingTextChanged(s);
        }

    }

    @Override
    protected void insertFormatChars(Editable s, String phoneNumber) {
        s.insert(0, formatCode);
        if (!phoneNumber.isEmpty()) {
            s.insert(formatCode.length(), " ");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        before = s.toString();
        super.beforeTextChanged(s, start, count, after);
    }
}
