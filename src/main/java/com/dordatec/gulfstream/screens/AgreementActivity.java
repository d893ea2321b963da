/*
 * Terms screen that reads an AgreementType from the "type" extra and sets the title, header and
 * description from its string resources; show() is the entry point that puts that extra.
 */
package com.dordatec.gulfstream.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AgreementType;

/**
 * Terms screen: shows the title, header and description strings of the AgreementType passed under
 * "type".
 */
public class AgreementActivity extends ProtectedActivity {

    public AgreementActivity() {
        super(R.layout.activity_agreement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "type" extra this gives null and the next line throws, so callers go through
        // show().
        AgreementType type = (AgreementType) getIntent().getSerializableExtra("type");
        setTitle(type.getTitleId());
        ((TextView) findViewById(R.id.tv_header)).setText(type.getHeaderId());
        ((TextView) findViewById(R.id.tv_description)).setText(type.getDescriptionId());
    }

    public static void show(Context context, AgreementType type) {
        context.startActivity(new Intent(context, AgreementActivity.class).putExtra("type", type));
    }
}
