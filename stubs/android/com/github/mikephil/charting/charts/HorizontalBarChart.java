// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart whose bars run from left to right: the x positions go up the view (first at the
 * bottom), the values across it. It keeps its data and settings and draws them on its canvas.
 */
public class HorizontalBarChart extends ViewGroup {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private BarData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.BLACK;
    private String mDescription = "";
    private boolean mDrawValueAboveBar = true;
    private boolean mTouchEnabled = true;
    private boolean mFitBars;
    private boolean mDrawGridBackground;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setNoDataText(String text) { mNoDataText = text; invalidate(); }

    public void setNoDataTextColor(int color) { mNoDataTextColor = color; invalidate(); }

    /** Drops the data, so the no-data text shows again. */
    public void clear() { mData = null; invalidate(); }

    public void setDrawValueAboveBar(boolean above) { mDrawValueAboveBar = above; }

    public void setDescription(String description) { mDescription = description; }

    public boolean isTouchEnabled() { return mTouchEnabled; }

    /**
     * This stub only stores the flag and reacts to no touch at all, unlike the library's chart,
     * which drags, zooms and highlights bars on touch while this is enabled.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /** When set, the x range is widened by half a bar at each end so the outer bars show whole. */
    public void setFitBars(boolean fit) { mFitBars = fit; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public Legend getLegend() { return mLegend; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public XAxis getXAxis() { return mXAxis; }

    public BarData getData() { return mData; }

    public void setData(BarData data) { mData = data; invalidate(); }

    /** Grows the bars from the axis to their values over the given time. */
    public void animateY(int durationMillis) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        mAnimator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        List<BarEntry> entries = mData == null ? null : mData.getDataSet().getValues();
        if (entries == null || entries.isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                text(mNoDataTextColor, 12 * dp, Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        BarDataSet set = mData.getDataSet();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (BarEntry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float base = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : minY;
        float top = maxY > base ? maxY : base + 1f;
        float half = mData.getBarWidth() / 2f;
        float pad = mFitBars || minX == maxX ? half : 0f;
        float xLow = minX - pad, xHigh = maxX + pad;

        // Labels of the x axis at every granularity step inside the data's x range.
        List<Float> labelAt = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        if (mXAxis.isEnabled()) {
            for (float p = (float) Math.ceil(minX / step) * step; p <= maxX && labels.size() < 1000; p += step) {
                labelAt.add(p);
                labels.add(mXAxis.getValueFormatter() != null
                        ? mXAxis.getValueFormatter().getFormattedValue(p, mXAxis) : format(p));
            }
        }
        text(mXAxis.getTextColor(), mXAxis.getTextSize() * dp, Paint.Align.LEFT);
        float labelWidth = 0f;
        for (String s : labels) labelWidth = Math.max(labelWidth, mPaint.measureText(s));
        float labelHeight = mPaint.getTextSize();
        ValueFormatter vf = mData.getValueFormatter();
        text(set.getValueTextColor(), set.getValueTextSize() * dp, Paint.Align.LEFT);
        float valueWidth = 0f;
        if (set.isDrawValuesEnabled() && mDrawValueAboveBar) {
            for (BarEntry e : entries) valueWidth = Math.max(valueWidth, mPaint.measureText(value(vf, e)));
        }
        boolean labelsLeft = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean footer = mLegend.isEnabled() && !TextUtils.isEmpty(set.getLabel()) || !TextUtils.isEmpty(mDescription);
        float gap = 4 * dp;
        RectF c = mViewPortHandler.getContentRect();
        c.set(gap + (labelsLeft && labelWidth > 0 ? labelWidth + gap : 0), gap,
                getWidth() - gap - valueWidth - (valueWidth > 0 ? gap : 0) - (!labelsLeft && labelWidth > 0 ? labelWidth + gap : 0),
                getHeight() - gap - (footer ? 12 * dp + gap : 0));
        if (c.width() <= 0 || c.height() <= 0) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        mPaint.setStrokeWidth(dp);
        // Only the line of each value axis is drawn, along the top or bottom edge of the content
        // area; the library's chart also draws the value labels of an enabled axis, which this
        // stub never does.
        if (mAxisLeft.isEnabled()) line(canvas, mAxisLeft, c.left, c.top, c.right, c.top);
        if (mAxisRight.isEnabled()) line(canvas, mAxisRight, c.left, c.bottom, c.right, c.bottom);
        if (mXAxis.isEnabled()) {
            float ax = labelsLeft ? c.left : c.right;
            if (mXAxis.isDrawAxisLineEnabled()) line(canvas, mXAxis, ax, c.top, ax, c.bottom);
            for (int i = 0; i < labels.size(); i++) {
                float y = yPix(labelAt.get(i), xLow, xHigh, c);
                if (mXAxis.isDrawGridLinesEnabled()) line(canvas, mXAxis, c.left, y, c.right, y);
                text(mXAxis.getTextColor(), mXAxis.getTextSize() * dp, labelsLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(labels.get(i), labelsLeft ? c.left - gap : c.right + gap, y + labelHeight / 3f, mPaint);
            }
        }

        for (BarEntry e : entries) {
            float v = base + (Math.max(e.getY(), base) - base) * mPhaseY;
            float left = c.left, right = c.left + (v - base) / (top - base) * c.width();
            float bTop = yPix(e.getX() + half, xLow, xHigh, c), bBottom = yPix(e.getX() - half, xLow, xHigh, c);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(left, bTop, right, bBottom, mPaint);
            if (set.isDrawValuesEnabled()) {
                text(set.getValueTextColor(), set.getValueTextSize() * dp, mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value(vf, e), mDrawValueAboveBar ? right + gap : right - gap,
                        (bTop + bBottom) / 2f + mPaint.getTextSize() / 3f, mPaint);
            }
        }

        float footY = getHeight() - gap;
        if (mLegend.isEnabled() && !TextUtils.isEmpty(set.getLabel())) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(gap, footY - 8 * dp, gap + 8 * dp, footY, mPaint);
            text(mLegend.getTextColor(), mLegend.getTextSize() * dp, Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), gap * 2 + 8 * dp, footY, mPaint);
        }
        if (!TextUtils.isEmpty(mDescription)) {
            text(Color.BLACK, 8 * dp, Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - gap, footY, mPaint);
        }
    }

    private static float yPix(float x, float xLow, float xHigh, RectF c) {
        return c.bottom - (x - xLow) / (xHigh - xLow) * c.height();
    }

    private void line(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        mPaint.setColor(axis.getTextColor());
        canvas.drawLine(x0, y0, x1, y1, mPaint);
    }

    private void text(int color, float size, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(align);
    }

    private String value(ValueFormatter vf, BarEntry e) {
        return vf != null ? vf.getFormattedValue(e.getY(), e, 0, mViewPortHandler) : format(e.getY());
    }

    private static String format(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }
}
