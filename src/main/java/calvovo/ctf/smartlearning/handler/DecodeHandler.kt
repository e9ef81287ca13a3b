/*
 * Binds to Looper.myLooper() at construction, so it must be created on the decode thread, which
 * needs a prepared looper or the !! throws. Each decode message carries one preview frame. The
 * outcome is posted to frag.handler, and QRCaptureHandler answers decode_failed by requesting
 * another frame, which forms the scan loop. A quit message stops all further handling and ends the
 * looper.
 */
package calvovo.ctf.smartlearning.handler

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.fragment.QRCaptureFrag
import calvovo.ctf.smartlearning.setting.thread.DecodeThread
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Decodes preview frames on the decode thread and reports decode_succeeded (with a thumbnail) or
 * decode_failed to the fragment's QRCaptureHandler.
 */
class DecodeHandler(private val frag: QRCaptureFrag, hints: MutableMap<DecodeHintType, Any?>) :
    Handler(Looper.myLooper()!!) {

    private val multiFormatReader = MultiFormatReader()
    /**
     * Cleared by quit so that frames already queued behind the quit message are ignored.
     */
    private var running = true

    init {
        multiFormatReader.setHints(hints)
    }

    override fun handleMessage(message: Message) {
        if (!running) {
            return
        }
        when (message.what) {
            // arg1 holds the frame width and arg2 the height.
            R.id.decode -> decode(message.obj as ByteArray, message.arg1, message.arg2)
            R.id.quit -> {
                running = false
                Looper.myLooper()?.quit()
            }
        }
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        var rawResult: Result? = null
        // A null source skips decoding and is reported as decode_failed, so the loop still asks
        // for the next frame.
        val source = frag.cameraManager.buildLuminanceSource(data, width, height)
        if (source != null) {
            try {
                rawResult = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (re: ReaderException) {
                // no code in this frame
            } finally {
                // The reader keeps state between decodeWithState calls, so it is reset after every
                // attempt, whether it succeeded or not.
                multiFormatReader.reset()
            }
        }
        // If the fragment no longer has a handler, nothing is sent, no further frame is requested
        // and the loop stops.
        val handler = frag.handler ?: return
        if (rawResult != null && source != null) {
            val message = Message.obtain(handler, R.id.decode_succeeded, rawResult)
            val bundle = Bundle()
            bundleThumbnail(source, bundle)
            message.data = bundle
            message.sendToTarget()
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget()
        }
    }

    private fun bundleThumbnail(source: PlanarYUVLuminanceSource, bundle: Bundle) {
        val width = source.thumbnailWidth
        val height = source.thumbnailHeight
        // Mutable, so the result points can be drawn on it.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(source.renderThumbnail(), 0, width, 0, 0, width, height)
        bundle.putParcelable(DecodeThread.BARCODE_BITMAP, bitmap)
        // Ratio from full frame to thumbnail, so a 600 px wide source with a 300 px thumbnail
        // gives 0.5. This lets the receiver scale frame coordinates onto the bitmap.
        bundle.putFloat(DecodeThread.BARCODE_SCALED_FACTOR, width.toFloat() / source.width)
    }
}
