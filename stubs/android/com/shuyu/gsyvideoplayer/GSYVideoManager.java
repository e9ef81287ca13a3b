// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.ref.WeakReference;

/** Tracks the one player that is playing (there is one media player for the whole app). */
public final class GSYVideoManager {
    private static WeakReference<GSYVideoView> sCurrent = new WeakReference<>(null);

    private GSYVideoManager() {
    }

    /** Called by a player that starts, pauses or plays: a different player playing before is released. */
    public static void setCurrent(GSYVideoView player) {
        GSYVideoView previous = sCurrent.get();
        sCurrent = new WeakReference<>(player);
        if (previous != null && previous != player) previous.release();
    }

    /** Stops the playing player, which goes back to its normal (not started) state. */
    public static void releaseAllVideos() {
        GSYVideoView current = sCurrent.get();
        sCurrent = new WeakReference<>(null);
        if (current != null) current.release();
    }

    public static void onPause() {
        GSYVideoView current = sCurrent.get();
        if (current != null) current.onVideoPause();
    }

    public static void onResume() {
        GSYVideoView current = sCurrent.get();
        if (current != null) current.onVideoResume();
    }

    /** Closes the fullscreen player laid over the activity, if there is one; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(GSYBaseVideoPlayer.FULLSCREEN_TAG);
        if (!(full instanceof GSYBaseVideoPlayer)) return false;
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }
}
