/*
 * Shows one color swatch image and marks the selected swatch with a tinted circle behind it. The
 * selected index lives in the shared SelectedInfo, which clicks update. The tint is the dominant
 * color of the loaded image, computed once the image arrives.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.SelectedInfo;
import com.dordatec.gulfstream.models.devices.Color;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class ColorHolder extends BaseHolder<Color> implements View.OnClickListener {

    private final SelectedInfo selectedInfo;

    private final ImageViewEx btnColor;

    /**
     * The highlight tint; it is reset to gray3 on every bind and serves as the fallback when the
     * palette finds no dominant color.
     */
    private int highlight;

    public ColorHolder(ViewGroup parent, SelectedInfo selectedInfo) {
        super(R.layout.item_color, parent);
        this.selectedInfo = selectedInfo;

        btnColor = itemView.findViewById(R.id.btn_color);
        int padding = UiHelper.dpToPx(getContext(), 8);
        // 8 dp of padding on both image layers leaves room around the image for the background
        // circle.
        btnColor.getMainImageView().setPadding(padding, padding, padding, padding);
        btnColor.getDefaultImageView().setPadding(padding, padding, padding, padding);

        highlight = ContextCompat.getColor(getContext(), R.color.gray3);

        btnColor.setOnClickListener(this);
    }

    @Override
    public void update(Color object) {
        super.update(object);
        // Reset before loading, so a recycled holder does not keep the previous swatch's color or
        // background.
        highlight = ContextCompat.getColor(getContext(), R.color.gray3);
        btnColor.setBackground(null);

        GulfStreamUtils.setImage(btnColor, object.getImage(), true, new GulfStreamUtils.ImageCallListener() {
            @Override
            protected void onSuccess(ApiResult object) {
                super.onSuccess(object);

                Bitmap bitmap = object.getData(Bitmap.class);
                // Palette.generate works synchronously on the bitmap inside this callback.
                Palette palette = Palette.from(bitmap).generate();
                highlight = palette.getDominantColor(highlight);

                Drawable background = null;
                // The circle is drawn only when this holder's adapter position equals the selected
                // index; otherwise the background is set to null. For example, with selected index
                // 2, only the holder at position 2 gets the circle.
                if (selectedInfo.getSelectedIndex() == ColorHolder.this.getAdapterPosition()) {
                    // mutate gives this drawable its own state, so the alpha and tint do not
                    // affect other uses of the same resource.
                    background = DrawableCompat.wrap(ContextCompat.getDrawable(ColorHolder.this.getContext(), R.drawable.circle_solid_white)).mutate();
                    // Drawable alpha runs from 0 to 255, so 86 is about one-third opaque.
                    background.setAlpha(86);
                    DrawableCompat.setTint(background, highlight);
                }
                btnColor.setBackground(background);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the position is recorded here; the background is set only in update, so the old and
        // new selections redraw only when their rows are bound again.
        selectedInfo.setSelectedIndex(getAdapterPosition());
    }
}
