/*
 * Shows one notification history entry: its title, its message, and a date that
 * DateUtils.millisToSmartFormat formats from the item's date value. It sets no click listener, so
 * the row is display-only.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.notifications.NotifHistoryItem;
import com.dordatec.gulfstream.utils.DateUtils;

public class NotifHistoryHolder extends BaseHolder<NotifHistoryItem> {

    private final TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private final TextView tvMessage = itemView.findViewById(R.id.tv_message);
    private final TextView tvDate = itemView.findViewById(R.id.tv_date);

    public NotifHistoryHolder(final ViewGroup parent) {
        super(R.layout.item_notif_history, parent);
    }

    @Override
    public void update(final NotifHistoryItem object) {
        super.update(object);
        tvTitle.setText(object.getTitle());
        tvMessage.setText(object.getMessage());
        tvDate.setText(DateUtils.millisToSmartFormat(getContext(), object.getDate()));
    }
}
