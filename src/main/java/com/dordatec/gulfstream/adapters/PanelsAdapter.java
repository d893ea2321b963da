/*
 * Shows panels with a single holder type built from the listener, screen state and id provider
 * given to the constructor. animateTo first replaces in place any existing row that gets a panel
 * with the same id but different contents. The base class then handles the additions, removals and
 * moves.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.ObjectHolder;
import com.dordatec.gulfstream.adapters.holders.PanelHolder;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;
import java.util.List;

public class PanelsAdapter extends RecyclerArrayAdapter<Panel> {

    /**
     * Returned for every position; ObjectsAdapter sizes its shared view pool for this same type 5.
     */
    public static final int PANEL_TYPE = 5;

    private final PanelHolder.OnPanelClickListener panelClickListener;

    private final ObjectHolder.ScreenState screenState;

    private final PanelHolder.AgreementIdProvider provider;

    public PanelsAdapter(Context context, ArrayList<Panel> panels, PanelHolder.OnPanelClickListener panelClickListener,
                         ObjectHolder.ScreenState screenState, PanelHolder.AgreementIdProvider provider) {
        super(context, panels);
        this.panelClickListener = panelClickListener;
        this.screenState = screenState;
        this.provider = provider;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanelHolder(parent, panelClickListener, screenState, provider);
    }

    @Override
    public Object sameItems(Panel oldItem, Panel newItem) {
        // Panels count as the same row when their ids match, and that row is updated with
        // Payload.ALL.
        return oldItem.getId() == newItem.getId() ? UiConstants.Payload.ALL : null;
    }

    @Override
    public int getItemViewType(int position) {
        return PANEL_TYPE;
    }

    @Override
    public void animateTo(List<Panel> items) {
        // Runs before super.animateTo, so changed panels are already replaced when the base class
        // compares the two lists.
        applyChanges(items);
        super.animateTo(items);
    }

    private void applyChanges(List<Panel> items) {
        for (int i = 0; i < getItems().size(); i++) {
            Panel currentPanel = getItems().get(i);
            Panel newPanel = findPanel(items, currentPanel.getId());

            // A row whose id is missing from the new list, or whose panel equals the new one, is
            // not touched here.
            if (newPanel != null && !currentPanel.equals(newPanel)) {
                getItems().set(i, newPanel);
                notifyItemChanged(toNotifyPosition(i), UiConstants.Payload.ALL);
            }
        }
    }

    /**
     * Returns the first panel with the id, or null.
     */
    private static Panel findPanel(List<Panel> panels, int id) {
        for (Panel panel : panels) {
            if (panel.getId() == id) {
                return panel;
            }
        }

        return null;
    }
}
