/*
 * Shows a file attachment row with a type icon, file name and size, and reports taps to an
 * optional listener. A full bind or an ALL payload redraws every view, and other payloads leave
 * the row as it is. Short and long presses call the same listener method and are told apart by the
 * boolean flag.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.reports.Attachment;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.collbacks.OnItemTypedClickListener;

import java.util.List;

public class FileHolder extends BaseHolder<Attachment> implements View.OnClickListener, View.OnLongClickListener {

    private final OnItemTypedClickListener<Attachment> clickListener;
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvSize;

    public FileHolder(final ViewGroup parent, final OnItemTypedClickListener<Attachment> clickListener) {
        super(R.layout.item_file, parent);
        this.clickListener = clickListener;
        this.ivIcon = itemView.findViewById(R.id.iv_icon);
        this.tvName = itemView.findViewById(R.id.tv_name);
        this.tvSize = itemView.findViewById(R.id.tv_size);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void update(final Attachment object) {
        super.update(object);
        updateAll(object);
    }

    @Override
    public void update(final Attachment object, final List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(object);
        }
    }

    private void updateAll(final Attachment object) {
        ivIcon.setImageDrawable(object.getIconByType(getContext()));
        tvName.setText(object.getFileName());
        // A size of zero or less hides the size label.
        tvSize.setVisibility(object.getSize() > 0 ? View.VISIBLE : View.GONE);
        // Kilobytes come from integer division, so 2047 bytes shows as 1 and anything under 1024
        // bytes shows as 0.
        tvSize.setText(getContext().getString(R.string.kb_template, object.getSize() / 1024));
        // The name is drawn in gray1 for client replies and in gray3 otherwise.
        tvName.setTextColor(ContextCompat.getColor(getContext(), object.isClientReply() ? R.color.gray1 : R.color.gray3));
    }

    @Override
    public void onClick(final View v) {
        if (clickListener != null){
            clickListener.onItemClick(getObject(), false);
        }
    }

    @Override
    public boolean onLongClick(final View v) {
        if (clickListener != null){
            clickListener.onItemClick(getObject(), true);
        }
        // Returning true consumes the long press, so the view fires no click for it; this holds
        // even when no listener is set.
        return true;
    }
}
