/*
 * Shows the notification history of the currently selected panel in a swipe-to-refresh list.
 * onActivityCreated builds the adapter from a copy of the filtered history. A pull-to-refresh
 * reads the filtered data again and animates the adapter to it. A divider decoration separates
 * rows, and an empty decoration is set up with the no-data text as its message.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallarix.decorations.EmptyDecoration;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.NotifHistoryAdapter;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager;

import java.util.ArrayList;

public class NotifHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srlItems;
    private RecyclerView rvItems;
    private NotifHistoryAdapter adapter;


    @Override
    public void onRefresh() {
        adapter.animateTo(NotifHistoryManager.INSTANCE.filteredData(Settings.INSTANCE.getSelectedPanelId()));
        srlItems.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notif_history, container, false);
        srlItems = v.findViewById(R.id.srl_items);
        rvItems = v.findViewById(R.id.rv_items);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srlItems.setOnRefreshListener(this);

        // The adapter receives its own ArrayList copy of the filtered history rather than the list
        // the manager returns.
        adapter = new NotifHistoryAdapter(getContext(), new ArrayList<>(NotifHistoryManager.INSTANCE.filteredData(Settings.INSTANCE.getSelectedPanelId())));
        rvItems.setAdapter(adapter);
        rvItems.addItemDecoration(new DividerDecoration(getContext(), R.color.black_12, R.dimen.divider_size, 0, 5));
        rvItems.addItemDecoration(new EmptyDecoration(getContext(), R.layout.item_empty).setTextView(R.id.tv_message).setText(R.string.no_data));
    }
}
