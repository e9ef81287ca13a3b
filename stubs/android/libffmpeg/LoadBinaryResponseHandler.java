// Stand-in for the libffmpeg API (FFmpegAndroid under the package the app imports) written for this project, not the library's code: it hands on to the served com.writingminds:FFmpegAndroid (package com.github.hiteshsondhi88.libffmpeg).
package libffmpeg;

/** Told how loading the ffmpeg binary went: onStart, then onSuccess or onFailure, then onFinish. */
public class LoadBinaryResponseHandler extends com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler {
}
