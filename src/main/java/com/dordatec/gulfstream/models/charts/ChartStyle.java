/*
 * Bundles what a ChartView needs to draw one kind of chart: line colors with their gradient stops,
 * a fixed Y range and its segment count, an optional value formatter and background shader, grid
 * settings, stroke width and optional board, min and max colors. The constructor resolves color
 * resource ids to color ints and converts the stroke width from dp at once through the application
 * context, so a style can only be built once that context is available. Static factories build the
 * four preset styles.
 */
package com.dordatec.gulfstream.models.charts;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ChartView;

public class ChartStyle {
    private final int[] colors;
    private final float[] colorFractions;
    private final float minY;
    private final float maxY;
    private final int ySegmentsCount;
    private final ChartView.StringFormatter valueFormatter;
    private final ChartView.ShaderProvider backgroundShaderProvider;
    private final int gridColorId;
    private final boolean drawHorizontalLines;
    private final boolean gridOverlay;
    private final float strokeWidthPx;

    private final int boardColor;
    private final int minColor;
    private final int maxColor;

    public ChartStyle(int[] colorIds, float[] colorFractions, float minY, float maxY, int ySegmentsCount,
                      ChartView.StringFormatter valueFormatter, ChartView.ShaderProvider backgroundShaderProvider,
                      int gridColorId, boolean drawHorizontalLines, boolean gridOverlay, float strokeWidthDp,
                      int boardColorId, int minColorId, int maxColorId) {
        // Each id goes through ContextCompat.getColor, so colors holds ARGB ints in the same order
        // as colorIds and pairs by index with colorFractions.
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(ApplicationEx.getContext(), colorIds[i]);
        this.colorFractions = colorFractions;
        this.minY = minY;
        this.maxY = maxY;
        this.ySegmentsCount = ySegmentsCount;
        this.valueFormatter = valueFormatter;
        this.backgroundShaderProvider = backgroundShaderProvider;
        // Stored as a resource id, unlike the other colors, which are resolved here.
        this.gridColorId = gridColorId;
        this.drawHorizontalLines = drawHorizontalLines;
        this.gridOverlay = gridOverlay;
        this.strokeWidthPx = UiHelper.dpToPx(ApplicationEx.getContext(), strokeWidthDp);
        // An id of zero or less means no color and is stored as 0; the quality style does this for
        // min and max.
        this.boardColor = boardColorId > 0 ? ContextCompat.getColor(ApplicationEx.getContext(), boardColorId) : 0;
        this.minColor = minColorId > 0 ? ContextCompat.getColor(ApplicationEx.getContext(), minColorId) : 0;
        this.maxColor = maxColorId > 0 ? ContextCompat.getColor(ApplicationEx.getContext(), maxColorId) : 0;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getColorFractions() {
        return colorFractions;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public int getYSegmentsCount() {
        return ySegmentsCount;
    }

    public ChartView.StringFormatter getValueFormatter() {
        return valueFormatter;
    }

    public ChartView.ShaderProvider getBackgroundShaderProvider() {
        return backgroundShaderProvider;
    }

    public int getGridColorId() {
        return gridColorId;
    }

    public boolean isDrawHorizontalLines() {
        return drawHorizontalLines;
    }

    public boolean isGridOverlay() {
        return gridOverlay;
    }

    public float getStrokeWidthPx() {
        return strokeWidthPx;
    }

    public int getBoardColor() {
        return boardColor;
    }

    public int getMinColor() {
        return minColor;
    }

    public int getMaxColor() {
        return maxColor;
    }

    /**
     * Humidity uses a two-stop blue gradient from 0 to 1 and a Y range of 0 to 80 in four segments
     * of 20. Its labels get a percent suffix, so "40" shows as "40 %".
     */
    public static ChartStyle createHumidity() {
        return new ChartStyle(new int[]{R.color.humidity_blue_dark, R.color.humidity_blue_light},
                new float[]{0, 1},
                0, 80, 4,
                new ChartView.StringFormatter() {
                    @Override
                    public String format(String value) {
                        return value + " %";
                    }
                }, null,
                R.color.gray3, true, false, 0,
                R.color.humidity_blue_dark, R.color.humidity_blue_min, R.color.humidity_blue_max);
    }

    /**
     * Pressure spans 800 to 1200 in four segments of 100 and passes no value formatter.
     */
    public static ChartStyle createPressure() {
        return new ChartStyle(new int[]{R.color.pressure_purple_dark, R.color.pressure_purple_light},
                new float[]{0, 1},
                800, 1200, 4,
                null, null,
                R.color.gray3, true, false, 0,
                R.color.pressure_purple_dark, R.color.pressure_purple_min, R.color.pressure_purple_max);
    }

    /**
     * Temperature spans 16 to 32 in four segments of 4 and appends a degree Celsius suffix.
     */
    public static ChartStyle createTemperature() {
        return new ChartStyle(new int[]{R.color.temperature_orange_dark, R.color.temperature_orange_light},
                new float[]{0, 1},
                16, 32, 4,
                new ChartView.StringFormatter() {
                    @Override
                    public String format(String value) {
                        return value + " ºC";
                    }
                }, null, R.color.gray3, true, false, 0,
                R.color.temperature_orange_dark, R.color.temperature_orange_min, R.color.temperature_orange_max);
    }

    public static ChartStyle createQuality() {
        // Eight color ids, one per band; the repeated ids give two pairs of adjacent bands the
        // same color.
        final int[] colorIds = new int[]{R.color.santas_gray, R.color.santas_gray, R.color.east_side, R.color.east_side, R.color.apricot, R.color.saffron_mango, R.color.witch_haze, R.color.yellow_green,};
        float[] fractionsSharpness = new float[16];
        final float[] fractions = new float[9];
        // Nine evenly spaced stops from 0 to 1, namely 0, 0.125, 0.25 and so on, bound eight
        // bands.
        for (int i = 0; i < fractions.length; i++) fractions[i] = (float) i / (fractions.length - 1);
        final int[] colorSharpness = new int[colorIds.length * 2];
        // Each band i gets its color twice, at fractions[i] and fractions[i + 1]. The gradient
        // therefore holds a solid color across each band and jumps at the edges instead of
        // blending; for i = 2, east_side sits at both 0.25 and 0.375.
        for (int i = 0; i < fractions.length - 1; i++) {
            colorSharpness[i * 2] = colorIds[i];
            colorSharpness[i * 2 + 1] = colorIds[i];
            fractionsSharpness[i * 2] = fractions[i];
            fractionsSharpness[i * 2 + 1] = fractions[i + 1];
        }
        // The shader takes color ints, not ids, so the 16 ids are resolved once here and captured
        // by the provider below.
        final int[] colors = new int[colorSharpness.length];
        for (int i = 0; i < colorSharpness.length; i++)
            colors[i] = ContextCompat.getColor(ApplicationEx.getContext(), colorSharpness[i]);
        // Quality spans 0 to 400 in eight segments of 50, skips horizontal lines, draws the grid
        // as an overlay with a 3 dp stroke and sets no min or max color.
        return new ChartStyle(colorSharpness,
                fractionsSharpness,
                0, 400, 8,
                null, new ChartView.ShaderProvider() {
            @Override
            public Shader build(float width, float height) {
                // The gradient runs vertically from y 0 down to the given height, so the first
                // band sits at the top, and CLAMP extends the edge colors beyond that span.
                return new LinearGradient(0, 0, 0, height, colors, fractionsSharpness, Shader.TileMode.CLAMP);
            }
        }, R.color.gray4, false, true, 3, R.color.gray2, 0, 0);
    }
}
