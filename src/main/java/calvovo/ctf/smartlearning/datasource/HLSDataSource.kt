/*
 * Provides a MediaDataSource, usable from API 23, that reports a size of zero and answers every
 * read with zero bytes; close does nothing.
 */
package calvovo.ctf.smartlearning.datasource

import android.media.MediaDataSource

import androidx.annotation.RequiresApi

@RequiresApi(23)
class HLSDataSource: MediaDataSource(){
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        return 0
    }

    override fun getSize(): Long {
        return 0
    }

    override fun close() {
    }

}
