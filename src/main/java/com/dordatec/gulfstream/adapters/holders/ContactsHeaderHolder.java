/*
 * Shows a header with an SMS hint built from the current user and the bound string, plus a warning
 * and a change-name button. Both update overloads ignore payloads and redraw everything from
 * Settings.INSTANCE, so a new user name appears on the next bind.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.utils.ChangeNameActivity;

import java.util.List;

public class ContactsHeaderHolder extends BaseHolder<String> {

    private final TextView tvHint = itemView.findViewById(R.id.tv_hint);
    private final TextView tvWarning = itemView.findViewById(R.id.tv_warning);
    private final View btnChangeName = itemView.findViewById(R.id.btn_change_name);
    /**
     * The cast requires the item view's context to be an Activity, and the current user name is
     * passed in as the starting value.
     */
    private View.OnClickListener changeNameClickListener = view -> ChangeNameActivity.show((Activity) ContactsHeaderHolder.this.getContext(), Settings.INSTANCE.getUser().getUserName(), 3);

    public ContactsHeaderHolder(ViewGroup parent) {
        super(R.layout.item_contacts_header, parent);
        btnChangeName.setOnClickListener(changeNameClickListener);
    }

    @Override
    public void update(String object) {
        super.update(object);
        update();
    }

    @Override
    public void update(String object, List<Object> payloads) {
        super.update(object, payloads);
        update();
    }

    private void update() {
        // An empty user name falls back to the login, and the bound string is lowercased before it
        // is placed into the template.
        tvHint.setText(getContext().getString(R.string.sms_template, TextUtils.isEmpty(Settings.INSTANCE.getUser().getUserName()) ? Settings.INSTANCE.getUser().getLogin() : Settings.INSTANCE.getUser().getUserName(), getObject().toLowerCase()));
        // The warning is visible exactly when the user name is empty, matching the login fallback
        // above.
        tvWarning.setVisibility(TextUtils.isEmpty(Settings.INSTANCE.getUser().getUserName()) ? View.VISIBLE : View.GONE);
    }
}
