/*
 * Checks that a confirmation field repeats the password field exactly.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;

public class ConfirmPassValidator extends Validator {

    private final EditText etPass;
    private final String error;

    public ConfirmPassValidator(TextInputLayout hint, EditText etPass, EditText editText) {
        // Without a custom message, the error text comes from a string resource read through the
        // layout's context.
        this(hint, etPass, editText, hint.getContext().getString(R.string.incorrect_confirm_pass));
    }

    public ConfirmPassValidator(TextInputLayout hint, EditText etPass, EditText editText, String error) {
        super(hint, editText);
        this.etPass = etPass;
        this.error = error;
    }

    @Override
    protected String formatValidate() {
        // The values are compared as they are, with no trim, so "abc" against "abc " fails.
        return !etPass.getText().toString().equals(getValue()) ? error : null;
    }
}
