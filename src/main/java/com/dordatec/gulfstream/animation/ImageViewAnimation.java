/*
 * Cross-fades an ImageView from its current drawable to a new one by stacking both in a
 * LayerDrawable and raising the new layer's alpha from 0 to 255 over 400 ms. The running animator
 * is stored in the view's tag, so a later call can cancel it before starting another fade.
 */
package com.dordatec.gulfstream.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ImageViewAnimation {
    public static void animateChangeImage(ImageView imageView, int newImageRes) {
        animateChangeImage(imageView, ContextCompat.getDrawable(imageView.getContext(), newImageRes));
    }

    public static void animateChangeImage(final ImageView imageView, final Drawable newImage) {
        // Cancelling fires the old animator's end listener, which shows that fade's target image
        // and clears the tag before this fade reads the current drawable.
        if (imageView.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) imageView.getTag()).cancel();
        }

        Drawable oldImage = imageView.getDrawable().mutate();

        LayerDrawable layers = new LayerDrawable(new Drawable[]{oldImage, newImage});
        // The new image starts fully transparent, so the first frame shows only the old image.
        newImage.setAlpha(0);
        imageView.setImageDrawable(layers);
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
        alphaAnimator.setDuration(400);
        alphaAnimator.setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                newImage.setAlpha((int) animation.getAnimatedValue());
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setImageDrawable(newImage);
                imageView.setTag(null); /*Animation is available to change image*/
            }
        });
        imageView.setTag(alphaAnimator);
        alphaAnimator.start();
    }
}
