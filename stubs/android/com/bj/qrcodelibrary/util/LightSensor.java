// Stand-in for com.bj.qrcodelibrary written for this project, not the library's code.
package com.bj.qrcodelibrary.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Passes the readings of the ambient light sensor, if the device has one, to a listener. */
public class LightSensor {
    /** Gets the light readings (lux in values[0]). */
    public interface ChangeListener extends SensorEventListener {
    }

    private final SensorManager mSensorManager;
    private ChangeListener mListener;

    public LightSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setChangeListener(ChangeListener listener) {
        mListener = listener;
    }

    public void register() {
        Sensor sensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor != null && mListener != null) {
            mSensorManager.registerListener(mListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unReigister() {
        if (mSensorManager != null && mListener != null) mSensorManager.unregisterListener(mListener);
    }
}
