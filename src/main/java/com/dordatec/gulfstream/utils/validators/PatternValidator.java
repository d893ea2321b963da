/*
 * Validates trimmed text against a regex supplied by the caller and shows the caller's message on
 * failure.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public class PatternValidator extends Validator {

    private final Pattern pattern;
    private final String errorMessage;

    public PatternValidator(TextInputLayout hint, EditText editText, Pattern pattern, String errorMessage) {
        super(hint, editText);
        this.pattern = pattern;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getValue() {
        // Trimming here also applies to Validator's empty check and to isEmpty().
        return super.getValue().trim();
    }

    @Override
    protected String formatValidate() {
        // matches() needs the whole trimmed text to match; with \d+ and " 12 ", the value "12"
        // passes.
        return !pattern.matcher(getValue()).matches() ? errorMessage : null;
    }
}
