/*
 * Checks the raw text length against optional minimum, maximum and exact limits, each paired with
 * a string resource id for its message.
 */
package com.dordatec.gulfstream.utils.validators;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class LengthValidator extends Validator {

    private Integer minLength;
    private Integer maxLength;
    private Integer length;

    private int minErrorId;
    private int maxErrorId;
    private int errorId;

    public LengthValidator(TextInputLayout layout, EditText editText) {
        super(layout, editText);
    }

    @Override
    protected String formatValidate() {
        // Limits are tried in the order min, max, exact, and the first broken one wins; a null
        // limit is skipped. Example: a min of 6 with text "abc" gives the min message formatted
        // with 6.
        if (getMinLength() != null && getValue().length() < getMinLength()) {
            // The limit fills the message's format argument.
            return getContext().getString(getMinErrorId(), getMinLength());
        } else if (getMaxLength() != null && getValue().length() > getMaxLength()) {
            return getContext().getString(getMaxErrorId(), getMaxLength());
        } else if (getLength() != null && getValue().length() != getLength()) {
            return getContext().getString(getErrorId(), getLength());
        }
        return null;
    }

    public Integer getMinLength() {
        return minLength;
    }

    /**
     * Sets a limit and its message id together; passing null turns the limit off.
     */
    public void setMinLength(Integer minLength, int minErrorId) {
        this.minLength = minLength;
        this.minErrorId = minErrorId;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength, int maxErrorId) {
        this.maxLength = maxLength;
        this.maxErrorId = maxErrorId;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length, int errorId) {
        this.length = length;
        this.errorId = errorId;
    }

    public int getMinErrorId() {
        return minErrorId;
    }

    /**
     * Changes only the message id; the limit keeps its current value.
     */
    public void setMinErrorId(int minErrorId) {
        this.minErrorId = minErrorId;
    }

    public int getMaxErrorId() {
        return maxErrorId;
    }

    public void setMaxErrorId(int maxErrorId) {
        this.maxErrorId = maxErrorId;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }
}
