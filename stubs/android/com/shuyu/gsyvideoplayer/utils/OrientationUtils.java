// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the player's activity between portrait and landscape when asked. It follows no sensor. */
public class OrientationUtils {
    private final Activity mActivity;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    /** The fullscreen button: landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        setScreenType(mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait if the player had turned the activity to landscape. */
    public void backToProtVideo() {
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getScreenType() {
        return mScreenType;
    }

    /** Nothing to release: the stand-in registers no orientation listener. */
    public void releaseListener() {
    }

    private void setScreenType(int type) {
        mScreenType = type;
        mActivity.setRequestedOrientation(type);
    }
}
