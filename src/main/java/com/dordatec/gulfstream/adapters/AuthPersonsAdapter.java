/*
 * Adapter for an orderable list of AuthPerson rows, with a header and an add-person footer from
 * FooterArrayAdapter. Rows get the drag-and-drop callback. The footer holder gets the adapter
 * itself as its click listener, and the adapter passes clicks on to the listener given at
 * construction. The order helpers compare each item's stored position with its current 1-based
 * place and build the position models that describe the new order.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.AddAuthPersonHolder;
import com.dordatec.gulfstream.adapters.holders.AuthPersonHolder;
import com.dordatec.gulfstream.adapters.holders.AuthPersonsHeaderHolder;
import com.dordatec.gulfstream.models.authpersons.AuthPerson;
import com.dordatec.gulfstream.models.authpersons.PositionModel;

import java.util.ArrayList;

public class AuthPersonsAdapter extends FooterArrayAdapter<AuthPerson, Object, Object> implements View.OnClickListener {
    private final AuthPersonHolder.DragAndDrop dragAndDrop;
    private final View.OnClickListener addClickListener;

    public AuthPersonsAdapter(Context context, ArrayList<AuthPerson> events, AuthPersonHolder.DragAndDrop dragAndDrop, View.OnClickListener addClickListener) {
        super(context, events);
        this.dragAndDrop = dragAndDrop;
        this.addClickListener = addClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the header view type, -2 the footer view type
        if (viewType == -1) {
            return new AuthPersonsHeaderHolder(parent);
        } else if (viewType == -2) {
            return new AddAuthPersonHolder(parent, this);
        } else {
            return new AuthPersonHolder(parent, dragAndDrop);
        }
    }

    /**
     * Expects positions 1, 2, 3… in list order. For stored positions 1 and 3, index 1 expects 2,
     * so it returns true; an empty list returns false.
     */
    public boolean orderWasChanged() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getPosition() != i + 1) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<PositionModel> buildPositions() {
        ArrayList<PositionModel> positionModels = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            // The id is narrowed to int for PositionModel, and each entry pairs an id with its
            // 1-based index in the current order.
            positionModels.add(new PositionModel((int) getItem(i).getId(), i + 1));
        }
        return positionModels;
    }

    @Override
    public void onClick(View v) {
        addClickListener.onClick(v);
    }

    /**
     * Returns the largest stored position, or 0 when the list is empty or no position is above
     * zero.
     */
    public int getMaxIndex() {
        int result = 0;
        for (AuthPerson authPerson : getItems()) {
            if (authPerson.getPosition() > result) {
                result = authPerson.getPosition();
            }
        }
        return result;
    }
}
