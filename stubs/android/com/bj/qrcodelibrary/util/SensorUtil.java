// Stand-in for com.bj.qrcodelibrary written for this project, not the library's code.
package com.bj.qrcodelibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SensorUtil {
    private SensorUtil() {
    }

    /** True if the device has a camera flash. */
    public static boolean hasFlashlight(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
