/*
 * Rejects text that GulfStreamUtils.isValidPass does not accept and shows the password format
 * message.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class PassValidator extends Validator {

    public PassValidator(TextInputLayout hint, EditText et) {
        super(hint, et);
    }

    @Override
    protected String formatValidate() {
        // The untrimmed value is checked, so surrounding spaces reach the password rule.
        return !GulfStreamUtils.isValidPass(getValue()) ? getString(R.string.incorrect_pass_format) : null;
    }
}
