// Stand-in for the libffmpeg API (FFmpegAndroid under the package the app imports) written for this project, not the library's code: it hands on to the served com.writingminds:FFmpegAndroid (package com.github.hiteshsondhi88.libffmpeg).
package libffmpeg;

import android.content.Context;

import libffmpeg.exceptions.FFmpegNotSupportedException;

/** Hands on to the served library's FFmpeg (itself one per process). */
public class FFmpeg {
    private final com.github.hiteshsondhi88.libffmpeg.FFmpeg mFFmpeg;

    private FFmpeg(com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg) {
        mFFmpeg = ffmpeg;
    }

    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(context));
    }

    /** Not supported also when the library cannot load its CPU check (its native part is missing). */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        try {
            mFFmpeg.loadBinary(handler);
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException | LinkageError e) {
            throw new FFmpegNotSupportedException(e.getMessage(), e);
        }
    }

    public boolean killRunningProcesses() {
        return mFFmpeg.killRunningProcesses();
    }
}
