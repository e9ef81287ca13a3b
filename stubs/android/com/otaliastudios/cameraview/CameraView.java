// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A camera preview that never opens a camera: it keeps its settings and runs the capture cycle
 * (start, stop by call or by time limit, then onVideoTaken); what it "records" into the file is always
 * the same one-second placeholder clip, as an emulator's virtual camera gives a fixed scene.
 */
public class CameraView extends FrameLayout {
    /** A 32x32 green MPEG-4 clip of one second, made with ffmpeg on the build machine. */
    private static final String CLIP =
            "AAAAHGZ0eXBpc29tAAACAGlzb21pc28ybXA0MQAAA0Ftb292AAAAbG12aGQAAAAAAAAAAAAAAAAAAAPoAAAD6AABAAABAAAAAAAA" +
            "AAAAAAAAAQAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACAAACa3Ry" +
            "YWsAAABcdGtoZAAAAAMAAAAAAAAAAAAAAAEAAAAAAAAD6AAAAAAAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAAAAAAAAEAAAAAAAAA" +
            "AAAAAAAAAEAAAAAAIAAAACAAAAAAACRlZHRzAAAAHGVsc3QAAAAAAAAAAQAAA+gAAAAAAAEAAAAAAeNtZGlhAAAAIG1kaGQAAAAA" +
            "AAAAAAAAAAAAAEAAAABAAFXEAAAAAAAtaGRscgAAAAAAAAAAdmlkZQAAAAAAAAAAAAAAAFZpZGVvSGFuZGxlcgAAAAGObWluZgAA" +
            "ABR2bWhkAAAAAQAAAAAAAAAAAAAAJGRpbmYAAAAcZHJlZgAAAAAAAAABAAAADHVybCAAAAABAAABTnN0YmwAAADqc3RzZAAAAAAA" +
            "AAABAAAA2m1wNHYAAAAAAAAAAQAAAAAAAAAAAAAAAAAAAAAAIAAgAEgAAABIAAAAAAAAAAETTGF2YzU5LjM3LjEwMCBtcGVnNAAA" +
            "AAAAAAAAAAAAAAAY//8AAABgZXNkcwAAAAADgICATwABAASAgIBBIBEAAAAAAw1AAAABAAWAgIAvAAABsAEAAAG1iRMAAAEAAAAB" +
            "IADEjYgADQEEBBRDAAABskxhdmM1OS4zNy4xMDAGgICAAQIAAAAQcGFzcAAAAAEAAAABAAAAFGJ0cnQAAAAAAAMNQAAAAQAAAAAY" +
            "c3R0cwAAAAAAAAABAAAAAQAAQAAAAAAcc3RzYwAAAAAAAAABAAAAAQAAAAEAAAABAAAAFHN0c3oAAAAAAAAAIAAAAAEAAAAUc3Rj" +
            "bwAAAAAAAAABAAADbQAAAGJ1ZHRhAAAAWm1ldGEAAAAAAAAAIWhkbHIAAAAAAAAAAG1kaXJhcHBsAAAAAAAAAAAAAAAALWlsc3QA" +
            "AAAlqXRvbwAAAB1kYXRhAAAAAQAAAABMYXZmNTkuMjcuMTAwAAAACGZyZWUAAAAobWRhdAAAAbMAEAcAAAG2Fj8aTbIFo22/fwAA" +
            "30aTbIFo22/f";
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
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(Base64.getDecoder().decode(CLIP));
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (CameraListener listener : new ArrayList<>(mListeners)) listener.onVideoTaken(video);
    }
}
