/*
 * Shows system users with a UsersFooterHolder footer and offers edits keyed by each user's index
 * or id.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.UserHolder;
import com.dordatec.gulfstream.adapters.holders.UsersFooterHolder;
import com.dordatec.gulfstream.models.systemusers.SystemUser;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;

public class UsersAdapter extends FooterArrayAdapter<SystemUser, Void, Boolean> {

    public UsersAdapter(Context context, ArrayList<SystemUser> users) {
        super(context, users);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the footer view type
        if (viewType == -2) {
            return new UsersFooterHolder(parent);
        } else {
            return new UserHolder(parent);
        }
    }

    /**
     * Inserts before the first user whose index is at least the new one, or appends when there is
     * none; with indexes [1, 3, 5], a new 3 goes to position 1 and a new 6 goes last.
     */
    public void addByIndex(SystemUser user) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getIndex() >= user.getIndex()) {
                addItem(i, user);
                return;
            }
        }

        addItem(user);
    }

    /**
     * Removes only the first user with the id; with no match nothing happens.
     */
    public void removeById(int userId) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getId() == userId) {
                removeItem(i);
                return;
            }
        }
    }

    /**
     * Replaces the first user with the same id in place and redraws that row with Payload.ALL,
     * passing its list index through toNotifyPosition; unknown ids are ignored.
     */
    public void changeItem(SystemUser user) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getId() == user.getId()) {
                getItems().set(i, user);
                notifyItemChanged(toNotifyPosition(i), UiConstants.Payload.ALL);
                break;
            }
        }
    }
}
