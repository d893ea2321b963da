/*
 * Draws one contactless key row (a colour swatch, the key's name and a progress indicator) and
 * opens that key's detail screen on tap. A full bind or an ALL payload runs updateAll, which ends
 * with updateProgress. A PROGRESS payload reruns only updateProgress, so the indicator can change
 * without redrawing the swatch. Progress is not read from the key itself: it is looked up in
 * KeysStateHandler by the bound key's id on every refresh.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.briletec.navigation.NavViewKt;
import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.DotsProgress;
import com.dordatec.gulfstream.fragments.ContactlessKeyFragment;
import com.dordatec.gulfstream.models.devices.ContactlessKey;
import com.dordatec.gulfstream.models.devices.KeysStateHandler;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.List;

public class ContactlessKeyHolder extends BaseHolder<ContactlessKey> implements View.OnClickListener {

    private final ImageViewEx ivColor = itemView.findViewById(R.id.iv_color);
    private final TextView tvName = itemView.findViewById(R.id.tv_name);
    private final TextView tvState = itemView.findViewById(R.id.tv_state);
    private final DotsProgress dotsProgress = itemView.findViewById(R.id.dots_progress);

    public ContactlessKeyHolder(final ViewGroup parent) {
        super(R.layout.item_contactless_key, parent);
        itemView.setOnClickListener(this);
    }

    @Override
    public void update(final ContactlessKey object) {
        super.update(object);
        updateAll(object);
    }

    @Override
    public void update(final ContactlessKey object, final List<Object> payloads) {
        super.update(object, payloads);
        // When both ALL and PROGRESS are present, only the full redraw runs, and that redraw
        // already refreshes progress.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(object);
        } else if (payloads.contains(UiConstants.Payload.PROGRESS)) {
            updateProgress();
        }
    }

    private void updateAll(final ContactlessKey object) {
        // A missing colour, or a colour with no image, falls back to the gray circle, so a
        // recycled row never keeps the previous key's swatch.
        if (object.getColor() == null || object.getColor().getImage() == null) {
            ivColor.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_solid_gray3));
        } else {
            GulfStreamUtils.setImage(ivColor, object.getColor().getImage());
        }
        tvName.setText(object.getName());
        // Disabled keys get an overlay and 30% image opacity, while enabled keys clear the overlay
        // and restore full opacity; both are reset on every bind because the holder is reused.
        ivColor.setForeground(object.isEnabled() ? null : ContextCompat.getDrawable(getContext(), R.drawable.disable));
        ivColor.getMainImageView().setAlpha(object.isEnabled() ? 1 : 0.3f);
        updateProgress();
    }

    private void updateProgress() {
        // The state text and the dots show together while this key is in progress and are GONE
        // otherwise.
        tvState.setVisibility(KeysStateHandler.keyInProgress(getObject().getId()) ? View.VISIBLE : View.GONE);
        dotsProgress.setVisibility(!KeysStateHandler.keyInProgress(getObject().getId()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NavViewKt.navigateForResult(Navigation.findNavController(itemView), R.id.action_contactlessKeys_to_contactlessKey, 33, ContactlessKeyFragment.buildArgs(getObject()), null, null);
    }

}
