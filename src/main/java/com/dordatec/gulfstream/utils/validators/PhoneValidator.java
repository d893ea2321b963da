/*
 * Validates a phone number supplied by a subclass, not the raw field text, through
 * AppUtils.phoneValidate.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.utils.AppUtils;

public abstract class PhoneValidator extends Validator {

    public PhoneValidator(TextInputLayout hint, EditText editText) {
        super(hint, editText);
    }

    @Override
    public String getValue() {
        // The trimmed text drives only the empty check.
        return super.getValue().trim();
    }

    public String getPhone() {
        return getPhoneNumber();
    }

    @Override
    protected String formatValidate() {
        // The returned string is the error; null or empty means the number is valid.
        return AppUtils.INSTANCE.phoneValidate(getPhone());
    }

    protected abstract String getPhoneNumber();
}
