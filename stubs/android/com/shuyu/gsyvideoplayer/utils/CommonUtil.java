// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** A speed in bytes per second as text: "512 B/s", "12.5 KB/s", "1.2 MB/s". */
    public static String getTextSpeed(long speed) {
        if (speed < 1024) return speed + " B/s";
        if (speed < 1024 * 1024) return String.format(Locale.US, "%.1f KB/s", speed / 1024f);
        return String.format(Locale.US, "%.1f MB/s", speed / (1024f * 1024f));
    }

    /** The activity a context belongs to, unwrapping context wrappers; null if there is none. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
