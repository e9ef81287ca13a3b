// Stand-in for the libffmpeg API (FFmpegAndroid under the package the app imports) written for this project, not the library's code: it hands on to the served com.writingminds:FFmpegAndroid (package com.github.hiteshsondhi88.libffmpeg).
package libffmpeg.exceptions;

/** The device's CPU cannot run the ffmpeg binary. */
public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
