/*
 * Wraps a request body so the listener sees upload progress. writeTo sends the delegate's bytes
 * through a CountingSink, which reports a running total after each chunk. Content type and length
 * come from the delegate.
 */
package calvovo.ctf.smartlearning.networking.requestbody

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class CountingRequestBody(private var delegate: RequestBody, private var listener: Listener) : RequestBody() {
    private var countingSink: CountingSink? = null

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        // If the delegate throws here, the length is -1, OkHttp's value for unknown, and the
        // listener gets -1 as the total.
        return try {
            delegate.contentLength()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // A fresh sink per write, so a repeated write counts from zero again.
        countingSink = CountingSink(sink)
        val bufferedSink = countingSink!!.buffer()
        delegate.writeTo(bufferedSink)
        // Without this flush, bytes left in the buffer would neither reach the sink nor be
        // counted.
        bufferedSink.flush()
    }

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    private inner class CountingSink(sink: Sink) : ForwardingSink(sink) {
        private var bytesWritten: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, l: Long) {
            super.write(source, l)
            this.bytesWritten += l
            listener.onRequestProgress(bytesWritten, contentLength())
        }
    }
}
