/*
 * Sorts air-quality readings into display bands. Each band has name, colour, description and
 * action string resources plus a numeric start and end. The order of the constants matters:
 * ordinal + 1 is the server index, ULTIMATE_DIRTY is found as the second-to-last constant, and
 * UNKNOWN must stay last, because getByValue and getPeriod rely on those positions. Text and
 * colours come from ApplicationEx.getContext().
 */
package com.dordatec.gulfstream.models.devices.air;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.core.content.ContextCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;

public enum AirQualityState {
    CLEANLY(R.string.cleanly, R.color.yellow_green, 0, 50, R.string.cleanly_air_descr, R.string.cleanly_air_action),
    LOW_DIRTY(R.string.low_dirty, R.color.sunflower, 51, 100, R.string.low_dirty_air_descr, R.string.low_dirty_air_action),
    MEDIUM_DIRTY(R.string.medium_dirty, R.color.saffron_mango, 101, 150, R.string.medium_dirty_air_descr, R.string.medium_dirty_air_action),
    HIGH_DIRTY(R.string.high_dirty, R.color.apricot, 151, 200, R.string.high_dirty_air_descr, R.string.high_dirty_air_action),
    CRITICAL_DIRTY(R.string.critical_dirty, R.color.east_side, 201, 300, R.string.critical_dirty_air_descr, R.string.critical_dirty_air_action),
    ULTIMATE_DIRTY(R.string.ultimate_dirty, R.color.santas_gray, 301, 400, R.string.ultimate_dirty_air_descr, R.string.ultimate_dirty_air_action),
    /**
     * Float.MIN_VALUE is the smallest positive float. As both bounds, it lets UNKNOWN match in
     * getByValue only that exact value, so UNKNOWN is otherwise reached as the fallback.
     */
    UNKNOWN(R.string.unknown, R.color.santas_gray, Float.MIN_VALUE, Float.MIN_VALUE, R.string.unknown, R.string.unknown);

    private int nameId;
    private int colorId;

    private float start;
    private float end;
    private int descrId;
    private int actionId;

    AirQualityState(int nameId, int colorId, float start, float end, int descrId, int actionId) {
        this.nameId = nameId;
        this.colorId = colorId;
        this.start = start;
        this.end = end;
        this.descrId = descrId;
        this.actionId = actionId;
    }

    public int getNameId() {
        return nameId;
    }

    public String getName() {
        return ApplicationEx.getContext().getString(getNameId());
    }

    public int getColorId() {
        return colorId;
    }

    public int getColor() {
        return getColor(false);
    }

    /**
     * Only LOW_DIRTY with mode true swaps to witch_haze; every other case uses the band's own
     * colour.
     */
    public int getColor(boolean mode) {
        return ContextCompat.getColor(ApplicationEx.getContext(), mode && this == LOW_DIRTY ? R.color.witch_haze : getColorId());
    }

    public Drawable getColorRect() {
        return getColorRect(false);
    }

    /**
     * Builds a new rounded background on each call. It has a 2dp radius given as an x and y for
     * each of the four corners, 7dp side padding and 2dp top and bottom padding.
     */
    public Drawable getColorRect(boolean mode) {
        float radius = UiHelper.dpToPx(ApplicationEx.getContext(), 2);
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        int pading = UiHelper.dpToPx(ApplicationEx.getContext(), 7);
        int topBottomPading = UiHelper.dpToPx(ApplicationEx.getContext(), 2);
        shape.setPadding(pading, topBottomPading, pading, topBottomPading);
        shape.getPaint().setColor(getColor(mode));
        return shape;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public String getPeriod() {
        if (getStart() == 0 && getEnd() == 0) return "";
        // HIGH_DIRTY gives "151 - 200". ULTIMATE_DIRTY, at ordinal values().length - 2, gives ">
        // 301" with no upper end.
        return ordinal() == values().length - 2 ? "> " + (int) getStart() : (int) getStart() + " - " + (int) getEnd();
    }

    public float getValue() {
        return getEnd();
    }

    public float getMiddle() {
        // The span is truncated to int before halving. For LOW_DIRTY that gives 51 + 49/2f = 75.5,
        // and getByValue uses such midpoints as band boundaries.
        return getStart() + (int) (getEnd() - getStart()) / 2f;
    }

    public int getDescrId() {
        return descrId;
    }

    public int getActionId() {
        return actionId;
    }

    /**
     * CLEANLY is 1 and UNKNOWN is 7; getByIndex reverses this.
     */
    public int getServerIndex() {
        return ordinal() + 1;
    }

    public static ArrayList<AirQualityState> getDisplayedValues() {
        ArrayList<AirQualityState> items = new ArrayList<>();
        for (AirQualityState item : AirQualityState.values()) {
            if (item != UNKNOWN) items.add(item);
        }
        return items;
    }

    public static AirQualityState getByIndex(Integer index) {
        // null, 0 or anything above the constant count falls back to UNKNOWN.
        return index != null && index >= 1 && index <= values().length ? AirQualityState.values()[index - 1] : AirQualityState.UNKNOWN;
    }

    public static AirQualityState getByValue(float value) {
        // The first match wins, and a band runs from its start up to the next band's midpoint. So
        // 60 is CLEANLY (up to 75.5), 80 is LOW_DIRTY (up to 125.5) and 340 is CRITICAL_DIRTY (up
        // to 350.5). Negative values and NaN fail every start test and end as UNKNOWN.
        for (int i = 0; i < AirQualityState.values().length; i++) {
            // The last constant (UNKNOWN) uses its own end. The band before it (ULTIMATE_DIRTY) has
            // no upper bound, so every value above CRITICAL_DIRTY's range matches that band.
            if (value >= AirQualityState.values()[i].getStart() && ((i + 2 < AirQualityState.values().length && value <= AirQualityState.values()[i + 1].getMiddle()) || i + 2 == AirQualityState.values().length || (i + 1 >= AirQualityState.values().length && value <= AirQualityState.values()[i].getEnd()))) {
                return AirQualityState.values()[i];
            }
        }
        return AirQualityState.UNKNOWN;
    }
}
