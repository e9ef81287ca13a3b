// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.data;

/** One data point: x position and y value. */
public class Entry {
    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }
}
