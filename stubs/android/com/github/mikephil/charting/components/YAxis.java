// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.components;

/** The value axis (left or right). */
public class YAxis extends AxisBase {
}
