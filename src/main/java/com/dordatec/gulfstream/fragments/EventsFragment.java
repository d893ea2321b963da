/*
 * Shows the event list of the selected panel page by page, with an optional filter on date range
 * and event types. reload cancels any running request and fetches page 1 through
 * getEventsCallListener, which replaces the adapter contents; scrolling near the end calls
 * loadNextPage, whose listener appends a deduplicated page. The `load` flag gates paging, and
 * screenState records which request last started so that a result for request code 5 or 6 can
 * repeat it. The filter is edited on another screen that returns with request code 32 and can be
 * cleared by broadcast; either change refreshes the toolbar icon, the list header and the data.
 */
package com.dordatec.gulfstream.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.navigation.NavViewKt;
import com.gallarix.decorations.EmptyDecoration;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.EventsAdapter;
import com.dordatec.gulfstream.controls.BottomProgressBarEx;
import com.dordatec.gulfstream.decorations.LineDecoration;
import com.dordatec.gulfstream.decorations.SmartDateDecoration;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.events.Event;
import com.dordatec.gulfstream.models.events.Events;
import com.dordatec.gulfstream.models.events.EventsFilter;
import com.dordatec.gulfstream.serverlegacy.EventsService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

public class EventsFragment extends ToolbarFragment {

    private BottomProgressBarEx bottomProgressBar;
    private SwipeRefreshLayout srlEvents;
    private RecyclerView rvEvents;

    private EventsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EmptyDecoration emptyDecoration;
    private MenuItem filterItem = null;
    /**
     * 1-based index of the last requested page; reload resets it and loadNextPage advances it
     * before requesting.
     */
    private int pageNumber = 1;

    /**
     * True while a next-page request is pending or after a page came back empty; while it is true
     * the scroll listener fetches nothing more.
     */
    private boolean load = false;
    /**
     * Set by each listener's onStart and set back to IDLE only on success, so after an error it
     * still names the request that failed.
     */
    private ScreenState screenState = ScreenState.IDLE;

    private EventsFilter filter = new EventsFilter();

    public EventsFragment() {
        super(R.layout.fragment_events);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bottomProgressBar = view.findViewById(R.id.bottom_progress_bar);
        srlEvents = view.findViewById(R.id.srl_events);
        rvEvents = view.findViewById(R.id.rv_events);
        layoutManager = (LinearLayoutManager) rvEvents.getLayoutManager();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srlEvents.setOnRefreshListener(refreshListener);
        adapter = new EventsAdapter(requireContext());
        rvEvents.setAdapter(adapter);

        rvEvents.addItemDecoration(new LineDecoration());
        rvEvents.addItemDecoration(new SmartDateDecoration(true));
        emptyDecoration = new EmptyDecoration(getContext(), R.layout.item_empty)
                .setTextView(R.id.tv_message);

        getEventsCallListener.register();
        getNextPageEventsCallListener.register();

        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().registerReceiver(clearFilterReceiver, new IntentFilter("com.dordatec.gulfstream.adapters.holders.ClearFilterHolder.ACTION_CLEAR_FILTER"));
        // updateFilterViews uses filterItem, which is set only in onCreateOptionsMenu.
        updateFilterViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().unregisterReceiver(clearFilterReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
            case 6:
                // Repeats whichever request was last started and did not succeed; in IDLE nothing
                // is requested.
                if (screenState == ScreenState.RELOADING) {
                    reload();
                } else if (screenState == ScreenState.NEXT_PAGE_LOADING) {
                    loadNextPage();
                }
                break;

            case 32:
                // The filter screen returns the new EventsFilter under "model"; the old rows are
                // dropped before page 1 is fetched with it.
                adapter.clear();
                filter = (EventsFilter) data.getSerializableExtra("model");
                updateFilterViews();
                reload();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter, menu);
        filterItem = menu.findItem(R.id.action_filter);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                Bundle args = new Bundle();
                args.putSerializable("model", filter);
                // The current filter goes out under the same "model" key so the filter screen can
                // start from it, and 32 routes its result back to onActivityResult.
                NavViewKt.navigateForResult(NavHostFragment.findNavController(this), R.id.action_events_to_eventsFilter, 32, args, null, null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateFilterViews() {
        // The filled icon marks an active filter.
        filterItem.setIcon(ContextCompat.getDrawable(getContext(), filter.isEmpty() ? R.drawable.navbar_icn_filter : R.drawable.navbar_icn_filter_filled));

        // A non-null header adds a header row while a filter is active; decorations are
        // invalidated so they are recomputed for the shifted rows.
        adapter.setHeader(filter.isEmpty() ? null : new Object());
        rvEvents.invalidateItemDecorations();
    }

    private void reload() {
        // Cancelling both loads keeps a late response from an older first-page or next-page
        // request from being merged into the fresh list.
        getEventsCallListener.cancelLoad();
        getNextPageEventsCallListener.cancelLoad();
        int selectedPanelId = Settings.INSTANCE.getSelectedPanelId();
        pageNumber = 1;
        // Page size comes from the app config; the filter's from, to and types narrow the query.
        EventsService.eventsByTransmitter(selectedPanelId, pageNumber, Settings.INSTANCE.getConfig().getEventsCount(), filter.getFrom(), filter.getTo(), filter.getTypes()).call(getEventsCallListener);
    }

    private void loadNextPage() {
        int selectedPanelId = Settings.INSTANCE.getSelectedPanelId();
        // Advanced before the call; the next-page error handler steps it back so a retry asks for
        // the same page.
        pageNumber++;
        EventsService.eventsByTransmitter(selectedPanelId, pageNumber, Settings.INSTANCE.getConfig().getEventsCount(),filter.getFrom(), filter.getTo(), filter.getTypes()).call(getNextPageEventsCallListener);
    }

    private BroadcastReceiver clearFilterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the filter object in place and saves the settings, then refreshes the icon
            // and header and fetches page 1 again.
            filter.clear();
            Settings.INSTANCE.save();
            updateFilterViews();
            reload();
        }
    };

