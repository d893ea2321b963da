/*
 * Backs a list of agreements and access requests, with an optional add row at the end. The full
 * list from animateTo or addAgreement is kept in allItems, and filter builds the shown list from
 * it. While the add row is on, only agreements are shown. Otherwise everything is shown, and the
 * agreements come first in their shown order unless the data has just arrived through animateTo.
 * Moving or removing an agreement outside filter also updates the saved agreement order in
 * Settings.INSTANCE. The filtering flag turns that update off while filter is replacing the shown
 * list.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.holders.AddObjectHolder;
import com.dordatec.gulfstream.adapters.holders.ObjectHolder;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectsAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * View type of the add row, which sits at position getItems().size(), just after the last
     * shown item.
     */
    private static final int FOOTER = -2;

    private final ObjectHolder.ScreenState screenState;

    private final ObjectHolder.ActionsListener actionsListener;

    /**
     * Full unfiltered list. The shown list (getItems()) is derived from it by filter, so requests
     * hidden while the add row is on are still kept here.
     */
    private ArrayList<Object> allItems = new ArrayList<>();

    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * showAdd turns on the add row and limits the list to agreements; filtering is true only while
     * filter is inside super.animateTo.
     */
    private boolean showAdd, filtering;

    public ObjectsAdapter(Context context, ObjectHolder.ScreenState screenState, ObjectHolder.ActionsListener actionsListener) {
        super(context, new ArrayList<>());
        filtering = showAdd = false;
        this.screenState = screenState;
        this.actionsListener = actionsListener;
        // Lets up to 16 unused views of view type 5, the type PanelsAdapter gives every row, wait
        // in this pool; the same pool is handed to every ObjectHolder created here.
        viewPool.setMaxRecycledViews(5, 16);
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last shown item is the add row; getItemCount only reaches it
        // when showAdd is true.
        if (position == getItems().size()) {
            return FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            return new AddObjectHolder(parent, addClickListener);
        }
        return new ObjectHolder(parent, screenState, viewPool, actionsListener);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Position getItems().size() has no item behind it, so the add row is updated with null
        // instead of going through the base binding.
        if (holder instanceof AddObjectHolder) {
            ((AddObjectHolder) holder).update(null);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
        if (holder instanceof AddObjectHolder) {
            ((AddObjectHolder) holder).update(null, payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public Object sameItems(Object oldItem, Object newItem) {
        // Same type and same id means the same row, updated with Payload.ALL; any other pair,
        // including an Agreement and an AccessRequest with equal ids, gives null.
        if (oldItem instanceof Agreement && newItem instanceof Agreement) {
            return ((Agreement) oldItem).getId() == ((Agreement) newItem).getId() ? UiConstants.Payload.ALL : null;
        }

        if (oldItem instanceof AccessRequest && newItem instanceof AccessRequest) {
            return ((AccessRequest) oldItem).getId() == ((AccessRequest) newItem).getId() ? UiConstants.Payload.ALL : null;
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add button when showAdd is true, so 3 shown items give a count of
        // 4.
        return super.getItemCount() + (showAdd ? 1 : 0);
    }

    @Override
    public void animateTo(List<Object> items) {
        // Stores the new data in allItems rather than showing it directly, so setShowAdd can later
        // rebuild the shown list from it.
        allItems.clear();
        allItems.addAll(items);

        // fromRemote is true, so the incoming order is kept and sortAgreementsViaUserOrder is not
        // run.
        filter(true);
    }

    public void addAgreement(Agreement agreement) {
        // Inserts the agreement before the first access request, or appends it when there is none.
        // With an empty list the loop body never runs, so the agreement is added directly.
        if (allItems.isEmpty()) {
            allItems.add(agreement);
            filter(false);
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i) instanceof AccessRequest) {
                allItems.add(i, agreement);
                break;
            } else if (i == allItems.size() - 1) {
                allItems.add(agreement);
                break;
            }
        }

        filter(false);
    }

    private void filter(boolean fromRemote) {
        if (showAdd) {
            // With the add row on, only agreements are shown, in allItems order; the requests stay
            // in allItems.
            List<Object> filteredModelList = new ArrayList<>();
            for (Object item : allItems) {
                if (item instanceof Agreement) {
                    filteredModelList.add(item);
                }
            }
            // The flag wraps only super.animateTo, so moveItem and removeItem calls made during
            // this replacement leave the saved agreement order alone.
            filtering = true;
            super.animateTo(filteredModelList);
            filtering = false;
        } else {
            // Local changes from addAgreement and setShowAdd first put the agreements in their
            // shown order; data from animateTo skips this step.
            if (!fromRemote) {
                sortAgreementsViaUserOrder();
            }
            filtering = true;
            super.animateTo(allItems);
            filtering = false;
        }
    }

    /**
     * Moves every agreement to the front of allItems, in the order it has in the shown list, and
     * leaves the requests after them in their own order.
     */
    private void sortAgreementsViaUserOrder() {
        // The index only advances when nothing was removed, so the item that slides into position
        // i after a removal is checked too.
        for (int i = 0; i < allItems.size(); ) {
            if (allItems.get(i) instanceof Agreement) {
                allItems.remove(i);
            } else {
                i++;
            }
        }

        // Agreements are taken from getItems(), not allItems, so only the shown ones are put back;
        // allItems [A1, R1, A2] with shown [A2, A1, R1] becomes [A2, A1, R1].
        List<Agreement> usersAgreements = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof Agreement) {
                Agreement agreement = (Agreement) item;
                usersAgreements.add(agreement);
            }
        }

        allItems.addAll(0, usersAgreements);
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        // The add row is notified before showAdd changes, at the position just after the last
        // shown item; setting the same value again notifies nothing but still runs filter.
        if (this.showAdd && !showAdd) {
            notifyItemRemoved(getItems().size());
        } else if (!this.showAdd && showAdd) {
            notifyItemInserted(getItems().size());
        }

        this.showAdd = showAdd;
        filter(false);
    }

    /**
     * Handles both buttons of the add row and tells them apart by view id; clicks do nothing
     * without an actionsListener, and other ids are ignored.
     */
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (actionsListener == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.btn_add_device:
                    actionsListener.onAddDevice();
                    break;

                case R.id.btn_add_object:
                    actionsListener.onAddAgreement();
                    break;
            }
        }
    };

    public Agreement getAgreementById(int id) {
        // Searches allItems rather than the shown list and returns the first agreement with the
        // id, or null.
        for (Object o : allItems) {
            if (o instanceof Agreement) {
                Agreement agreement = (Agreement) o;

                if (agreement.getId() == id) {
                    return agreement;
                }
            }
        }

        return null;
    }

    /**
     * Returns the shown position of the agreement whose id equals the selected object id in
     * Settings.INSTANCE, or -1 when no such agreement is shown.
     */
    public int indexOfSelectedAgreement() {
        for (int i = 0; i < getItems().size(); i++) {
            Object item = getItem(i);

            if (item instanceof Agreement) {
                Agreement agreement = (Agreement) item;

                if (agreement.getId() == Settings.INSTANCE.getSelectedObjectId()) {
                    return i;
                }
            }
        }

        return -1;
    }

    public Agreement getAgreement(int position) {
        return getItem(position) instanceof Agreement ? (Agreement) getItem(position) : null;
    }

    public AccessRequest getRequest(int position) {
        return getItem(position) instanceof AccessRequest ? (AccessRequest) getItem(position) : null;
    }

    public Agreement getFirstAgreement() {
        for (Object item : getItems()) {
            if (item instanceof Agreement) {
                return (Agreement) item;
            }
        }

        return null;
    }

    public boolean hasAgreements() {
        for (Object item : getItems()) {
            if (item instanceof Agreement) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        super.moveItem(fromPosition, toPosition);

        // Moves made while filter runs change only the screen, not the saved order.
        if (filtering) {
            return;
        }

        // Both positions are read after super.moveItem has run; if either holds a request, the
        // saved order is left unchanged.
        if (!(getItem(fromPosition) instanceof Agreement) || !(getItem(toPosition) instanceof Agreement)) {
            return;
        }

        Agreement firstAgreement = (Agreement) getItem(fromPosition);
        Agreement secondAgreement = (Agreement) getItem(toPosition);

        int firstIndex = -1, secondIndex = -1, index = 0;
        // Finds the saved-order indices of both ids, swaps them once both are known, and saves; if
        // either id is missing, nothing is saved. With order [7, 3, 9] and ids 3 and 7, indices 1
        // and 0 give [3, 7, 9].
        for (Integer id : Settings.INSTANCE.getAgreementsOrder()) {
            if (firstAgreement.getId() == id) {
                firstIndex = index;
            }

            if (secondAgreement.getId() == id) {
                secondIndex = index;
            }

            if (firstIndex != -1 && secondIndex != -1) {
                Collections.swap(Settings.INSTANCE.getAgreementsOrder(), firstIndex, secondIndex);
                Settings.INSTANCE.save();
                break;
            }

            index++;
        }
    }

    @Override
    public Object removeItem(int position) {
        // Removals made while filter runs keep the agreement's id in the saved order.
        if (filtering) {
            return super.removeItem(position);
        }

        if (getItem(position) instanceof Agreement) {
            Agreement agreement = (Agreement) getItem(position);

            // id is an Integer, so remove(Object) drops the matching value rather than an index;
            // the loop breaks at once, so the iterator is not used after the list has changed.
            for (Integer id : Settings.INSTANCE.getAgreementsOrder()) {
                if (agreement.getId() == id) {
                    Settings.INSTANCE.getAgreementsOrder().remove(id);
                    Settings.INSTANCE.save();
                    break;
                }
            }
        }

        return super.removeItem(position);
    }

    public int agreementIndexOf(int agreementId) {
        for (Object item : getItems()) {
            if (item instanceof Agreement && ((Agreement) item).getId() == agreementId) {
                return getItems().indexOf(item);
            }
        }

        return -1;
    }

    /**
     * Removes the first access request for the given agreement from allItems and, if it is shown,
     * from the screen; with no match nothing changes.
     */
    public void removeRequest(String agreementId) {
        AccessRequest request = null;

        for (int i = 0; i < allItems.size(); i++) {
            Object item = allItems.get(i);

            if (item instanceof AccessRequest && TextUtils.equals(((AccessRequest) item).getAgreement(), agreementId)) {
                request = (AccessRequest) item;
                allItems.remove(i);
                break;
            }
        }

        if (request == null) {
            return;
        }

        // Matches by identity against the object just taken out of allItems; removeItem is the
        // override above, which leaves the saved order alone for a request.
        for (int i = 0; i < getItems().size(); i++) {
            Object item = getItem(i);

            if (item == request) {
                removeItem(i);
                break;
            }
        }
    }

    /**
     * Only for object types
     */
    private static Object findObject(List<Object> objects, boolean agreement, int id) {
        for (Object item : objects) {
            boolean isAgreement = item instanceof Agreement;
            // Any item that is not an Agreement is cast to AccessRequest, so the list must hold
            // only these two types.
            int itemId = isAgreement ? ((Agreement) item).getId() : ((AccessRequest) item).getId();

            if (agreement == isAgreement && id == itemId) {
                return item;
            }
        }

        return null;
    }
}
