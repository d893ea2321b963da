/*
 * Shows how far a four-digit code has been entered as a row of circles, and reports the finished
 * code. Callers add digits with push and remove them with pop or clear. cursor counts the entered
 * digits, and onDraw fills that many circles white with a fading glow and leaves the rest gray.
 * When the fourth digit arrives, the listener gets all the digits joined into a string.
 * setErrorState turns the filled circles and glow red until it is switched off.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class CodeView extends View {
    private static final int CODE_LEGTH = 4;

    private OnCodeCompleteListener codeCompleteListener = null;
    private final Paint whitePaint = new Paint();
    private final Paint lightPaint = new Paint();
    private final Paint grayPaint = new Paint();
    /**
     * Only the first cursor entries are current; clear resets cursor without wiping the array.
     */
    private final int[] code = new int[CODE_LEGTH];
    private int cursor = 0;
    private final int offset;
    private final int circleSize;
    private final int lightSize;
    private final RadialGradient whiteLight;
    private final RadialGradient redLight;
    private boolean errorState = false;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        offset = UiHelper.dpToPx(context, 20);
        circleSize = UiHelper.dpToPx(context, 13);
        lightSize = (int) (circleSize * 1.5f);

        whitePaint.setAntiAlias(true);
        int white = ContextCompat.getColor(context, R.color.white);
        int red = ContextCompat.getColor(context, R.color.red);
        whitePaint.setColor(white);

        lightPaint.setAntiAlias(true);
        lightPaint.setColor(white);
        // The end color is the same color with its alpha byte cleared, so the glow fades to
        // transparent at radius lightSize/2. It is centered at 0,0 because onDraw translates the
        // canvas to each circle's center.
        whiteLight = new RadialGradient(0, 0, (lightSize / 2.0f), white, white & 0x00FFFFFF, Shader.TileMode.CLAMP);
        redLight = new RadialGradient(0, 0, (lightSize / 2.0f), red, red & 0x00FFFFFF, Shader.TileMode.CLAMP);
        lightPaint.setShader(whiteLight);

        grayPaint.setAntiAlias(true);
        grayPaint.setColor(ContextCompat.getColor(context, R.color.gray2));
    }

    public OnCodeCompleteListener getCodeCompleteListener() {
        return codeCompleteListener;
    }

    public void setCodeCompleteListener(OnCodeCompleteListener codeCompleteListener) {
        this.codeCompleteListener = codeCompleteListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four gaps of offset plus three circle widths, e.g. 80 + 39 = 119 dp. The parent's
        // measure mode is kept but its size is replaced.
        int width = offset * CODE_LEGTH + circleSize * (CODE_LEGTH - 1);
        int height = lightSize;

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i = 0; i < CODE_LEGTH; i++) {
            canvas.save();

            // Circle centers sit offset/2 from the left edge and then every circleSize + offset.
            canvas.translate(offset/2  + (circleSize + offset) * i , lightSize / 2);
            canvas.drawCircle(0, 0, circleSize / 2.0f, i < cursor ? whitePaint : grayPaint);
            if(i < cursor) canvas.drawCircle(0, 0, lightSize / 2.0f, lightPaint);

            canvas.restore();
        }
    }

    public void push(int num) {
        // Once four digits are in, further pushes are ignored until pop or clear.
        if(cursor == CODE_LEGTH) return;

        code[cursor++] = num;
        // The listener runs before the redraw is requested. Digits are appended with no separator,
        // so a num of 12 adds two characters.
        if(cursor == CODE_LEGTH && codeCompleteListener != null) {
            codeCompleteListener.onComplete(buildCodeString());
        }

        requestLayout();
        invalidate();
    }

    /**
     * Returns null when nothing has been entered, otherwise the removed digit.
     */
    public Integer pop() {
        if(cursor == 0) return null;

        int num = code[--cursor];
        requestLayout();
        invalidate();
        return num;
    }

    public void clear() {
        cursor = 0;
        requestLayout();
        invalidate();
    }

    public void setErrorState(boolean errorState) {
        this.errorState = errorState;
        whitePaint.setColor(ContextCompat.getColor(getContext(), errorState ? R.color.red : R.color.white));
        lightPaint.setColor(ContextCompat.getColor(getContext(), !errorState ? R.color.white : R.color.red));
        lightPaint.setShader(errorState ? redLight : whiteLight);
        invalidate();
    }

    public boolean isErrorState() {
        return errorState;
    }

    private String buildCodeString() {
        StringBuilder builder = new StringBuilder();
        for(int num : code) builder.append(num);
        return builder.toString();
    }

    public interface OnCodeCompleteListener {
        void onComplete(String code);
    }
}
