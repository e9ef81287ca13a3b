// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

/** An axis: label step, label formatter, axis line, grid lines and an optional fixed minimum. */
public abstract class AxisBase extends ComponentBase {
    private float mGranularity = 1f;
    private AxisValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private Float mAxisMinimum;

    public float getGranularity() { return mGranularity; }

    public void setGranularity(float granularity) { mGranularity = granularity; }

    public AxisValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setValueFormatter(AxisValueFormatter formatter) { mValueFormatter = formatter; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    /** The fixed lowest value of the axis, or null when the data decides. */
    public Float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinValue(float min) { mAxisMinimum = min; }
}
