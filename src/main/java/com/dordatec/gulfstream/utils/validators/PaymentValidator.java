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
     * Empty input gives 0, which fails the greater-than-zero check; a comma or a second dot makes
     * Float.valueOf throw.
     */
    public float getNumber() {
        return TextUtils.isEmpty(getValue().trim()) ? 0 : Float.valueOf(getValue().trim());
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