    private AppCallListener getEventsCallListener = new AppCallListener(this, false) {

        @Override
        protected void onStart() {
            super.onStart();
            screenState = ScreenState.RELOADING;
            srlEvents.post(() -> srlEvents.setRefreshing(true));
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            screenState = ScreenState.IDLE;
            srlEvents.setRefreshing(false);
            Events events = result.getData(Events.class);
            adapter.animateTo(events);
            rvEvents.invalidateItemDecorations();
            // The empty message depends on whether a filter is active.
            emptyDecoration.setText(filter.isEmpty() ? R.string.no_events : R.string.find_no_events);
            // Removing before adding keeps exactly one empty decoration and one scroll listener
            // attached, however many times the list reloads.
            rvEvents.removeItemDecoration(emptyDecoration);
            rvEvents.addItemDecoration(emptyDecoration);
            rvEvents.removeOnScrollListener(scrollToLastItemListener);
            rvEvents.addOnScrollListener(scrollToLastItemListener);
            // An empty first page leaves load true, so scrolling triggers no further pages.
            load = events.isEmpty();

            // Runs the scroll check once after the new rows are laid out, so a first page too
            // short to fill the list already pulls the next page.
            rvEvents.post(() -> scrollToLastItemListener.onScrolled(rvEvents, 0, 0));
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            srlEvents.setRefreshing(false);
            // Message precedence: the server's text, then the result's error string resource
            // unless it is -1, then the generic no-events text.
            emptyDecoration.setText(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : getString(result.getErrorStringRes() != -1 ? result.getErrorStringRes() : R.string.no_events));
            rvEvents.removeItemDecoration(emptyDecoration);
            rvEvents.addItemDecoration(emptyDecoration);
        }
    };

    private AppCallListener getNextPageEventsCallListener = new AppCallListener(this, false) {

        @Override
        protected void onStart() {
            super.onStart();
            screenState = ScreenState.NEXT_PAGE_LOADING;
            bottomProgressBar.showProgress();
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            screenState = ScreenState.IDLE;
            bottomProgressBar.dismissProgress();
            Events newEvents = result.getData(Events.class);

            // Drops from the new page every event whose id is already in the adapter, so no event
            // is shown twice.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                newEvents.removeById(((Event) adapter.getItems().get(i)).getId());
            }

            adapter.addAll(newEvents);
            // Tested after duplicates are removed, so a page made only of already-shown events
            // also stops paging.
            load = newEvents.isEmpty();
            rvEvents.invalidateItemDecorations();
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            // Undoes the page advance and clears load so the next scroll near the end retries the
            // same page.
            pageNumber--;
            bottomProgressBar.dismissProgress();
            load = false;
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> reload();

    private RecyclerView.OnScrollListener scrollToLastItemListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager == null)
                return;

            // Loads only once the last visible position reaches the last three adapter positions:
            // with 20 items, position 17 passes (17 < 17 is false) while 16 returns.
            if (layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 3)
                return;

            boolean loadMore = !load;
            if (loadMore) {
                // Set before the request so further scroll events during the load start no second
                // request.
                load = true;
                loadNextPage();
            }
        }
    };

    /**
     * Which events request was started last, used to choose what to repeat in onActivityResult.
     */
    private enum ScreenState {

        IDLE,

        RELOADING,

        NEXT_PAGE_LOADING
    }
}
