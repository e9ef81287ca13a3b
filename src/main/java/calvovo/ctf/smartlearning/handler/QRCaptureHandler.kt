package calvovo.ctf.smartlearning.handler

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.fragment.QRCaptureFrag
import calvovo.ctf.smartlearning.manager.CameraManager
import calvovo.ctf.smartlearning.setting.thread.DecodeThread
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

/**
 * Runs the scan loop on the main thread: starts the decode thread and the preview, asks for a new
 * frame after each failed decode and hands a decoded result to the fragment.
 */
class QRCaptureHandler(
    private val frag: QRCaptureFrag,
    decodeFormats: Collection<BarcodeFormat>?,
    baseHints: Map<DecodeHintType, *>?,
    characterSet: String?,
    private val cameraManager: CameraManager
) : Handler(Looper.getMainLooper()) {

    private enum class State { PREVIEW, SUCCESS, DONE }

    private val decodeThread = DecodeThread(frag, decodeFormats?.toMutableList(), baseHints, characterSet, null)
    private var state: State

    init {
        decodeThread.start()
        state = State.SUCCESS
        cameraManager.startPreview()
        restartPreviewAndDecode()
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            R.id.decode_succeeded -> {
                state = State.SUCCESS
                val bundle = message.data
                @Suppress("DEPRECATION")
                val barcode: Bitmap? = bundle.getParcelable(DecodeThread.BARCODE_BITMAP)
                val scaleFactor = bundle.getFloat(DecodeThread.BARCODE_SCALED_FACTOR, 1.0f)
                frag.handleDecode(message.obj as Result, barcode, scaleFactor)
            }
            R.id.decode_failed -> {
                // Nothing found in that frame: decode the next one.
                state = State.PREVIEW
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode)
            }
        }
    }

    fun quitSynchronously() {
        state = State.DONE
        cameraManager.stopPreview()
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget()
        try {
            // At most half a second, so onPause is not held up.
            decodeThread.join(500L)
        } catch (e: InterruptedException) {
        }
        removeMessages(R.id.decode_succeeded)
        removeMessages(R.id.decode_failed)
    }

    fun restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode)
            frag.drawViewfinder()
        }
    }
}
