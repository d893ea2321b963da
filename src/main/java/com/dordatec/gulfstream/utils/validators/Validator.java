/*
 * Base for field validators that pair an EditText with the TextInputLayout that shows its error.
 * validate first applies the required-field rule to the trimmed value, then runs the subclass's
 * formatValidate, whose non-empty return is the error text. Subclasses can override getValue and
 * isEmpty to change what both steps see.
 */
package com.dordatec.gulfstream.utils.validators;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public abstract class Validator {

    private final TextInputLayout inputLayout;
    private final EditText editText;
    /**
     * An optional field passes when empty and skips formatValidate.
     */
    private boolean isOptional = false;

    public Validator(TextInputLayout hint, EditText et) {
        this.inputLayout = hint;
        this.editText = et;
    }

    public TextInputLayout getInputLayout() {
        return inputLayout;
    }

    public EditText getEditText() {
        return editText;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }

    /**
     * Resources and strings are read through the EditText's context.
     */
    protected Context getContext() {
        return editText.getContext();
    }

    protected String getString(int id) {
        return getContext().getString(id);
    }

    public String getValue() {
        return editText.getText().toString();
    }

    /**
     * Unless getValue trims, "  " counts as non-empty here, though validate treats it as empty.
     */
    public final boolean isEmpty() {
        return isEmpty(getValue());
    }

    protected boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public boolean validate() {
        return validate(false);
    }

    /**
     * Silent mode hides failure messages but still clears the error on success, so an earlier
     * message stays visible after a silent failure.
     */
    public boolean validate(boolean silent) {
        boolean isEmpty = isEmpty(getValue().trim());
        String error = null;
        if (!isOptional() && isEmpty) {
            if (!silent)
                setError(getString(R.string.this_field_must_not_be_empty));
            return false;
        }
        // At this point a required field is non-empty, so formatValidate runs for any non-empty
        // value and is skipped only for an empty optional field.
        if (!isOptional() || !isEmpty) {
            error = formatValidate();
        }
        if (!TextUtils.isEmpty(error)) {
            if (!silent)
                setError(error);
            return false;
        }
        setError(null);
        return true;
    }

    protected abstract String formatValidate();

    /**
     * Null or empty text removes the layout's error; any other text is set as the layout's error.
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            inputLayout.setError(null);
            return;
        }
        int alertColor = GulfStreamUtils.getResId(getContext(), R.attr.incAlertColor);
        BitmapDrawable toBitmap = new BitmapDrawable(getContext().getResources(),
                BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icn_alert_small));
        Drawable wrapped = DrawableCompat.wrap(toBitmap);
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(getContext(), alertColor));
        wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());
        inputLayout.setError(error);
    }
}
