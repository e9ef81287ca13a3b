// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The data of a bar chart: one data set, the bar width (in x units) and the value formatter. */
public class BarData {
    private final BarDataSet mDataSet;
    private float mBarWidth = 0.85f;
    private ValueFormatter mValueFormatter;

    public BarData(BarDataSet dataSet) {
        mDataSet = dataSet;
    }

    public BarDataSet getDataSet() { return mDataSet; }

    public float getBarWidth() { return mBarWidth; }

    public void setBarWidth(float width) { mBarWidth = width; }

    public void setValueTextSize(float sizeDp) { mDataSet.setValueTextSize(sizeDp); }

    public void setValueTextColor(int color) { mDataSet.setValueTextColor(color); }

    public void setDrawValues(boolean enabled) { mDataSet.setDrawValues(enabled); }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
}
