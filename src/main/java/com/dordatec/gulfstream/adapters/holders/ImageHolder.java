/*
 * Shows an image attachment as a thumbnail and reports short and long taps to an optional
 * listener, told apart by the boolean flag. A full bind or an ALL payload redraws the thumbnail,
 * and other payloads leave it as it is.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.briletec.utils.CacheManager;
import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.reports.Attachment;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.GulfStreamUtils;
import com.dordatec.gulfstream.utils.collbacks.OnItemTypedClickListener;

import java.util.List;

public class ImageHolder extends BaseHolder<Attachment> implements View.OnClickListener, View.OnLongClickListener {

    private final OnItemTypedClickListener<Attachment> clickListener;
    private final ImageViewEx ivImage;

    public ImageHolder(final ViewGroup parent, final OnItemTypedClickListener<Attachment> clickListener) {
        super(R.layout.item_image, parent);
        this.clickListener = clickListener;
        this.ivImage = itemView.findViewById(R.id.iv_image);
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
        // A flat colour, chosen by whether the attachment is a client reply, is set as the view's
        // default drawable before the image source is assigned.
        ivImage.setImageDrawableDefault(new ColorDrawable(ContextCompat.getColor(getContext(), object.isClientReply() ? R.color.gray4 : R.color.gray7)));
        // Without a cache key, the image comes from the attachment's icon through GulfStreamUtils.
        // With a cache key, it is loaded from the absolute path of the file that CacheManager
        // returns for that key.
        if (object.getCacheKey() == null) {
            GulfStreamUtils.setImageAnySize(ivImage, object.getIcon());
        } else {
            ivImage.setImage(CacheManager.INSTANCE.getFile(object.getCacheKey()).getAbsolutePath());
        }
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
        // Returning true consumes the long press, so no click follows it, whether or not a
        // listener is set.
        return true;
    }
}
