// Stand-in for com.bj.qrcodelibrary written for this project, not the library's code.
package com.bj.qrcodelibrary;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * Signals a finished scan. It plays no sound (the stand-in has no sound of its own); it vibrates
 * briefly unless the ringer is silent.
 */
public class BeepManager {
    private final Activity mActivity;
    private boolean mVibrate;

    public BeepManager(Activity activity) {
        mActivity = activity;
        updatePrefs();
    }

    /** Reads the ringer mode again: silent means no vibration. */
    public synchronized void updatePrefs() {
        AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mVibrate = audio == null || audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    public synchronized void playBeepSoundAndVibrate() {
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrate && vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(200L);
    }

    /** Nothing is held open between scans, so there is nothing to release. */
    public synchronized void close() {
    }
}
