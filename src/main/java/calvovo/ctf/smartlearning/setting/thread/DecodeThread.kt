/*
 * Runs a Looper-backed thread whose DecodeHandler decodes frames for a QRCaptureFrag using ZXing
 * hints built at construction. The constructor copies the base hints. It takes the caller's
 * formats, or builds a set from shared preferences when none are given. It then adds the charset
 * and result-point callback. A caller starts the thread and then calls getHandler(), which blocks
 * on a latch until run() has created the handler.
 */
package calvovo.ctf.smartlearning.setting.thread

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import com.bj.qrcodelibrary.DecodeFormatManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.ResultPointCallback
import calvovo.ctf.smartlearning.fragment.QRCaptureFrag
import calvovo.ctf.smartlearning.handler.DecodeHandler
import java.util.EnumMap
import java.util.EnumSet
import java.util.concurrent.CountDownLatch
import timber.log.Timber

/**
 * 這個類是個 handle thread 提供
handler 以及 hints
 */
@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
class DecodeThread(
    val frag: QRCaptureFrag,
    decodeFormats: MutableCollection<BarcodeFormat>?,
    baseHints: Map<DecodeHintType, *>?,
    characterSet: String?,
    resultPointCallback: ResultPointCallback?
) : Thread() {

    /**
     * Assigned only inside run(), on this thread; other threads reach it through getHandler().
     */
    private lateinit var handler: Handler

    private val hints: MutableMap<DecodeHintType, Any?>
    private var decodeFormats: MutableCollection<BarcodeFormat>?

    private val handlerInitLatch: CountDownLatch

    init {
        // A count of one is released once, by run() after the handler exists.
        this.handlerInitLatch = CountDownLatch(1)
        this.hints = EnumMap(DecodeHintType::class.java)
        this.decodeFormats = decodeFormats

        if (baseHints != null) {
            hints.putAll(baseHints)
        }

        // A null or empty collection falls back to preferences. Product, industrial, QR and Data
        // Matrix default to on, and Aztec and PDF417 to off, so with no saved preferences four
        // format groups are decoded.
        if (decodeFormats == null || decodeFormats!!.isEmpty()) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(frag.mainBase)

            this.decodeFormats = EnumSet.noneOf<BarcodeFormat>(BarcodeFormat::class.java)

            if (sharedPref.getBoolean("preferences_decode_1D_product", true)) {
                this.decodeFormats?.addAll(DecodeFormatManager.PRODUCT_FORMATS)
            }
            if (sharedPref.getBoolean("preferences_decode_1D_industrial", true)) {
                this.decodeFormats?.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS)
            }
            if (sharedPref.getBoolean("preferences_decode_QR", true)) {
                this.decodeFormats?.addAll(DecodeFormatManager.QR_CODE_FORMATS)
            }
            if (sharedPref.getBoolean("preferences_decode_Data_Matrix", true)) {
                this.decodeFormats?.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
            }
            if (sharedPref.getBoolean("preferences_decode_Aztec", false)) {
                this.decodeFormats?.addAll(DecodeFormatManager.AZTEC_FORMATS)
            }
            if (sharedPref.getBoolean("preferences_decode_PDF417", false)) {
                this.decodeFormats?.addAll(DecodeFormatManager.PDF417_FORMATS)
            }
        }

        // Always set, either to the caller's collection or to the set built from preferences.
        hints[DecodeHintType.POSSIBLE_FORMATS] = this.decodeFormats
        if (characterSet != null) {
            hints[DecodeHintType.CHARACTER_SET] = characterSet
        }

        // Stored even when null, since EnumMap permits null values.
        hints[DecodeHintType.NEED_RESULT_POINT_CALLBACK] = resultPointCallback
        Timber.i("DecodeThread Hints: $hints")
    }

    /**
     * Returns a handler for this DecodeThread to send messages to
     *
     * @return Handler
     */
    fun getHandler(): Handler {
        try {
            // An interruption is swallowed; if the handler was not yet assigned, the return line
            // throws UninitializedPropertyAccessException.
            handlerInitLatch.await()
        } catch (e: InterruptedException) {
        }
        return handler
    }

    /**
     * 執行解碼 imagen 的執行緒
     */
    override fun run() {
        // prepare() gives this thread a Looper before the handler is built, and countDown() must
        // come before loop() because loop() blocks until the Looper quits.
        Looper.prepare()
        handler = DecodeHandler(frag, hints)
        handlerInitLatch.countDown()
        Looper.loop()
    }

    companion object {
        const val BARCODE_BITMAP = "barcode_bitmap"
        const val BARCODE_SCALED_FACTOR = "barcode_scaled_factor"
    }
}
