/*
 * Start screen with one button that opens AddObjectActivity; a later intent carrying "reload"
 * relaunches the app at the screen LoginActivity.getStartActivity picks.
 */
package com.dordatec.gulfstream.screens.objects;

import android.content.Intent;
import android.os.Bundle;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.ProtectedActivity;

/**
 * Start screen of a user with no objects: it only offers to add one.
 */
public class ObjectsIsEmptyActivity extends ProtectedActivity {

    public ObjectsIsEmptyActivity() {
        super(R.layout.activity_objects_is_empty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.screens_objects);
        // Up navigation is off because this is a start screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        findViewById(R.id.btn_add_object).setOnClickListener(v -> AddObjectActivity.show(this));
    }

    /**
     * ObjectNameActivity hands the new object back (reload): the user has an object now, so the
     * app goes on to its start screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without "reload" fall to the false default and change nothing.
        if (intent.getBooleanExtra("reload", false)) {
            // NEW_TASK with CLEAR_TASK replaces the whole task, so back from the new screen cannot
            // return here.
            startActivity(new Intent(this, LoginActivity.getStartActivity(true))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
