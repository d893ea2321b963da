/*
 * Shows one report attachment either as an image preview or as an icon with file name and size,
 * and announces removal requests through a local broadcast that carries the bound attachment. The
 * preview mode is fixed per holder at construction.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.reports.Attachment;

public class AttachmentHolder extends BaseHolder<Attachment> implements View.OnClickListener {

    private final ImageViewEx ivImage;
    private final View btnRemove;
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvSize;
    private final Boolean isPreviewImageMode;

    public AttachmentHolder(ViewGroup parent, boolean isPreviewImageMode) {
        super(R.layout.item_attachment, parent);

        ivImage = itemView.findViewById(R.id.iv_image);
        btnRemove = itemView.findViewById(R.id.btn_remove);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSize = itemView.findViewById(R.id.tv_size);

        btnRemove.setOnClickListener(this);
        this.isPreviewImageMode = isPreviewImageMode;
    }

    @Override
    public void update(Attachment object) {
        super.update(object);
        // A recycled holder keeps the previous row's content, so every view is reset first;
        // without this, a file row could still show the last image, or an image row could show old
        // text.
        clear();

        // Only images in preview mode go to the image view; every other attachment, including
        // images when preview mode is off, gets the icon, name and size.
        if (isPreviewImageMode && object.isImage()) {
            ivImage.setImage(object.getUri().toString());
        } else {
            ivIcon.setImageDrawable(object.getIconByType(getContext()));
            tvName.setText(object.getFileName());
            // The size is formatted into the kb_template string resource.
            tvSize.setText(getContext().getString(R.string.kb_template, object.getSize()));
        }
    }

    private void clear() {
        tvName.setText("");
        ivIcon.setImageResource(0);
        tvSize.setText("");
        ivImage.setImage(0);
    }

    @Override
    public void onClick(View v) {
        // LocalBroadcastManager delivers only inside this app's process; the receiver finds the
        // attachment in the "model" extra, which means Attachment must be Parcelable or
        // Serializable for this putExtra call to compile.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                new Intent("com.dordatec.gulfstream.ACTION_REMOVE")
                        .putExtra("model", getObject()));
    }
}
