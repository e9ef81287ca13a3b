/*
 * Keeps one process-wide FFmpeg instance that callers set, fetch, check for presence and tear
 * down.
 */
package calvovo.ctf.smartlearning.util

import libffmpeg.FFmpeg

object VideoConverter {

    private var ffmpeg: FFmpeg? = null

    fun ffmpeg(): FFmpeg? {
        return ffmpeg
    }

    fun setFFmpeg(ffmpeg: FFmpeg) {
        this.ffmpeg = ffmpeg
    }

    fun exist(): Boolean {
        return ffmpeg != null
    }

    fun remove() {
        try {
            if (exist()) {
                // Running jobs are stopped before the reference is dropped.
                ffmpeg?.killRunningProcesses()
                ffmpeg = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
