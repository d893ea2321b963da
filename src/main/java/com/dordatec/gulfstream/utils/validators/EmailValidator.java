/*
 * Flags a field whose trimmed text fails Utils.isValidEmail and shows a format error message.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;

public class EmailValidator extends Validator {

    public EmailValidator(TextInputLayout hint, EditText editText) {
        super(hint, editText);
    }

    public String getEmail() {
        // Trimmed so that leading or trailing spaces do not fail the format check.
        return getValue().trim();
    }

    @Override
    protected String formatValidate() {
        return !Utils.isValidEmail(getEmail()) ? getString(R.string.incorrect_email_format) : null;
    }
}
