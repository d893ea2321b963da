/*
 * Formats Russian numbers as "+7 (XXX) XXX-XX-XX". Each edit strips the text to at most ten
 * national digits, then prefixes +7 and inserts separators at fixed indexes. The separators apply
 * only once the text is long enough to reach them. beforeTextChanged records the previous text and
 * whether more than ten characters are being inserted at once.
 */
package com.dordatec.gulfstream.utils.phoneformatters;

import android.text.Editable;
import android.text.Selection;

public class RussiaPhoneFormatter extends BasePhoneFormatter {

    private static final int NUMBER_COUNT = 10;
    /**
     * Indexes into the growing string, applied in this order. The digits "9123456789" become "+7
     * (912) 345-67-89", and "912" becomes "+7 (912".
     */
    private static final int[] SPACE_POSITIONS = {2, 6};
    private static final int[] HYPHEN_POSITIONS = {12, 15};
    private static final int[] OPEN_PARENTHESIS_POSITIONS = {3};
    private static final int[] CLOSE_PARENTHESIS_POSITIONS = {7};

    private boolean insertAll = false;
    private String before = "";

    @Override
    protected void removeFormatChars(Editable s) {
        final boolean insertAll = this.insertAll;
        // replace - 8 to + 7
        if (s.toString().startsWith("8") && (s.length() == NUMBER_COUNT + 1 || s.length() == 1)) {
            s.delete(0, 1);
        }
        super.removeFormatChars(s);
        //remove 7 when finish copy
        if (s.toString().startsWith("7")) {
            s.delete(0, 1);
        }
        // An insertion of more than ten characters, such as a paste, is cut to its first ten
        // digits.
        if (insertAll && s.length() > NUMBER_COUNT) {
            s.delete(NUMBER_COUNT, s.length());
        }
        int selectionStart = Selection.getSelectionStart(s);
        // Otherwise an eleventh digit is removed just before the cursor, so the existing ten stay.
        if (s.length() > NUMBER_COUNT
                && selectionStart <= s.length()
                && selectionStart > 0) {
            s.delete(selectionStart - 1, selectionStart);
        }
    }

    @Override
    protected void formattingTextChanged(Editable s) {
        // Deleting from a bare "+7" empties the field instead of restoring the prefix.
        if ("+7".equals(before) && s.length() < 2) {
            s.clear();
        } else {
            super.formattingTextChanged(s);
        }
    }

    @Override
    protected void insertFormatChars(Editable s, String phoneNumber) {
        s.insert(0, "+7");
        insertChars(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        insertAll = after > NUMBER_COUNT;
        before = s.toString();
        super.beforeTextChanged(s, start, count, after);
    }

    private static void insert(Editable s, int start, String what) {
        if (s.length() > start) {
            s.insert(start, what);
        }
    }

    private static void insertChars(Editable s) {
        for (int index : SPACE_POSITIONS) {
            insert(s, index, " ");
        }

        for (int index : OPEN_PARENTHESIS_POSITIONS) {
            insert(s, index, "(");
        }

        for (int index : CLOSE_PARENTHESIS_POSITIONS) {
            insert(s, index, ")");
        }

        for (int index : HYPHEN_POSITIONS) {
            insert(s, index, "-");
        }
    }

    /**
     * Drops a leading 8 and formats with a fresh instance, so "89123456789" yields "+7 (912)
     * 345-67-89".
     */
    public static String formatPhone(String phone) {
        Editable s = Editable.Factory.getInstance().newEditable(phone);
        if (s.toString().startsWith("8")) {
            s.delete(0, 1);
        }
        new RussiaPhoneFormatter().afterTextChanged(s);
        return s.toString();
    }
}
