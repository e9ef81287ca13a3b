// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart part has: an on/off switch and a text size (dp) and colour. */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public float getTextSize() { return mTextSize; }

    public void setTextSize(float sizeDp) { mTextSize = sizeDp; }

    public int getTextColor() { return mTextColor; }

    public void setTextColor(int color) { mTextColor = color; }
}
