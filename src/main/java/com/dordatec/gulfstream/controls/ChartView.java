/*
 * Draws a scrollable, smoothed area chart of float values, with a grid, X and Y labels and a
 * tap-to-show popup board. setValues stores the data and the value range, derives the step width
 * `dx` from the chart width, and animates the curve rising from the bottom. Gestures from the
 * GestureDetectorCompat, fling animations and addScroll all change `scrollX`. `scrollX` is
 * measured from the right end of the data and is clamped after every change. onDraw then turns
 * `scrollX`, `dx` and the values into canvas coordinates. A cubic Bezier, built from each point's
 * neighbours, interpolates the curve between data points.
 */
package com.dordatec.gulfstream.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View implements GestureDetector.OnGestureListener {

    private final Paint backgroundPaint = new Paint();
    private final Paint chartPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final TextPaint yLabelPaint = new TextPaint();
    private final TextPaint xLabelPaint = new TextPaint();

    /**
     * A value equal to Float.MIN_VALUE counts as missing: it is drawn at minValue and left out of
     * the visible min, mean and max.
     */
    private final List<Float> values = new ArrayList<>();
    private float minValue = 0;
    private float maxValue = 0;
    private int xScreenCount = 0;
    private int ySegmentsCount = 4;
    /**
     * Distance in pixels scrolled back from the last value. At 0 the last value sits on the right
     * edge of the chart, and larger values show earlier data.
     */
    private float scrollX = 0;
    /**
     * Horizontal pixels between neighbouring values, equal to chart width divided by xScreenCount,
     * so xScreenCount steps fill the chart.
     */
    private float dx = 0;
    /**
     * Reused by every yByIndex call instead of allocating a new array per sample.
     */
    private Float[] yCache = new Float[4];

    private Path path = new Path();
    private Path strokePath = new Path();

    private GestureDetectorCompat gesture = new GestureDetectorCompat(getContext(), this);
    private FlingAnimation flingAnimator = null;

    private boolean drawHorizontalLines = true;
    private boolean gridOverlay = false;
    private IntToStringMapping xLabelsMapping = null;
    private OnScrollChangedListener scrollChangedListener = null;
    private StringFormatter valueFormatter = new StringFormatter() {
        @Override
        public String format(String value) {
            return value;
        }
    };
    private BoardDescrProvider boardDescrProvider = new BoardDescrProvider() {
        @Override
        public String build(int index1, int index2, float tick) {
            return String.valueOf(tick);
        }
    };
    private onTopBoardAlphaChangeListener topBoardAlphaChangeListener = null;
    private ShaderProvider chartShaderProvider = new ShaderProvider() {
        @Override
        public Shader build(float width, float height) {
            return null;
        }
    };
    private ShaderProvider backgroundShaderProvider = new ShaderProvider() {
        @Override
        public Shader build(float width, float height) {
            return null;
        }
    };
    private int skipXLabelsCount = 0;
    private ValueAnimator showAnimator = null;
    private ValueAnimator scrollAnimator = null;
    private float lastScrollToValue = 0;
    /**
     * Blend factor from 0 to 1 that setValues animates. At 0 every point is drawn on the bottom
     * edge, and at 1 at its true height.
     */
    private float yFactor = 1;
    private int boardColor = Color.BLUE;

    /**
     * The board that was on top before the latest tap replaced it. Only topBoard is drawn.
     */
    private Board oldTopBoard = null;
    private Board topBoard = null;
    /**
     * Passed to every dismiss call. Board.dismiss ignores a runnable that is already pending, so
     * repeated scroll events schedule one removal, not many.
     */
    private Runnable topBoardDismissRunnable = new Runnable() {
        @Override
        public void run() {
            topBoard = null;
            invalidate();
        }
    };

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        backgroundPaint.setAntiAlias(true);
        // The int cast binds to 255f before the division, so this is integer math: 255 / 5 = 51,
        // and below 255 * 7 / 10 = 178.
        backgroundPaint.setAlpha((int)255f / 5);
        chartPaint.setAntiAlias(true);
        chartPaint.setAlpha((int)255f * 7 / 10);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(color(R.color.gray3));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color(R.color.white));
        strokePaint.setStrokeWidth(0);

        yLabelPaint.setAntiAlias(true);
        yLabelPaint.setTextSize(spToPx(10));
        yLabelPaint.setColor(color(R.color.gray_hint));
        yLabelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        xLabelPaint.setAntiAlias(true);
        xLabelPaint.setTextSize(spToPx(10));
        xLabelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        // Overrides any padding from attributes. The top padding holds the popup board, the right
        // padding the Y labels and the bottom padding the X labels.
        setPadding(dpToPx(16f), dpToPx(64f), dpToPx(35f), dpToPx(30f));
    }

    public float getChartWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public float getChartHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Data width from the first to the last value. With 21 values and dx 50 this is 1000 pixels.
     */
    public float getTotalWidth() {
        return (values.size() - 1) * dx;
    }

    private float getCanvasDy() {
        return getChartHeight() / (float) ySegmentsCount;
    }

    private float getTotalDy() {
        return (maxValue - minValue) / (float) ySegmentsCount;
    }

    /**
     * Data x at the chart's left edge. Chart width is xScreenCount * dx, so with width 1000, dx
     * 50, 6 steps and scrollX 120 this is 1000 - 300 - 120 = 580.
     */
    public float getLeftVisibleX() {
        return getTotalWidth() - (xScreenCount * dx + scrollX);
    }

    public int getLeftVisibleIndex() {
        // Truncates to the value at or left of the edge and clamps to the list, so 580 / 50 gives
        // index 11.
        return Math.min(values.size() - 1, Math.max(0, (int)(getLeftVisibleX() / dx)));
    }

    public float getRightVisibleX() {
        return getTotalWidth() - scrollX;
    }

    public int getRightVisibleIndex() {
        return Math.min(values.size() - 1, Math.max(0, (int)(getRightVisibleX() / dx)));
    }

    public Board getOldTopBoard() {
        return oldTopBoard;
    }

    public void setGridColorId(int id) {
        gridPaint.setColor(color(id));
    }

    public void setGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setBoardColor(int color) {
        boardColor = color;
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
    }

    public String getMinVisibleValueFormatted() {
        return valueFormatter.format(String.valueOf((int)getMinVisibleValue()));
    }

    public void setBoardDescrProvider(BoardDescrProvider provider) {
        boardDescrProvider = provider;
    }

    public void setTopBoardAlphaChangeListener(onTopBoardAlphaChangeListener listener) {
        topBoardAlphaChangeListener = listener;
    }

    public void setChartShaderProvider(ShaderProvider provider) {
        chartShaderProvider = provider != null ? provider : new ShaderProvider() {
            @Override
            public Shader build(float width, float height) {
                return null;
            }
        };
    }

    public void setBackgroundShaderProvider(ShaderProvider provider) {
        backgroundShaderProvider = provider != null ? provider : new ShaderProvider() {
            @Override
            public Shader build(float width, float height) {
                return null;
            }
        };
    }

    public void setSkipXLabelsCount(int count) {
        skipXLabelsCount = count;
    }

    public float getMinVisibleValue() {
        float result = Float.MAX_VALUE;
        // Only values between the left and right visible indices are scanned. The sentinel is
        // skipped, and if nothing remains the result is 0.
        for (int i = getLeftVisibleIndex(); i <= getRightVisibleIndex(); i++) {
            if (values.get(i) != Float.MIN_VALUE && values.get(i) < result)
                result = values.get(i);
        }
        if (result == Float.MAX_VALUE)
            result = 0;
        return result;
    }

    public float getMidVisibleValue() {
        float result = 0;
        float n = 0;
        for (int i = getLeftVisibleIndex(); i <= getRightVisibleIndex(); i++) {
            if (values.get(i) != Float.MIN_VALUE) {
                result += values.get(i);
                n++;
            }
        }
        if (n != 0)
            result /= n;
        return result;
    }

    public String getMidVisibleValueFormatted() {
        return valueFormatter.format(String.valueOf((int)getMidVisibleValue()));
    }

    public float getMaxVisibleValue() {
        // Starts at Float.MIN_VALUE, the smallest positive float, so only values above it can
        // replace it. When none do, the method returns 0.
        float result = Float.MIN_VALUE;
        for (int i = getLeftVisibleIndex(); i <= getRightVisibleIndex(); i++) {
            if (values.get(i) != Float.MIN_VALUE && values.get(i) > result)
                result = values.get(i);
        }
        if (result == Float.MIN_VALUE)
            result = 0;
        return result;
    }

    /**
     * Pixel offsets from the edges to the nearest data point. With dx 50 and scrollX 120, the left
     * offset is (50 - 20) % 50 = 30 and the right offset is 20. The outer modulo turns a full dx
     * back into 0 when scrollX is a multiple of dx.
     */
    public float getLeftAlignScrollOffset() {
        return (dx - (scrollX % dx)) % dx;
    }

    public float getRightAlignScrollOffset() {
        return scrollX % dx;
    }

    public String getMaxVisibleValueFormatted() {
        return valueFormatter.format(String.valueOf((int)getMaxVisibleValue()));
    }

    public void setDrawHorizontalLines(boolean drawHorizontalLines) {
        this.drawHorizontalLines = drawHorizontalLines;
    }

    public void setGridOverlay(boolean gridOverlay) {
        this.gridOverlay = gridOverlay;
    }

    public void setXLabelsMapping(IntToStringMapping mapping) {
        xLabelsMapping = mapping;
    }

    public void setScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    public void setValueFormatter(StringFormatter formatter) {
        valueFormatter = formatter != null ? formatter : new StringFormatter() {
            @Override
            public String format(String value) {
                return value;
            }
        };
    }

    /**
     * The list is copied, so later changes to the caller's list do not affect the chart. dx and
     * the shaders are rebuilt at once because xScreenCount may have changed.
     */
    public void setValues(@NonNull List<Float> values, float min, float max, int xScreenCount, int ySegmentsCount) {
        this.values.clear();
        this.values.addAll(values);
        this.minValue = min;
        this.maxValue = max;
        this.xScreenCount = xScreenCount;
        this.ySegmentsCount = ySegmentsCount;
        onDrawParametersChanged();

        invalidate();
        // Grows the curve up from the bottom over 500 ms by driving yFactor from 0 to 1.
        showAnimator = ValueAnimator.ofFloat(0, 1);
        showAnimator.setDuration(500);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                yFactor = (float)animation.getAnimatedValue();
                invalidate();
            }
        });
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.start();
    }

    public void addScroll(int by, float align) {
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        // If a scroll animation is still running, the new target is measured from its target
        // rather than the current position, so quick repeated calls add up.
        float startVal = scrollAnimator != null && scrollAnimator.isRunning() ?
            lastScrollToValue : scrollX;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // A positive `by` scrolls toward the last value. From scrollX 120 with by 1 and align 20,
        // the target is 120 - (50 + 20 + 1) = 49. The animation itself still starts from the
        // current scrollX.
        lastScrollToValue = startVal - (by * dx + align + 1);
        scrollAnimator = ValueAnimator.ofFloat(scrollX, lastScrollToValue);
        scrollAnimator.setDuration(400);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float oldScrollX = scrollX;
                scrollX = (float)animation.getAnimatedValue();
                constraintScrollX();
                if (topBoard != null) {
                    topBoard.scrollX(scrollX - oldScrollX);
                    topBoard.dismiss(topBoardDismissRunnable);
                }
                invalidate();
            }
        });
        scrollAnimator.start();
    }

    /**
     * Returning true here lets the gesture detector keep reporting scroll, fling and tap events
     * for this touch. Any fling still running stops under the finger.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap outside the plotting area only starts dismissing the current board.
        if (e.getX() < getPaddingLeft()
                || e.getX() > getPaddingLeft() + getChartWidth()
                || e.getY() < getPaddingTop()
                || e.getY() > getPaddingTop() + getChartHeight()) {
            if (topBoard != null)
                topBoard.dismiss(topBoardDismissRunnable);
            return true;
        }
        // Converts the tap into data x: left visible x (total width minus chart width minus
        // scrollX) plus the tap's offset into the chart.
        float x = e.getX() - getPaddingLeft()
                + getTotalWidth() - getChartWidth() - scrollX;
        float dx2 = x % dx;
        // Snaps to the nearest data point. With dx 50, x 723 leaves 23, which is under half, so x
        // moves back 23 to 700 (index 14). x 730 leaves 30, so x moves forward 20 to 750 (index
        // 15).
        dx2 = dx2 < (dx / 2) ? -dx2 : (dx - dx2);
        x += dx2;
        int index1 = (int)(x / dx);
        float y = Math.min(yByIndex(index1, x), getChartHeight());
        // Inverts calcCanvasY: the top edge gives maxValue, the bottom edge minValue. The y above
        // was capped at the bottom edge.
        float value = (minValue + (1 - (y / getChartHeight())) * (maxValue - minValue));
        oldTopBoard = topBoard;
        // The marker point is in chart-local pixels, moved by the same snap offset, so it sits on
        // the chosen data point.
        topBoard = new Board(
                new PointF(e.getX() - getPaddingLeft() + dx2, y),
                boardDescrProvider.build(index1, index1 + 1, (x % dx) / dx),
                valueFormatter.format(String.valueOf((int)value))
        );
        topBoard.show();
        invalidate();
        return true;
    }

    /**
     * Returns true whenever a board exists, including one that is already fading out.
     */
    public boolean dismissCurrentBoard() {
        if (topBoard != null)
            topBoard.dismiss(topBoardDismissRunnable);
        return topBoard != null;
    }

    /**
     * Walks up the parent chain to the nearest ancestor that is a ScrollView, or returns null.
     */
    @Nullable
    private ScrollView findScrollViewParent() {
        ViewParent parent = getParent();
        if (parent == null)
            return null;
        do {
            if (parent instanceof ScrollView)
                return (ScrollView) parent;
            parent = parent.getParent();
        } while (parent != null);
        return null;
    }

    private void requestDisallowInterceptParentTouchEvent() {
        ScrollView scrollView = findScrollViewParent();
        if (scrollView != null)
            scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
        // Any horizontal movement stops a vertical ScrollView parent from taking over the gesture,
        // so dragging the chart does not scroll the page.
        if (Math.abs(x) > 0) {
            requestDisallowInterceptParentTouchEvent();
        }
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        float oldScrollX = scrollX;
        // The detector reports the distance as previous minus current position. Moving the finger
        // left therefore lowers scrollX and brings later values into view.
        scrollX -= x;
        constraintScrollX();
        // The board is moved by the clamped change, so it stays on its data point while it fades
        // away.
        if (topBoard != null) {
            topBoard.scrollX(scrollX - oldScrollX);
            topBoard.dismiss(topBoardDismissRunnable);
        }
        invalidate();
        return true;
    }

    private void constraintScrollX() {
        // Clamps to 0 through total width minus chart width: 0 to 700 for the numbers above. The
        // min is applied last, so the upper bound wins when it is below zero. The listener hears
        // about every clamp, changed or not.
        scrollX = Math.min(getTotalWidth() - getChartWidth(), Math.max(0, scrollX));
        if (scrollChangedListener != null)
            scrollChangedListener.onChanged(scrollX, getTotalWidth(), getChartWidth());
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
        if (flingAnimator != null) {
            flingAnimator.cancel();
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // The fling runs on its own value holder starting at scrollX, with the horizontal
        // velocity. A finger moving right gives positive velocity and raises scrollX, matching the
        // drag direction. Each frame is clamped by constraintScrollX.
        flingAnimator = new FlingAnimation(new FloatValueHolder(scrollX));
        flingAnimator.setStartVelocity(v);
        flingAnimator.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                float oldScrollX = scrollX;
                scrollX = value;
                constraintScrollX();
                if (topBoard != null) {
                    topBoard.scrollX(scrollX - oldScrollX);
                    topBoard.dismiss(topBoardDismissRunnable);
                }
                invalidate();
            }
        });
        try {
            flingAnimator.start();
        } catch (Throwable t) {}
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // All touch handling goes through the gesture detector. An exception while handling it
            // makes the event count as unhandled.
            return gesture.onTouchEvent(event);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view size may have changed, so dx, the shaders and the scroll clamp are recomputed.
        onDrawParametersChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no values nothing is drawn, not even the grid or labels.
        if (values.isEmpty())
            return;
        drawBackground(canvas);
        // With gridOverlay the grid lines are drawn over the filled area. Otherwise the area
        // covers them.
        if (gridOverlay) {
            drawChart(canvas);
            drawGrid(canvas);
        } else {
            drawGrid(canvas);
            drawChart(canvas);
        }
        drawXLabels(canvas);
        drawYLabels(canvas);
        if (topBoard != null) {
            topBoard.draw(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        // The background is painted only when the background provider supplied a shader.
        if (backgroundPaint.getShader() == null)
            return;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(0, 0, getChartWidth(), getChartHeight(), backgroundPaint);
        canvas.restore();
    }

    private void drawGrid(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawLine(0, 0, 0, getChartHeight(), gridPaint);
        // Vertical lines fall on data points. Both total and chart width are whole multiples of
        // dx, so the first point right of the left edge sits at scrollX % dx. With scrollX 120
        // that is 20, the point at data x 600.
        for (int i = 0; i < xScreenCount; i++) {
            canvas.drawLine(i * dx + scrollX % dx, 0, i * dx + scrollX % dx, getChartHeight(), gridPaint);
        }
        canvas.drawLine(getChartWidth(), 0, getChartWidth(), getChartHeight(), gridPaint);
        if (drawHorizontalLines) {
            float dy = getCanvasDy();
            for (int i = 0; i <= ySegmentsCount; i++) {
                canvas.drawLine(0, i * dy, getChartWidth(), i * dy, gridPaint);
            }
        }
        canvas.restore();
    }

    private void drawChart(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.clipRect(0, 0, getChartWidth(), getChartHeight());
        // Data x of the chart's left edge, the same as getLeftVisibleX.
        float x1 = getTotalWidth() - (xScreenCount * dx + scrollX);
        float y1 = yByIndex((int)(x1 / dx), x1);
        float startY = y1 * yFactor + (1 - yFactor) * getChartHeight();
        path.reset();
        strokePath.reset();
        float strokeX = 0;
        strokePath.moveTo(strokeX, startY);
        path.moveTo(0, startY);
        // The curve is sampled every 1 dp of screen width. Each sample looks up the segment
        // containing its data x.
        float dx0 = dpToPx(1);
        float x0 = dx0;
        while (x0 < getChartWidth()) {
            x1 += dx0;
            strokeX += dx0;
            float y = yByIndex((int)(x1 / dx), x1);
            // Mixes the true y with the bottom edge. At yFactor 0.5, a point at y 40 in a
            // 200-pixel chart is drawn at 40 * 0.5 + 0.5 * 200 = 120.
            float y0 = y * yFactor + (1 - yFactor) * getChartHeight();
            path.lineTo(strokeX, y0);
            strokePath.lineTo(strokeX, y0);
            x0 = x0 + dx0;
        }
        // The last vertex is computed exactly at the right visible x, so the curve reaches the
        // right edge even when the 1 dp steps stop short of it.
        x1 = getTotalWidth() - scrollX;
        y1 = yByIndex((int)(x1 / dx), x1);
        y1 = y1 * yFactor + (1 - yFactor) * getChartHeight();
        path.lineTo(getChartWidth(), y1);
        strokePath.lineTo(getChartWidth(), y1);
        // Closes the fill path down the right edge, along the bottom and back up. The stroke path
        // stays open along the curve.
        path.lineTo(getChartWidth(), getChartHeight());
        path.lineTo(0, getChartHeight());
        path.lineTo(0, startY);
        canvas.drawPath(path, chartPaint);
        // A stroke width of 0 disables the outline here. This is the width set in init.
        if (strokePaint.getStrokeWidth() > 0)
            canvas.drawPath(strokePath, strokePaint);
        canvas.restore();
    }

    private void drawXLabels(Canvas canvas) {
        if (xLabelsMapping == null)
            return;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Places the first label on the point at getLeftVisibleIndex, in local pixels. With dx 50
        // and scrollX 120: 169.999 % 50 - 50 = -30.001, and point 11 is at 550, 30 pixels left of
        // the edge at 580. The 0.001 matters when scrollX is a multiple of dx: at scrollX 100 it
        // gives -0.001 instead of -50, matching point 12 at the edge.
        float x = scrollX + dx - 0.001f;
        int i = getLeftVisibleIndex();
        x = x % dx - dx;
        float x1 = 0;
        // Draws xScreenCount + 2 labels so partly visible labels at both edges are covered.
        // Indices may run past the last value, and the mapping receives them unchanged.
        while (x1 < xScreenCount + 2) {
            int k = values.size() - 1 - i;
            // k counts back from the last value, so with skipXLabelsCount 3 the labels at k 0, 3,
            // 6 and so on are kept. The last value always gets a label.
            boolean skip = skipXLabelsCount > 0 && k % skipXLabelsCount != 0;
            if (!skip)
                canvas.drawLine(x, getChartHeight() + dpToPx(6),
                        x, getChartHeight() + dpToPx(10) + xLabelPaint.getTextSize(), xLabelPaint);
            if (!skip)
                canvas.drawText(xLabelsMapping.to(i), x + dpToPx(3),
                        getChartHeight() + dpToPx(10) + baseLine(xLabelPaint), xLabelPaint);
            x += dx;
            i += 1;
            x1 += 1;
        }
        canvas.restore();
    }

    private void drawYLabels(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Draws ySegmentsCount + 1 labels on the grid lines, from maxValue at the top down to
        // minValue at the bottom. Each is rounded and then formatted.
        for (int i = 0; i <= ySegmentsCount; i++) {
            canvas.drawText(valueFormatter.format(String.valueOf(
                Math.round(maxValue - i * getTotalDy())
            )), getChartWidth() + dpToPx(3.5f),
                    i * getCanvasDy() + invertLine(yLabelPaint), yLabelPaint);
        }
        canvas.restore();

    }

    /**
     * Canvas y of data x inside segment `index`. Neighbours before and after the segment are
     * repeated at the ends of the list, so the first and last segments still have four points.
     */
    private float yByIndex(int index, float x) {
        index = Math.max(0, Math.min(values.size() - 1, index));
        yCache[0] = calcCanvasY(values.get(Math.max(index - 1, 0)));
        yCache[1] = calcCanvasY(values.get(index));
        yCache[2] = calcCanvasY(values.get(Math.min(index + 1, values.size() - 1)));
        yCache[3] = calcCanvasY(values.get(Math.min(index + 2, values.size() - 1)));
        return bezierY(x, yCache, index * dx, dx);
    }

    private float calcCanvasY(float value) {
        if (value == Float.MIN_VALUE)
            value = minValue;
        // Linear map with minValue at the bottom and maxValue at the top. With range 0 to 100 and
        // height 200, the value 25 lands at 200 - 0.25 * 200 = 150.
        return getChartHeight() - ((value - minValue) / (maxValue - minValue)) * getChartHeight();
    }

    private void onDrawParametersChanged() {
        // Before setValues, xScreenCount is 0, so this float division makes dx infinite until
        // values arrive.
        dx = getChartWidth() / (float) xScreenCount;
        backgroundPaint.setShader(backgroundShaderProvider.build(getChartWidth(), getChartHeight()));
        chartPaint.setShader(chartShaderProvider.build(getChartWidth(), getChartHeight()));
        float x = getPaddingLeft() / 2f + getChartWidth();
        // Fades the X label text toward the ends. The gradient starts half the left padding before
        // the chart, and the stops are fractions of its length x. Labels become fully opaque at
        // the chart's left edge and stay so up to one step (dx) before the right edge.
        xLabelPaint.setShader(new LinearGradient(- getPaddingLeft() / 2f,
                0, getChartWidth(), 0,
                new int[] {
                        color(android.R.color.transparent),
                        color(R.color.gray_hint),
                        color(R.color.gray_hint),
                        color(android.R.color.transparent)
                },
                new float[] {
                        0f,
                        (getPaddingLeft() / 2f) / x,
                        (x - dx) / x,
                        x
                }, Shader.TileMode.CLAMP
        ));
        // The clamp is posted instead of run at once, so it uses the sizes in effect when the
        // posted task runs.
        post(new Runnable() {
            @Override
            public void run() {
                constraintScrollX();
            }
        });
    }

    /**
     * Interpolates between y[1] and y[2] with a cubic Bezier. t is the fraction of the step from
     * x0. The control points move along each end's slope by a handle whose horizontal length is at
     * most dx/2, so curves through smooth data show no kinks. With all four y equal, both slopes
     * are 0 and the result is that constant y.
     */
    private static float bezierY(float x, @NonNull Float[] y, float x0, float dx) {
        float t = (x - x0) / dx;
        float k1 = calcK(y[0], y[1], y[2], dx);
        float k2 = calcK(y[1], y[2], y[3], dx);
        float ddx1 = calcDdx(k1, dx);
        float ddx2 = calcDdx(k2, dx);
        float p1x = y[1] + ddx1 * k1;
        float p2x = y[2] - ddx2 * k2;
        // Cubic Bernstein form: t - 2t² + t³ equals t(1 - t)², and t² - t³ equals t²(1 - t).
        return (float)(Math.pow(1 - t, 3) * y[1]
                + (t - 2 * Math.pow(t, 2) + Math.pow(t, 3)) * 3 * p1x
                + (Math.pow(t, 2) - Math.pow(t, 3)) * 3 * p2x
                + Math.pow(t, 3) * y[2]);
    }

    /**
     * The horizontal handle length dx/2 divided by sqrt(k² + 1), so steep slopes get shorter
     * handles.
     */
    private static float calcDdx(float k, float dx) {
        return (float)(dx / 2f * Math.sqrt(1 / (Math.pow(k, 2) + 1)));
    }

    /**
     * Slope at the middle point from its two neighbours, dx apart. It is 0 when the outer points
     * are level, which flattens peaks and troughs. For y 0, 50, 100 and dx 50: (5000 - 2500 +
     * 2500) / (50 * 100) = 1, the slope of the straight line.
     */
    private static float calcK(float y1, float y2, float y3, float dx) {
        if (y1 == y3)
            return 0;
        return (float)((Math.sqrt((Math.pow(y2 - y1, 2) + Math.pow(dx, 2)) *
                (Math.pow(y2 - y3, 2) + Math.pow(dx, 2)))
                - Math.pow(dx, 2) - (y2 - y1)*(y2 - y3)) / (dx * (y3 - y1)));
    }

    /**
     * Colours and sizes are resolved through the application context, not the view's own context.
     */
    private static int color(int color) {
        return ContextCompat.getColor(ApplicationEx.getContext(), color);
    }

    private static float spToPx(int sp) {
        return UiHelper.spToPx(ApplicationEx.getContext(), sp);
    }

    /**
     * Returns an int, so every dp size used in drawing is a whole pixel count.
     */
    private static int dpToPx(float dp) {
        return UiHelper.dpToPx(ApplicationEx.getContext(), dp);
    }

    /**
     * Absolute value of the sum of the font's top and bottom metrics. It serves as the text
     * baseline offset inside a label box.
     */
    private static float baseLine(TextPaint paint) {
        return Math.abs(
                paint.getFontMetrics().top + paint.getFontMetrics().bottom);
    }

    private static float invertLine(TextPaint paint) {
        return paint.getTextSize() - baseLine(paint);
    }

    /**
     * Called after every scroll clamp, with the current scroll and widths, so a caller can draw
     * its own scroll indicator.
     */
    public interface OnScrollChangedListener {
        void onChanged(float scrollX, float totalWidth, float chartWidth);
    }

    public interface IntToStringMapping {
        String to(int index);
    }

    public interface StringFormatter {
        String format(String value);
    }

    /**
     * alpha follows the board's fade from 0 to 1. The second argument is true while no dismissal
     * is pending, so during the fade-in.
     */
    public interface onTopBoardAlphaChangeListener {
        void onAlphaChanged(float alpha, boolean ending);
    }

    public interface BoardDescrProvider {
        String build(int index1, int index2, float tick);
    }

    /**
     * Called with the chart's size on each setValues and layout. Returning null leaves the paint
     * without a shader.
     */
    public interface ShaderProvider {
        Shader build(float width, float height);
    }

    /**
     * Popup for one tapped point: a dot, a line up from it and a rounded box above the chart. The
     * box has two halves split by a faint divider, with the description on the left and the value
     * on the right. It captures boardColor when it is built and fades in and out with one
     * animator.
     */
    public class Board {
        private final Paint paint = new Paint();
        private final TextPaint textPaint = new TextPaint();
        private final Paint dashPaint = new Paint();

        private final PointF point;
        private final RectF rect = new RectF();
        private final String descr;
        private final String value;
        private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        private Runnable onEnd = null;
        private float scrollX = 0;

        private final float valueWidth;
        private final float descrWidth;

        private Board(PointF point, String descr, String value) {
            this.point = point;
            this.descr = descr;
            this.value = value;

            paint.setAntiAlias(true);
            paint.setColor(boardColor);
            paint.setStrokeWidth(dpToPx(1));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(spToPx(12));
            textPaint.setColor(color(R.color.white));
            textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            dashPaint.setAntiAlias(true);
            dashPaint.setColor(color(R.color.white));
            dashPaint.setAlpha((int)255f * 4 / 10);
            dashPaint.setStrokeWidth(dpToPx(1));

            descrWidth = textPaint.measureText(descr);
            valueWidth = textPaint.measureText(value);
            // Two equal halves, each as wide as the longer text plus 10 dp on both sides, plus 1
            // dp.
            float width = 2 * (2 * getXOffset() + Math.max(descrWidth, valueWidth))
                    + dpToPx(1);
            float height = 2 * getYOffset() + textPaint.getTextSize();
            // Keeps the box within the chart width. With chart width 300, point.x 280 and width
            // 100, the right edge would be at 330, so the box shifts left by 30 to 200 through
            // 300. A box running past the left edge gets a negative shift, which moves it right.
            float translate = Math.max(0, point.x + width / 2f - getChartWidth());
            if (translate == 0)
                translate = Math.min(0, point.x - width / 2f);
            // Negative y puts the box 20 dp above the top of the chart, inside the top padding.
            rect.set(
                    point.x - width / 2f - translate,
                    -dpToPx(20) - height,
                    point.x + width / 2f - translate,
                    -dpToPx(20)
            );

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // One animated fraction drives all three alphas. The divider peaks at 40
                    // percent.
                    float glob = (float)animation.getAnimatedValue();
                    paint.setAlpha((int)(1f * 255 * glob));
                    textPaint.setAlpha((int)(1f * 255 * glob));
                    dashPaint.setAlpha((int)(1f * 255 * glob * 0.4f));
                    if (topBoardAlphaChangeListener != null)
                        topBoardAlphaChangeListener.onAlphaChanged(glob, onEnd == null);
                    invalidate();
                }
            });
            animator.setDuration(400);
        }

        private float getXOffset() {
            return dpToPx(10);
        }

        private float getYOffset() {
            return dpToPx(6);
        }

        private void scrollX(float value) {
            // Adds up the chart's scroll changes so draw can shift the board with its data point.
            scrollX += value;
            invalidate();
        }

        private void show() {
            animator.start();
        }

        private void draw(Canvas canvas) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            canvas.translate(scrollX, 0);
            canvas.drawCircle(point.x, point.y, dpToPx(5), paint);
            canvas.drawLine(point.x, point.y, point.x, -dpToPx(14), paint);
            canvas.drawRoundRect(rect, dpToPx(4), dpToPx(4), paint);
            canvas.save();
            canvas.translate(rect.left, rect.top);
            // Divider in the middle of the box, inset by half the vertical padding at both ends.
            canvas.drawLine(rect.width() / 2f, getYOffset() / 2f,
                    rect.width() / 2f, rect.height() - getYOffset() / 2f,
                    dashPaint);
            canvas.drawText(descr,
                    (rect.width() / 2f - descrWidth) / 2f,
                    (rect.height() - textPaint.getTextSize()) / 2f + baseLine(textPaint),
                    textPaint);
            // Centres the value on three quarters of the box width, the middle of the right half.
            canvas.drawText(value, (rect.width() * 1.5f - valueWidth) / 2f,
                    (rect.height() - textPaint.getTextSize()) / 2f + baseLine(textPaint),
                    textPaint);
            canvas.restore();
            canvas.restore();
        }

        private void dismiss(Runnable onEnd) {
            // A repeat call with the same runnable does nothing. A different one replaces the
            // pending removal.
            if (this.onEnd == onEnd)
                return;
            if (this.onEnd != null)
                removeCallbacks(this.onEnd);
            this.onEnd = onEnd;
            // The removal is delayed by the time the reversed fade needs from the current
            // fraction: 400 ms when fully shown, 0 when never shown. reverse is started only when
            // the animator is idle.
            postDelayed(onEnd,(long)(animator.getDuration()
                    * animator.getAnimatedFraction()));
            if (!animator.isRunning())
                animator.reverse();
        }
    }
}
