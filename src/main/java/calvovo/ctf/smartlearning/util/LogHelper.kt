/*
 * Splits a long string into 3000-character pieces and logs each at error level under the given tag
 * through Timber; a null tag or null content logs nothing.
 */
package calvovo.ctf.smartlearning.util

import timber.log.Timber

object LogHelper {
    private const val LARGE_MAX_LOG = 3000

    fun largeLog(tag: String?, content: String?) {
        if (tag == null || content == null) return

        var i = 0
        // For a 6500-character string max is 2, giving pieces 0-3000, 3000-6000 and 6000-6500,
        // because end is capped at the length.
        val max = content.length / LARGE_MAX_LOG

        while (i <= max) {
            val start = i * LARGE_MAX_LOG
            i += 1
            val end = (i * LARGE_MAX_LOG).let { if (it > content.length) content.length else it }
            Timber.tag(tag).e(content.substring(start, end))
        }
    }
}
