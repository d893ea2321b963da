/*
 * Adds no format rule, so only Validator's non-empty check applies, and an optional field always
 * passes.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class EmptyValidator extends Validator {

    public EmptyValidator(TextInputLayout layout, EditText editText) {
        super(layout, editText);
    }

    @Override
    protected String formatValidate() {
        return null;
    }
}
