// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.0-beta1 API) written for this project, not the library's code.
package com.github.mikephil.charting.components;

/** The legend: when enabled the chart draws the data set's colour and label under the bars. */
public class Legend extends ComponentBase {
}
