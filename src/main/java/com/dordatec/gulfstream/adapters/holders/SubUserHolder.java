/*
 * Binds one row of the sub-user list, where the item is either an existing SubUser or a pending
 * AccessRequest held as a plain Object. isSubUser decides the branch for both drawing and
 * clicking. A sub-user shows its thumbnail with the waiting label hidden, and a request shows the
 * waiting avatar and label. Tapping either navigates to the sub-user screen with arguments built
 * for that type.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.SubUserFragment;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.models.user.SubUser;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.List;

public class SubUserHolder extends BaseHolder<Object> {

    private final ImageViewEx ivAvatar;
    private final TextView tvName;
    private final TextView tvLogin;
    private final TextView tvWaiting;

    public SubUserHolder(ViewGroup parent) {
        super(R.layout.item_sub_user, parent);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvLogin = itemView.findViewById(R.id.tv_login);
        tvWaiting = itemView.findViewById(R.id.tv_waiting);

        itemView.setOnClickListener(v -> {
            // The type is checked at click time, so the arguments match whatever item is bound
            // now; SubUserFragment.buildArgs has an overload for each of the two types.
            Navigation.findNavController(itemView).navigate(R.id.action_subUsers_to_subUser, isSubUser() ?
                    SubUserFragment.buildArgs(getSubUser()) :
                    SubUserFragment.buildArgs(getRequest()));
        });
    }

    @Override
    public void update(Object object) {
        super.update(object);
        updateAll();
    }

    @Override
    public void update(Object object, List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll();
        }
    }

    private void updateAll() {
        if (isSubUser()) {
            initAsSubUser();
        } else {
            initAsRequest();
        }
    }

    private void initAsSubUser() {
        GulfStreamUtils.setImage(ivAvatar, getSubUser().getUser().getThumbnail());
        // TextUtils.isEmpty treats a null name and an empty name alike, so both fall back to the
        // login; the login is also shown again on the second line.
        tvName.setText(TextUtils.isEmpty(getSubUser().getUser().getName()) ?
                getSubUser().getUser().getLogin() : getSubUser().getUser().getName());
        tvLogin.setText(getSubUser().getUser().getLogin());
        // A holder can be rebound to the other item type, so each branch sets the waiting label's
        // visibility explicitly instead of relying on its last state.
        tvWaiting.setVisibility(View.GONE);
    }

    private void initAsRequest() {
        ivAvatar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_avatar_waiting));
        tvName.setText(TextUtils.isEmpty(getRequest().getRequestor().getName()) ?
                getRequest().getRequestor().getLogin() : getRequest().getRequestor().getName());
        tvLogin.setText(getRequest().getRequestor().getLogin());
        tvWaiting.setVisibility(View.VISIBLE);
    }

    private boolean isSubUser() {
        return getObject() instanceof SubUser;
    }

    private SubUser getSubUser() {
        return ((SubUser) getObject());
    }

    /**
     * Reached for every item that is not a SubUser, so any object of a third type throws
     * ClassCastException here.
     */
    private AccessRequest getRequest() {
        return ((AccessRequest) getObject());
    }
}
