package com.dordatec.gulfstream.utils.validators;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;

public class PaymentValidator extends Validator {

    public PaymentValidator(TextInputLayout hint, EditText editText) {
        super(hint, editText);
    }

    /**
     * Empty input gives 0, which fails the greater-than-zero check; a comma counts as the decimal
     * point, and input with a second separator cannot be parsed and also gives 0.
     */
    public float getNumber() {
        String value = getValue().trim().replace(',', '.');
        try {
            return TextUtils.isEmpty(value) ? 0 : Float.valueOf(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getValue() {
        StringBuilder allowedSym = new StringBuilder();
        for (int index = 0; index < super.getValue().length(); index++) {
            if (Character.isDigit(super.getValue().charAt(index)) || (super.getValue().charAt(index) == '.') || (super.getValue().charAt(index) == ',')) {
                allowedSym.append(super.getValue().charAt(index));
            }
        }
        return allowedSym.toString();
    }

    @Override
    protected String formatValidate() {
        return getNumber() > 0 ? null : getString(R.string.value_must_be_greater_zero);
    }
}
