/*
 * Edits one InfoItem value with a confirmation field and hands the item back, with its subtitle
 * set to the entered text. onCreate wires the validators: both fields must be non-empty, the
 * confirmation must pass ConfirmPassValidator, and an optional Pattern from the intent adds a
 * format check. onBackPressed is the only way out. An empty main field returns an empty subtitle
 * at once; otherwise the screen stays open until every check passes. The show method adds the
 * pattern and message extras only when they are present.
 */
package com.dordatec.gulfstream.screens.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.utils.validators.ConfirmPassValidator;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;
import com.dordatec.gulfstream.utils.validators.PatternValidator;

import java.util.regex.Pattern;

public class CodeEditActivity extends ProtectedActivity {

    private TextInputLayout ilField;
    private EditText etField;

    private TextInputLayout ilConfirm;
    private EditText etConfirm;

    private EmptyValidator emptyValidator;
    private EmptyValidator confirmEmptyValidator;
    private ConfirmPassValidator confirmValidator;
    private PatternValidator validator;

    /**
     * Any editor action on the confirmation field, not just Done, attempts a submit and is
     * reported as handled.
     */
    private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        onBackPressed();
        return true;
    };

    public CodeEditActivity() {
        super(R.layout.activity_code_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.editing);
        ilField = findViewById(R.id.il_field);
        etField = findViewById(R.id.et_field);
        ilConfirm = findViewById(R.id.il_confirm);
        etConfirm = findViewById(R.id.et_confirm);
        ilField.setHintAnimationEnabled(false);
        ilField.setHint(getData().getTitle());
        // Runs after layout, moving the cursor to the end and re-enabling the hint animation that
        // was turned off so the title hint appears without animating.
        etField.post(() -> {
            etField.setSelection(etField.getText().length());
            ilField.setHintAnimationEnabled(true);
        });
        ilConfirm.setHint(getConfirmHint());
        etConfirm.setOnEditorActionListener(actionListener);
        emptyValidator = new EmptyValidator(ilField, etField);
        confirmEmptyValidator = new EmptyValidator(ilConfirm, etConfirm);
        confirmValidator = new ConfirmPassValidator(ilConfirm, etField, etConfirm, getConfirmError());
        // validator stays null when no pattern extra was sent, and onBackPressed then skips the
        // format check.
        if (getPattern() != null)
            validator = new PatternValidator(ilField, etField, getPattern(), getErrorMessage());
    }

    @Override
    public void onBackPressed() {
        // An empty or whitespace-only main field returns the item with an empty subtitle without
        // running any validator, even if the confirmation field has text.
        if (TextUtils.isEmpty(etField.getText().toString().trim())) {
            Intent intent = new Intent();
            InfoItem infoItem = getData();
            infoItem.setSubTitle("");
            intent.putExtra("data", infoItem);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        } else {
            // Uses & rather than && so both empty validators run even when the first one fails.
            boolean valid = emptyValidator.validate() & confirmEmptyValidator.validate();
            // The match check, then the optional pattern check, run only once both fields are
            // non-empty.
            if (valid)
                valid = confirmValidator.validate();
            if (valid && validator != null)
                valid = validator.validate();
            if (valid) {
                Intent intent = new Intent();
                InfoItem infoItem = getData();
                // The returned subtitle is the trimmed value of the main field.
                infoItem.setSubTitle(emptyValidator.getValue().trim());
                intent.putExtra("data", infoItem);
                setResult(RESULT_OK, intent);
                super.onBackPressed();
            }
        }
    }

    private InfoItem getData() {
        return (InfoItem) getIntent().getSerializableExtra("data");
    }

    private String getConfirmHint() {
        return getIntent().getStringExtra("hint");
    }

    private String getConfirmError() {
        return getIntent().getStringExtra("error");
    }

    /**
     * Returns null when no pattern was given, because show adds this extra only for a non-null
     * pattern.
     */
    private Pattern getPattern() {
        if (!getIntent().hasExtra("pattern"))
            return null;
        return (Pattern) getIntent().getSerializableExtra("pattern");
    }

    private String getErrorMessage() {
        if (!getIntent().hasExtra("message"))
            return null;
        return getIntent().getStringExtra("message");
    }

    /**
     * Starts the editor from a fragment, so the result arrives in that fragment with requestCode.
     * The context is only used to build the intent.
     */
    public static void show(Context context, Fragment fragment, InfoItem data, String hint,
                            String error, Pattern pattern, String message, int requestCode) {
        Intent intent = new Intent(context, CodeEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", data);
        intent.putExtra("hint", hint);
        intent.putExtra("error", error);
        if (pattern != null)
            intent.putExtra("pattern", pattern);
        if (!TextUtils.isEmpty(message))
            intent.putExtra("message", message);
        fragment.startActivityForResult(intent, requestCode);
    }
}
