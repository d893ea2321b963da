/*
 * Edits one text value of an InfoItem, with the item's title as the field hint, and returns the
 * trimmed value to the launching fragment. The intent can supply a regex with its error message,
 * and a dynamic flag. With the flag set, every edit whose full text fails the regex is undone at
 * once. On back, an unchanged value just closes; otherwise the empty check and then the regex
 * decide whether the result is sent.
 */
package com.dordatec.gulfstream.screens.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.utils.collbacks.TextWatcherAdapter;
import com.dordatec.gulfstream.utils.validators.EmptyValidator;
import com.dordatec.gulfstream.utils.validators.PatternValidator;

import java.util.regex.Pattern;

public class TextEditActivity extends ProtectedActivity {

    private TextInputLayout ilField;
    private EditText etField;
    private PatternValidator validator;
    private EmptyValidator emptyValidator;

    public TextEditActivity() {
        super(R.layout.activity_text_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.editing);

        ilField = findViewById(R.id.il_field);
        etField = findViewById(R.id.et_field);

        ilField.setHintAnimationEnabled(false);
        ilField.setHint(getData().getTitle());
        // The stored text is filled in after a post with hint animation off, so the label starts
        // already floated.
        etField.post(() -> {
            etField.setText(getData().getSubTitle());
            etField.setSelection(etField.getText().length());
            ilField.setHintAnimationEnabled(true);
        });

        etField.setOnEditorActionListener(actionListener);
        emptyValidator = new EmptyValidator(ilField, etField);
        // Without a pattern only the empty check applies on save.
        if (getPattern() != null) {
            validator = new PatternValidator(ilField, etField, getPattern(), getErrorMessage());
        }
        if (isDynamicPattern()) {
            activateDynamicPattern();
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals(getData().getSubTitle(), etField.getText().toString().trim())) {
            super.onBackPressed();
            return;
        }

        // An empty value for an optional field is saved without validation
        if (!emptyValidator.getValue().trim().isEmpty() || getData().isRequired()) {
            // Short-circuiting means the pattern check runs only when one was given and the empty
            // check passed; any failure keeps the screen open.
            if (!emptyValidator.validate() || validator != null && !validator.validate()) {
                return;
            }
        }

        Intent intent = new Intent();
        InfoItem dataItem = getData();
        dataItem.setSubTitle(emptyValidator.getValue().trim());
        intent.putExtra("data", dataItem);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Any keyboard action saves, or tries to, and is consumed.
     */
    private TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
        onBackPressed();
        return true;
    };


    private void activateDynamicPattern() {
        if (getPattern() == null) return;
        // matches() tests the whole text, so the pattern must accept every partial entry. A
        // pattern needing exactly ten digits would reject the first digit typed. With \d*, typing
        // "12a" restores "12". The stored value set in onCreate also passes here, so a
        // non-matching one falls back to the empty previous text.
        etField.addTextChangedListener(new TextWatcherAdapter() {

            // Set while the watcher rewrites the text itself, so its own clear and append do not
            // overwrite the saved text or re-run the check.
            private boolean lock = false;

            private CharSequence old = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (!lock) {
                    old = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (lock) return;
                lock = true;
                if (!getPattern().matcher(s).matches()) {
                    s.clear();
                    s.append(old);
                }
                lock = false;
            }
        });
    }

    public static void show(Context context, Fragment fragment, InfoItem infoItem, Pattern pattern, String message, int requestCode) {
        // Same as the full form with dynamic checking off.
        show(context, fragment, infoItem, pattern, message, false, requestCode);
    }

    public static void show(Context context, Fragment fragment, InfoItem infoItem, Pattern pattern, String message, boolean dynamic, int requestCode) {
        Intent intent = new Intent(context, TextEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", infoItem);
        if (pattern != null) {
            // Pattern is serializable, so it travels as an extra; the message is added only when
            // non-empty.
            intent.putExtra("pattern", pattern);
        }
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("message", message);
        }
        intent.putExtra("dynamic", dynamic);
        fragment.startActivityForResult(intent, requestCode);
    }

    private InfoItem getData() {
        return (InfoItem) getIntent().getSerializableExtra("data");
    }

    private Pattern getPattern() {
        if (!getIntent().hasExtra("pattern")) return null;
        return (Pattern) getIntent().getSerializableExtra("pattern");
    }

    private String getErrorMessage() {
        if (!getIntent().hasExtra("message")) return null;
        return getIntent().getStringExtra("message");
    }

    private boolean isDynamicPattern() {
        return getIntent().getBooleanExtra("dynamic", false);
    }
}
