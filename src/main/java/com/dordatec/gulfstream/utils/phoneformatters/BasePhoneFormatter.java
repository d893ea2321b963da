package com.dordatec.gulfstream.utils.phoneformatters;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * base phone formatter
 */
abstract public class BasePhoneFormatter implements TextWatcher {

    private String phoneNumber = "";
    /**
     * Set in beforeTextChanged when a single '+' or space is being deleted, so the neighbouring
     * char is removed too.
     */
    private boolean deletingHyphen;
    private boolean deletingBackward;
    private int hyphenStart;
    private boolean formatting;

    /**
     * @return obtain current phone number text
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public final synchronized void afterTextChanged(Editable s) {
        // Reentrancy guard: edits made while formatting fire the watcher again and must be
        // ignored.
        if (formatting) {
            return;
        }
        formatting = true;
        formattingTextChanged(s);
        formatting = false;
    }

    /**
     * Order matters: hyphen deletion uses positions in the formatted text, so it runs before
     * format chars are stripped.
     */
    protected void formattingTextChanged(Editable s) {
        removeHyphenIfNeeded(s);
        removeFormatChars(s);
        // Stored without format chars, so getPhoneNumber returns digits only unless a subclass
        // keeps extras.
        phoneNumber = s.toString();
        insertFormatChars(s, phoneNumber);
    }

    /**
     * Remove the separator char if the user deletes it
     */
    private void removeHyphenIfNeeded(Editable s) {
        if (deletingHyphen && hyphenStart > 0) {
            // Backspace removes the char before the separator; forward delete removes the one
            // after it.
            if (deletingBackward) {
                if (hyphenStart - 1 < s.length()) {
                    s.delete(hyphenStart - 1, hyphenStart);
                }
            } else if (hyphenStart < s.length()) {
                s.delete(hyphenStart, hyphenStart + 1);
            }
        }
    }

    /**
     * Implement this method for have normal numbers phone
     * without format chars
     *
     * @param s - editable owner
     */
    protected void removeFormatChars(Editable s) {
        removeNotDigitsChars(s);
    }

    /**
     * Uses this method for clear all non digits chars from a string
     * @param s - editable owner
     */
    protected final void removeNotDigitsChars(Editable s) {
        int i = 0;
        while (i < s.length()) {
            if (!Character.isDigit(s.charAt(i))) {
                // No increment after delete, because the next char has shifted into index i.
                s.delete(i, i + 1);
            } else {
                i++;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (formatting) {
            return;
        }
        int selectionStart = Selection.getSelectionStart(s);
        int selectionEnd = Selection.getSelectionEnd(s);

        // Only a one-char deletion with no selection counts as deleting a separator.
        if (s.length() > 1
                && count == 1
                && after == 0
                && (s.charAt(start) == '+' || s.charAt(start) == ' ')
                && selectionStart == selectionEnd) {
            deletingHyphen = true;
            hyphenStart = start;
            deletingBackward = selectionStart == start + 1;
        } else {
            deletingHyphen = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This method have to insert different phone format chars.
     * @param s - editable owner
     * @param phoneNumber - text phone number representation
     */
    protected abstract void insertFormatChars(Editable s, String phoneNumber);
}
