/*
 * Image view that fills its parent's height and positions bitmap drawables with a hand-built
 * matrix. The mode comes from the imageMode XML attribute or from setMode. Whenever a drawable is
 * set, and on a changed layout, scaleToAppbar builds a center-crop or bottom-aligned matrix for
 * the main or default inner image view. Measuring asks for zero height, and onLayout then
 * stretches the view and its children to the parent's height, so the matrices are computed against
 * that height. Drawables that are not bitmaps keep whatever scale type they already had.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;

public class AppbarImageView extends ImageViewEx {

    private Mode mode = Mode.CENTER_CROP;

    public AppbarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AppbarImageView);
        // The imageMode attribute holds a Mode ordinal, so reordering Mode changes what XML values
        // mean. An out-of-range value throws.
        int modeIdx = styledAttributes.getInt(R.styleable.AppbarImageView_imageMode, mode.ordinal());
        mode = Mode.values()[modeIdx];
        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is taken from the parent in onLayout
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the bounds are unchanged, or the parent isn't a ViewGroup, nothing is laid out
        // again or rescaled.
        if(!changed || !(getParent() instanceof ViewGroup))return;

        // Top is fixed at 0 and bottom at the parent's height, whatever t and b were.
        layout(l, 0, r, ((ViewGroup) getParent()).getHeight());
        for(int i = 0 ; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, ((ViewGroup) getParent()).getHeight());
        }

        scaleToAppbar(getMainImageView(), getMainImageView().getDrawable());
        scaleToAppbar(getDefaultImageView(), getDefaultImageView().getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable, boolean animate) {
        super.setImageDrawable(drawable, animate);
        scaleToAppbar(getMainImageView(), drawable);
    }

    @Override
    public void setImageDrawableDefault(Drawable drawable) {
        super.setImageDrawableDefault(drawable);
        scaleToAppbar(getDefaultImageView(), drawable);
    }

    private void scaleToAppbar(ImageView imv, Drawable drawable){
        // The matrix math needs the bitmap's pixel size, which only a BitmapDrawable gives here.
        if(!(drawable instanceof BitmapDrawable))return;

        imv.setScaleType(ImageView.ScaleType.MATRIX);
        imv.setImageMatrix(mode == Mode.CENTER_CROP ?
            centerCropMatrix(AppbarImageView.this, (BitmapDrawable) drawable) :
            bottomMatrix(AppbarImageView.this, (BitmapDrawable) drawable));
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Doesn't rescale anything; the new mode applies at the next drawable set or changed layout.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Scales to the screen width (display metrics, not the view width), switches to the view
     * height when that would leave a gap, then centers. Example: screen 1080, bitmap 540x300, view
     * 1080x800. Width scale 2 gives height 600 < 800, so scale becomes 800/300 ≈ 2.67, dx = -(1440
     * - 1080)/2 = -180 and dy = 0.
     */
    private static Matrix centerCropMatrix(View imv, BitmapDrawable bitmap){
        Matrix matrix = new Matrix();

        float scale1 = (float)imv.getContext().getResources().getDisplayMetrics().widthPixels
            / bitmap.getBitmap().getWidth();
        float scale2 = bitmap.getBitmap().getHeight() * scale1;
        float scale = scale1;

        if(scale2 < imv.getHeight()) {
            scale = (float) imv.getHeight() / bitmap.getBitmap().getHeight();
        }

        float dx  = -(bitmap.getBitmap().getWidth() * scale - imv.getWidth()) / 2;
        float dy = -(bitmap.getBitmap().getHeight() * scale - imv.getHeight()) / 2;

        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        return matrix;
    }

    /**
     * Scales to the screen width and shifts the bitmap so its bottom meets the view's bottom,
     * cutting any extra height at the top. Example: screen 1080, bitmap 540x300, view height 400
     * give scale 2 and dy = 400 - 600 = -200.
     */
    private Matrix bottomMatrix(View imv, BitmapDrawable bitmap){
        Matrix matrix = new Matrix();

        float scale = (float)imv.getContext().getResources().getDisplayMetrics().widthPixels
                / bitmap.getBitmap().getWidth();

        float dx = 0;
        float dy = imv.getHeight() - bitmap.getBitmap().getHeight()*scale;

        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        return matrix;
    }

    public enum Mode {
        CENTER_CROP,
        BOTTOM
    }
}
