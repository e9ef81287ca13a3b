// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of bars with their colour and value-text settings. */
public class BarDataSet {
    private final List<BarEntry> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mLabel = label;
    }

    public List<BarEntry> getValues() { return mValues; }

    public String getLabel() { return mLabel; }

    public int getColor() { return mColor; }

    /**
     * This stub keeps a single colour for every bar, while the library's data set keeps a list of
     * colours (setColors) used in turn.
     */
    public void setColor(int color) { mColor = color; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueTextSize(float sizeDp) { mValueTextSize = sizeDp; }

    public int getValueTextColor() { return mValueTextColor; }

    public void setValueTextColor(int color) { mValueTextColor = color; }
}
