package com.dordatec.gulfstream.screens.objects;

import android.os.Bundle;

import com.dordatec.gulfstream.R;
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        findViewById(R.id.btn_add_object).setOnClickListener(v -> AddObjectActivity.show(this));
    }
}
