/*
 * Shows a read-only list of account and device details. The toolbar base class inflates the about
 * layout, and onCreateView stores the RecyclerView. Once the activity exists, an InfosAdapter is
 * attached with the rows built by buildItems.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.InfosAdapter;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.models.info.TypedSection;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;

public class AboutFragment extends ToolbarFragment {

    private RecyclerView rvItems = null;
    private InfosAdapter adapter = null;


    public AboutFragment() {
        super(R.layout.fragment_about);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        rvItems = view.findViewById(R.id.rv_items);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView has stored rvItems, so the list is only bound once the view
        // exists.
        rvItems.setAdapter(adapter = new InfosAdapter(getContext(), buildItems()));
    }


    /**
     * Builds four unsectioned label/value rows in display order: the login of the stored user, the
     * app version as a fixed literal, the OS release string and the device name.
     */
    private ArrayList<InfoItem> buildItems() {
        final ArrayList<InfoItem> items = new ArrayList<>();

        items.add(new InfoItem(TypedSection.Type.NO_SECTION, getString(R.string.login_name), Settings.INSTANCE.getUser().getLogin()));
        items.add(new InfoItem(TypedSection.Type.NO_SECTION, getString(R.string.app_version), "2.1.0"));
        items.add(new InfoItem(TypedSection.Type.NO_SECTION, getString(R.string.android_version), Build.VERSION.RELEASE));
        items.add(new InfoItem(TypedSection.Type.NO_SECTION, getString(R.string.device_model), GulfStreamUtils.getDeviceName()));

        return items;
    }

}
