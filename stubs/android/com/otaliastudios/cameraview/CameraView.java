// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A camera preview that never opens a camera: it keeps its settings and runs the capture cycle
 * (start, stop by call or by time limit, then onVideoTaken) without recording anything into the file.
 */
public class CameraView extends FrameLayout {
    private final Map<Gesture, GestureAction> mGestures = new EnumMap<>(Gesture.class);
    private final List<CameraListener> mListeners = new ArrayList<>();
    private final Runnable mStopAtLimit = this::stopCapturingVideo;
    private VideoQuality mVideoQuality = VideoQuality.MAX_480P;
    private Flash mFlash = Flash.OFF;
    private Facing mFacing = Facing.BACK;
    private boolean mStarted;
    private File mVideoFile;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void mapGesture(Gesture gesture, GestureAction action) {
        mGestures.put(gesture, action);
    }

    public void setVideoQuality(VideoQuality quality) {
        mVideoQuality = quality;
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public Flash getFlash() {
        return mFlash;
    }

    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    public Facing getFacing() {
        return mFacing;
    }

    public void setFacing(Facing facing) {
        mFacing = facing;
    }

    /** Starts the preview (there is no camera to show). */
    public void start() {
        mStarted = true;
    }

    /** Stops the preview, ending any capture. */
    public void stop() {
        stopCapturingVideo();
        mStarted = false;
    }

    public void destroy() {
        stop();
        mListeners.clear();
    }

    /** Begins a capture into the file; it ends after durationMillis unless stopped before. */
    public void startCapturingVideo(File file, long durationMillis) {
        if (mVideoFile != null) return;
        mVideoFile = file;
        if (durationMillis > 0) postDelayed(mStopAtLimit, durationMillis);
    }

    /** Ends the capture in progress and tells the listeners. */
    public void stopCapturingVideo() {
        if (mVideoFile == null) return;
        File video = mVideoFile;
        mVideoFile = null;
        removeCallbacks(mStopAtLimit);
        for (CameraListener listener : new ArrayList<>(mListeners)) listener.onVideoTaken(video);
    }
}
