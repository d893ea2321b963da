/*
 * Lets the user edit a name passed in by the caller and returns the trimmed text as the "name"
 * extra with RESULT_OK. The field is filled in a posted runnable while hint animation is off, so
 * the floating label doesn't animate into place on open. Pressing back and the keyboard's Done
 * action both leave through onBackPressed, so every exit returns a result. The two show overloads
 * start it for a result from either an Activity or a Fragment.
 */
package com.dordatec.gulfstream.screens.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ProtectedActivity;

public class ChangeNameActivity extends ProtectedActivity {

    private TextInputLayout ilName;
    private EditText etName;

    /**
     * Only Done is consumed; any other action returns false so the default handling still runs.
     */
    private final TextView.OnEditorActionListener doneClickListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onBackPressed();
            return true;
        }
        return false;
    };

    public ChangeNameActivity() {
        super(R.layout.activity_change_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ilName = findViewById(R.id.il_name);
        etName = findViewById(R.id.et_name);
        etName.setOnEditorActionListener(doneClickListener);
        ilName.setHintAnimationEnabled(false);
        // After layout the text is set, the cursor moves to the end, and hint animation is turned
        // back on.
        etName.post(() -> {
            etName.setText(getName());
            etName.setSelection(etName.getText().length());
            ilName.setHintAnimationEnabled(true);
        });
    }

    @Override
    public void onBackPressed() {
        // Every back exit reports RESULT_OK, so an unchanged or empty name is still returned and
        // the caller must handle an empty string.
        String name = etName.getText().toString().trim();
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        super.onBackPressed();
    }

    private String getName() {
        return getIntent().getStringExtra("name");
    }

    public static void show(Activity activity, String name, int requestCode) {
        activity.startActivityForResult(
                new Intent(activity, ChangeNameActivity.class).putExtra("name", name), requestCode);
    }

    public static void show(Fragment fragment, String name, int requestCode) {
        fragment.startActivityForResult(
                new Intent(fragment.getContext(), ChangeNameActivity.class).putExtra("name", name), requestCode);
    }

}
