/*
 * Draws date section headers in a RecyclerView whose adapter is both a RecyclerArrayAdapter and a
 * DateDecoration.Support. getItemOffsets reserves one header height above each item for which
 * needDraw is true, meaning it is at or before the first item or its Calendar is later than the
 * previous item's. onDrawOver then paints a white band, an optional divider and the uppercased day
 * text into those gaps. It also paints a header for the first visible child. In floating mode that
 * header is pinned to the top and is pushed up by the next header below it. Days are formatted in
 * the time zone offset taken from ObjectManager.
 */
package com.dordatec.gulfstream.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.adapters.RecyclerArrayAdapter;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateDecoration extends RecyclerView.ItemDecoration {

    /**
     * Text size is in sp; the three margins are in dp and are converted on each use through the
     * application context.
     */
    private static final int TEXT_SIZE_SP = 14;
    private static final int TOP_MARGIN = 38;
    private static final int BOTTOM_MARGIN = 12;
    private static final int START_MARGIN = 21;

    public DateDecoration(Context context, boolean floatingMode) {
        this.floatingMode = floatingMode;

        backPaint.setColor(ContextCompat.getColor(context, R.color.white));

        dividerPaint.setColor(ContextCompat.getColor(context, R.color.gray3));
        dividerPaint.setStrokeWidth(UiHelper.dpToPx(context, 1.0F));

        this.textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        textPaint.setTextSize(spToPx(TEXT_SIZE_SP));
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray7));
        textPaint.setAntiAlias(true);

        // Formatting in the shared offset makes the day shown in a header follow that zone instead
        // of the device zone.
        dayFormat.setTimeZone(DateUtils.getTimeZone(ObjectManager.getInstance().getTimeZone().getOffsetMillis()));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The decoration draws nothing unless the adapter implements both types, because it needs
        // the position mapping and the dates.
        if (!(parent.getAdapter() instanceof RecyclerArrayAdapter)
                || !(parent.getAdapter() instanceof DateDecoration.Support)) {
            return;
        }
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) parent.getAdapter();
        DateDecoration.Support dateAdapter = (DateDecoration.Support) parent.getAdapter();
        float bottom = parent.getBottom();
        // These defaults stay in place when no visible child from index 1 up needs a header:
        // bottom is the parent's bottom edge and pos is derived from the item count.
        int pos = adapter.toItemsPosition(adapter.getItemCount());

        // draw a date header above every visible item (except the first) that starts a new date
        for (int i = parent.getChildCount() - 1; i > 0; i--) {
            // Walks from the last child down to index 1, so after the loop bottom and pos hold the
            // values of the topmost such child with a header, which later decides how far the
            // pinned header is pushed.
            View firstVisibleView = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildViewHolder(firstVisibleView).getAdapterPosition();
            if (needDraw(childAdapterPosition, adapter, dateAdapter)) {
                bottom = firstVisibleView.getTop() - itemHeight();

                // Skips children with no adapter position, such as ones being removed, because
                // they cannot be mapped to an item.
                if (childAdapterPosition >= 0) {
                    pos = adapter.toItemsPosition(childAdapterPosition);
                    draw(c, dateAdapter, pos, parent.getLeft(), bottom, parent.getRight(), firstVisibleView.getTop());
                }
            }
        }

        View firstVisibleView = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        if (firstVisibleView == null) {
            return;
        }

        // Stops when there are no items, when the topmost drawn header has already reached the top
        // edge (bottom <= 0), or when pos is not positive.
        if (adapter.getItems().isEmpty() || bottom <= 0 || pos <= 0) {
            return;
        }
        int childAdapterPosition = parent.getChildViewHolder(firstVisibleView).getAdapterPosition();
        if (childAdapterPosition < 0) {
            // Falls back to the position just before pos when the first child has no adapter
            // position.
            childAdapterPosition = pos - 1;
        }
        // Floating mode: with a header height of 100 px and the next header's top at y = 60, the
        // pinned header is drawn from -40 to 60, so it slides up as the next one arrives; when
        // bottom is 100 or more it sits at 0 to 100.
        if (floatingMode) {
            draw(c,
                    dateAdapter,
                    childAdapterPosition,
                    parent.getLeft(),
                    Math.min(0, bottom - itemHeight()),
                    parent.getRight(),
                    Math.min(itemHeight(), bottom));
        } else {
            draw(c,
                    dateAdapter,
                    childAdapterPosition,
                    parent.getLeft(),
                    firstVisibleView.getTop() - itemHeight(),
                    parent.getRight(),
                    firstVisibleView.getTop());
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.setEmpty();

        if (!(parent.getAdapter() instanceof RecyclerArrayAdapter)
                || !(parent.getAdapter() instanceof DateDecoration.Support)) {
            return;
        }
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) parent.getAdapter();
        DateDecoration.Support dateAdapter = (DateDecoration.Support) parent.getAdapter();
        int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();
        boolean needDraw = needDraw(adapterPosition, adapter, dateAdapter);
        // Position 0 gets a 15 dp smaller gap; see spaceForDivider.
        int dividerPadding = (int) spaceForDivider(adapterPosition);
        if (!needDraw) {
            //если это GridLayout, то для нечетных item'ов нельзя проверять only предыдущий, т.к. у предпоследнего item'а дата совпадает
            //с его предыдущим item'ом, поэтому проверяем span'count предыдущих item'ов, т.к. в одном ряду всегда одинаковые даты
            int spanCount = parent.getLayoutManager() instanceof GridLayoutManager ?
                    ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()
                    : 1;
            // For an item that starts no date itself, checks up to spanCount - 1 previous
            // positions with the same date. If any of them starts a date, this item gets the same
            // gap, so every cell in a grid row lines up. The loop stops at the list start or at
            // the first date change.
            for (int i = 1; i < spanCount; i++) {
                int prevPosition = adapterPosition - i;
                dividerPadding = Math.max(dividerPadding, (int) spaceForDivider(prevPosition));
                if (adapterPosition < i
                        || !dateAdapter.getDate(adapterPosition).equals(dateAdapter.getDate(prevPosition))) {
                    break;
                }
                if (needDraw(prevPosition, adapter, dateAdapter)) {
                    needDraw = true;
                    break;
                }
            }
        }

        // Example: at position 0 the gap is the header height minus 15 dp; for a later item that
        // starts a new date it is the full header height.
        outRect.top = needDraw ? (int) (itemHeight() - dividerPadding) : 0;
    }

    /**
     * The pattern gives the weekday, the day of the month and the month name in the default
     * locale, and draw upper-cases the result.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE dd MMMM", Locale.getDefault());
    private Paint textPaint = new Paint();
    private Paint backPaint = new Paint();
    private Paint dividerPaint = new Paint();
    private boolean floatingMode;

    /**
     * Here bottom is the header's top edge and topOfFirst is its bottom edge; the band is filled
     * with the white backPaint between them.
     */
    private void draw(Canvas c, DateDecoration.Support dateAdapter, int pos, float parentLeft, float bottom, float parentRight, float topOfFirst) {
        c.drawRect(parentLeft,
                bottom,
                parentRight,
                topOfFirst,
                backPaint);
        // The divider is drawn 15 dp below the header top for every position except 0, which lines
        // up with the 15 dp that position 0 has less of a gap.
        if (pos > 0) {
            c.save();
            c.translate(0, dpToPx(15));
            c.drawLine(parentLeft, bottom, parentRight, bottom, dividerPaint);
            c.restore();
        }
        c.save();
        // The baseline sits START_MARGIN dp from the left and TOP_MARGIN dp plus half the text
        // size below the header top.
        c.translate(dpToPx(START_MARGIN), bottom + dpToPx(TOP_MARGIN) + spToPx(TEXT_SIZE_SP) / 2);
        String text = dayFormat.format(dateAdapter.getDate(pos).getTime()).toUpperCase();
        c.drawText(text, 0, 0, textPaint);
        c.restore();
    }

    private float spaceForDivider(int pos) {
        return pos == 0 ? dpToPx(15) : 0;
    }

    private boolean needDraw(int pos, RecyclerArrayAdapter adapter, DateDecoration.Support dateAdapter) {
        // Compares the full Calendar instants, so a header starts wherever an item's time is later
        // than the previous item's; positions up to toNotifyPosition(0) always get one, which also
        // keeps pos - 1 from being read there.
        return pos <= adapter.toNotifyPosition(0) || dateAdapter.getDate(pos).after(dateAdapter.getDate(pos - 1));
    }

    private float itemHeight() {
        // Header height is the text size plus 50 dp of margins (TOP_MARGIN + BOTTOM_MARGIN).
        return spToPx(TEXT_SIZE_SP) + dpToPx(TOP_MARGIN + BOTTOM_MARGIN);
    }

    private static float dpToPx(int dP) {
        // Uses the application context so that these helpers can be static and need no Context
        // field.
        return UiHelper.dpToPx(ApplicationEx.getContext(), dP);
    }

    private static float spToPx(int dP) {
        return UiHelper.spToPx(ApplicationEx.getContext(), dP);
    }

    /**
     * The adapter supplies the Calendar for a position; getItemOffsets and needDraw pass adapter
     * positions to it.
     */
    public interface Support {
        Calendar getDate(int itemPosition);
    }
}
