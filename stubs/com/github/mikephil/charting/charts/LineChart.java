// Stand-in for MPAndroidChart 3.x (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A line chart: keeps its data, axes and marker, draws the lines with axis labels from the
 * axes' formatters, and on a touch shows the marker at the nearest point of the first line.
 * The whole series is always shown: there is no zoom or scrolling.
 */
public class LineChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final float[] mExtraOffsets = new float[4];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final DecimalFormat mFormat = new DecimalFormat("0.##");
    private LineData mData;
    private MarkerView mMarker;
    private Entry mHighlighted;
    private float mPhaseX = 1f;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Accepted for the callers; this chart has no zoom.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Takes the value range from the data (after its notifyDataChanged) and redraws.
     */
    public void notifyDataSetChanged() {
        mHighlighted = null;
        if (mData != null) {
            mXMin = mData.getXMin();
            mXMax = mData.getXMax();
            mYMin = mData.getYMin();
            mYMax = mData.getYMax();
            // The y range is exactly the data's min and max, whereas MPAndroidChart pads the y
            // axis by 10% of the range at top and bottom by default, so here the highest and
            // lowest points touch the plot's edges.
            if (mYMin == mYMax) {
                mYMin -= 1f;
                mYMax += 1f;
            }
        }
        invalidate();
    }

    /**
     * Extra room around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /**
     * Draws the lines from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || mMarker == null || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        Entry nearest = null;
        for (Entry e : mData.getDataSetByIndex(0).getValues()) {
            if (nearest == null || Math.abs(xPx(e.getX()) - event.getX()) < Math.abs(xPx(nearest.getX()) - event.getX())) {
                nearest = e;
            }
        }
        if (nearest == null) {
            return super.onTouchEvent(event);
        }
        mHighlighted = nearest;
        mMarker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
        invalidate();
        return true;
    }

    private boolean hasEntries() {
        return mData != null && mData.getDataSetCount() > 0 && mXMin <= mXMax;
    }

    private float xPx(float x) {
        float range = mXMax - mXMin == 0 ? 1f : mXMax - mXMin;
        float left = mContent.left + (mXMax == mXMin ? mContent.width() / 2 : 0);
        return left + (x - mXMin) / range * mContent.width();
    }

    private float yPx(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private String label(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter == null ? mFormat.format(value) : formatter.getFormattedValue(value, axis);
    }

    /**
     * Values the axis puts labels (and grid lines) at, between min and max.
     */
    private float[] labelValues(AxisBase axis, float min, float max) {
        int count = Math.max(axis.getLabelCount(), 2);
        float step = (max - min) / (count - 1);
        // Granularity applies here even if setGranularity was never called (AxisBase starts it at
        // 1), while in MPAndroidChart it only takes effect once set. Labels here also start
        // exactly at min rather than at rounded, evenly spaced values.
        if (!axis.isForceLabelsEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) ((max - min) / step) + 1;
        }
        if (axis.isCenterAxisLabelsEnabled() && count > 1) {
            count--;
            min += step / 2;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /**
     * Width the y axis's labels take beside the plot area.
     */
    private float labelRoom(YAxis axis, float[] values, float gap) {
        if (!showsLabels(axis) || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return 0;
        }
        float width = 0;
        for (float v : values) {
            width = Math.max(width, mPaint.measureText(label(axis, v)));
        }
        return width + gap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float gap = 4 * density;
        mPaint.setTextSize(10 * density);
        float textHeight = mPaint.descent() - mPaint.ascent();
        float[] xValues = labelValues(mXAxis, mXMin, mXMax);
        float[] leftValues = labelValues(mAxisLeft, mYMin, mYMax);
        float[] rightValues = labelValues(mAxisRight, mYMin, mYMax);
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xRoom = showsLabels(mXAxis) ? textHeight + gap : 0;
        mContent.set(mExtraOffsets[0] * density + labelRoom(mAxisLeft, leftValues, gap),
                mExtraOffsets[1] * density + (xOnTop ? xRoom : 0),
                getWidth() - mExtraOffsets[2] * density - labelRoom(mAxisRight, rightValues, gap),
                getHeight() - mExtraOffsets[3] * density - (xOnTop ? 0 : xRoom));

        drawXAxis(canvas, xValues, xOnTop, gap, density);
        drawYAxis(canvas, mAxisLeft, leftValues, false, gap, density);
        drawYAxis(canvas, mAxisRight, rightValues, true, gap, density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), density);
        }
        // Only the marker shows the picked point, whereas MPAndroidChart by default also draws
        // highlight lines through it.
        if (mHighlighted != null && mMarker != null) {
            drawMarker(canvas);
        }
    }

    private void drawXAxis(Canvas canvas, float[] values, boolean onTop, float gap, float density) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStrokeWidth(density);
            for (float v : values) {
                canvas.drawLine(xPx(v), mContent.top, xPx(v), mContent.bottom, mPaint);
            }
        }
        float lineY = onTop ? mContent.top : mContent.bottom;
        mPaint.setColor(mXAxis.getAxisLineColor());
        mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * density);
        canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        if (mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = onTop ? mContent.top - gap - mPaint.descent() : mContent.bottom + gap - mPaint.ascent();
            for (float v : values) {
                canvas.drawText(label(mXAxis, v), xPx(v), baseline, mPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, boolean right, float gap, float density) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(Color.LTGRAY);
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                canvas.drawLine(mContent.left, yPx(v), mContent.right, yPx(v), mPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && mYMin <= 0 && mYMax >= 0) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, yPx(0), mContent.right, yPx(0), mPaint);
        }
        float lineX = right ? mContent.right : mContent.left;
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth() * density);
        canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
        if (axis.isDrawLabelsEnabled()) {
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(outside != right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = outside != right ? lineX - gap : lineX + gap;
            for (float v : values) {
                canvas.drawText(label(axis, v), x, yPx(v) - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float density) {
        List<Entry> entries = set.getValues();
        int shown = (int) Math.ceil(entries.size() * mPhaseX);
        if (shown == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(xPx(e.getX()), yPx(e.getY()));
            } else {
                line.lineTo(xPx(e.getX()), yPx(e.getY()));
            }
        }
        // The fill takes the line's own color, whereas MPAndroidChart uses a separate fill color
        // for this.
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPx(entries.get(shown - 1).getX()), mContent.bottom);
            fill.lineTo(xPx(entries.get(0).getX()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mData.getValueTextSize() * density);
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = xPx(e.getX());
            float y = yPx(e.getY());
            mPaint.setColor(set.getCircleColor());
            // Circles here are 4 dp and 2 dp in radius and are drawn for every data set, whereas
            // MPAndroidChart 3.x defaults to 8 dp and 4 dp and lets a data set turn them off.
            canvas.drawCircle(x, y, 4 * density, mPaint);
            mPaint.setColor(set.getCircleColorHole());
            canvas.drawCircle(x, y, 2 * density, mPaint);
            if (mData.isDrawValuesEnabled()) {
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(mFormat.format(e.getY()), x, y - 6 * density, mPaint);
            }
        }
    }

    /**
     * Puts the marker above the picked point, kept inside the chart.
     */
    private void drawMarker(Canvas canvas) {
        mMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = mMarker.getMeasuredWidth();
        int height = mMarker.getMeasuredHeight();
        mMarker.layout(0, 0, width, height);
        // The marker is centred above the point, whereas in MPAndroidChart a marker with no offset
        // set has its top-left corner at the point.
        float x = xPx(mHighlighted.getX()) - width / 2f;
        float y = yPx(mHighlighted.getY()) - height;
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, y);
        canvas.save();
        canvas.translate(x, y);
        mMarker.draw(canvas);
        canvas.restore();
    }
}
