/*
 * Shows a help screen built from a string-array resource whose id arrives in the "model" extra.
 * The array is read as consecutive pairs, each pair becomes one HelpModel created with false, and
 * the list is shown in a RecyclerView with a divider decoration.
 */
package com.dordatec.gulfstream.screens.utils;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.HelpAdapter;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.models.utils.HelpModel;
import com.dordatec.gulfstream.screens.ProtectedActivity;

import java.util.ArrayList;

public class BaseHelpActivity extends ProtectedActivity {

    private RecyclerView rvItems;
    private HelpAdapter adapter;

    public BaseHelpActivity() {
        super(R.layout.activity_base_help);
    }

    private int getTextArrayId() {
        // With no "model" extra this yields -1, which is not a resource id that getTextArray can
        // resolve.
        return getIntent().getIntExtra("model", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvItems = findViewById(R.id.rv_items);
        ArrayList<HelpModel> list = new ArrayList<>();
        CharSequence[] helpArray = getResources().getTextArray(getTextArrayId());
        // Consumes entries two at a time, so the array needs an even length; for example 6 entries
        // give 3 HelpModel items.
        for (int i = 0; i < helpArray.length; i += 2) {
            list.add(new HelpModel(helpArray[i], helpArray[i + 1], false));
        }
        adapter = new HelpAdapter(this, list);
        rvItems.setAdapter(adapter);
        rvItems.addItemDecoration(new DividerDecoration(this, R.color.black_12, R.dimen.divider_size, 0, 5));
        // Posted so decorations are recomputed after the first layout pass, once the children
        // exist.
        rvItems.post(() -> rvItems.invalidateItemDecorations());
    }

}
