// Stand-in for MPAndroidChart (not served): a view that keeps the line data, axes and settings
// set on it and draws each data set as a plain line within the axis ranges, or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] viewPortOffsets = new float[4];
    private final float[] visibleYRange = new float[2];
    private float extraLeftOffset;
    /**
     * These touch, pinch, drag and scale flags are only stored; this stub handles no touch events,
     * while MPAndroidChart uses them to pan and zoom.
     */
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean drawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(36f);
        linePaint.setStyle(Paint.Style.STROKE);
        // Every data set is stroked in this one fixed colour, unlike MPAndroidChart, which uses
        // each data set's own colour.
        linePaint.setColor(Color.rgb(0x2e, 0xc4, 0xb6));
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /** Kept only: the stand-in draws the whole axis range, as the chart cannot be zoomed. */
    public void setVisibleYRange(float minYRange, float maxYRange, YAxis.AxisDependency axis) {
        visibleYRange[0] = minYRange;
        visibleYRange[1] = maxYRange;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets[0] = left;
        viewPortOffsets[1] = top;
        viewPortOffsets[2] = right;
        viewPortOffsets[3] = bottom;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Nothing moves: the data is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the lines are drawn: unlike MPAndroidChart, no axes, labels, grid, legend,
        // description or borders.
        if (data == null) {
            canvas.drawText("No chart data available.", getWidth() / 4f, getHeight() / 2f, textPaint);
            return;
        }
        float left = viewPortOffsets[0] + extraLeftOffset;
        float top = viewPortOffsets[1];
        float width = getWidth() - left - viewPortOffsets[2];
        float height = getHeight() - top - viewPortOffsets[3];
        float xSpan = Math.max(xAxis.getAxisMaximum() - xAxis.getAxisMinimum(), 1e-6f);
        // Every set is scaled on the left axis range whatever its axis dependency, while
        // MPAndroidChart maps each set on its own axis.
        float ySpan = Math.max(axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), 1e-6f);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - xAxis.getAxisMinimum()) / xSpan * width;
                float py = top + height - (e.getY() - axisLeft.getAxisMinimum()) / ySpan * height;
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setStrokeWidth(Math.max(set.getLineWidth(), 1f));
            canvas.drawPath(path, linePaint);
        }
    }
}
