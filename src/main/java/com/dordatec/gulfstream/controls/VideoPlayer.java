/*
 * Image view that shows a list of Frame bitmaps one at a time, advancing every second while
 * playing and placing every frame with one matrix computed from the first. index is the shared
 * cursor: the step methods pause, then move it through setIndex, which clamps it and notifies the
 * frame listener, and updateFrame shows that frame. play() and frameRunnable repost each other
 * through the handler until pause() clears its queue. If layout happens before frames arrive,
 * needUpdateMatrix defers the matrix to setFrames.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;

import com.dordatec.gulfstream.models.videos.Frame;

import java.util.ArrayList;

public class VideoPlayer extends AppCompatImageView {

    public interface OnFrameChangedListener {

        void onChanged(int index);
    }

    public interface OnPlayChangedListener {

        void onChanged(boolean play);
    }

    /**
     * Set when layout ran with no frames, so the matrix is built once frames arrive.
     */
    private boolean needUpdateMatrix = false;
    private ArrayList<Frame> frames = null;
    private int index = 0;
    private Handler handler = new Handler();
    private boolean play = false;

    private OnFrameChangedListener onFrameChangedListener = null;
    private OnPlayChangedListener onPlayChangedListener = null;

    /**
     * Read only by updateMatrix, so a change shows after the next layout or deferred matrix
     * update.
     */
    private int gravity = Gravity.CENTER;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.MATRIX);
    }

    public OnFrameChangedListener getOnFrameChangedListener() {
        return onFrameChangedListener;
    }

    public void setOnFrameChangedListener(OnFrameChangedListener onFrameChangedListener) {
        this.onFrameChangedListener = onFrameChangedListener;
    }

    public OnPlayChangedListener getOnPlayChangedListener() {
        return onPlayChangedListener;
    }

    public void setOnPlayChangedListener(OnPlayChangedListener onPlayChangedListener) {
        this.onPlayChangedListener = onPlayChangedListener;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setFrames(ArrayList<Frame> frames) {
        // With a non-empty list the cursor returns to 0, but the shown bitmap stays as it was
        // until a step, play or stop calls updateFrame.
        this.frames = frames;
        setIndex(0);

        if (needUpdateMatrix && !framesIsEmpty()) {
            needUpdateMatrix = false;
            updateMatrix();
        }
    }

    public Bitmap getCurrentFrame() {
        return framesIsEmpty() ? null : frames.get(index).getBitmap();
    }

    public int getIndex() {
        return index;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean framesIsEmpty() {
        return frames == null || frames.isEmpty();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (framesIsEmpty()) {
            needUpdateMatrix = true;
        } else {
            updateMatrix();
        }
    }

    private void decIndex() {
        if (framesIsEmpty()) {
            return;
        }

        int index = this.index - 1;
        // Wraps from the first frame to the last.
        setIndex(index < 0 ? frames.size() - 1 : index);
    }

    private void incIndex() {
        if (framesIsEmpty()) {
            return;
        }

        int index = this.index + 1;
        // Wraps from the last frame back to the first.
        setIndex(index < frames.size() ? index : 0);
    }

    private void setIndex(int index) {
        if (framesIsEmpty()) {
            return;
        }
        
        // A request equal to the current index returns before notifying.
        if (this.index == index) {
            return;
        }
        
        this.index = index;
        // Out-of-range requests are clamped to the ends: 10 with four frames becomes 3, and -2
        // becomes 0.
        if (this.index < 0) {
            this.index = 0;
        } else if (this.index >= this.frames.size()) {
            this.index = this.frames.size() - 1;
        }

        if (onFrameChangedListener != null) {
            onFrameChangedListener.onChanged(this.index);
        }
    }

    public void toggle() {
        if (isPlay()) {
            pause();
        } else {
            play();
        }
    }

    public void previousFrame() {
        pause();
        decIndex();
        updateFrame();
    }

    public void nextFrame() {
        pause();
        incIndex();
        updateFrame();
    }

    public void setFrame(int index) {
        pause();
        setIndex(index);
        updateFrame();
    }

    public void play() {
        if (play) {
            return;
        }

        play = true;
        playInternal();
    }

    private Runnable frameRunnable = new Runnable() {

        @Override
        public void run() {
            incIndex();
            playInternal();
        }
    };

    private void playInternal() {
        updateFrame();
        // Each tick reposts frameRunnable one second out and reports true again, so that listener
        // hears true once per second while playing.
        handler.postDelayed(frameRunnable, 1000);
        if (onPlayChangedListener != null) {
            onPlayChangedListener.onChanged(true);
        }
    }

    public void pause() {
        if (!play) {
            return;
        }

        play = false;
        // Removing every queued callback stops the tick chain started by playInternal.
        handler.removeCallbacksAndMessages(null);
        if (onPlayChangedListener != null) {
            onPlayChangedListener.onChanged(false);
        }
    }

    public void stop() {
        pause();
        setIndex(0);
        updateFrame();
    }

    private void updateFrame() {
        setImageBitmap(framesIsEmpty() ? null : frames.get(index).getBitmap());
    }

    private void updateMatrix() {
        if (framesIsEmpty()) {
            return;
        }

        // Only the first frame's size is used, so every frame is drawn with this scale and these
        // offsets.
        Bitmap bmp = frames.get(0).getBitmap();

        // Fit inside: scale to the width, and if that makes the image too tall, scale to the
        // height. A 200×200 bitmap in a 400×300 view gives 2, then a height of 400 exceeds 300, so
        // the scale becomes 1.5 and the image is 300×300.
        float scale = getWidth() / (float) bmp.getWidth();

        int height = (int) (bmp.getHeight() * scale);
        if (height > getHeight()) {
            scale = getHeight() / (float) bmp.getHeight();
            height = (int) (bmp.getHeight() * scale);
        }

        int width = (int) (bmp.getWidth() * scale);

        Matrix matrix = getImageMatrix();
        matrix.reset();

        matrix.postScale(scale, scale);
        // Left and top add no offset, right and bottom push the image flush to that edge, and
        // anything else centres it; in the 400-wide view above, centring gives a 50 px left
        // offset.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                break;
            case Gravity.RIGHT:
                matrix.postTranslate(getWidth() - width, 0);
                break;
            default:
                matrix.postTranslate((getWidth() - width) / 2, 0);
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                break;
            case Gravity.BOTTOM:
                matrix.postTranslate(0, getHeight() - height);
                break;
            default:
                matrix.postTranslate(0, (getHeight() - height) / 2);
                break;
        }

        setImageMatrix(matrix);
    }

}
