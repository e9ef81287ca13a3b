/*
 * Runs a camera preview that scans QR codes and acts on the decoded text: either a lesson
 * check-in, or passing the text to the host activity. onCreateView builds the camera, beep, light
 * and viewfinder helpers and registers for surface events. surfaceCreated then calls initCamera,
 * which opens the camera driver and creates a QRCaptureHandler. handleDecode takes a decoded
 * Result and either checks in, restarts scanning or closes. onPause and close tear down the
 * handler and camera, and onDestroy restores the window flag and orientation that onCreate
 * changed.
 */
package calvovo.ctf.smartlearning.fragment

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.os.Bundle
import android.os.Message
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bj.qrcodelibrary.BeepManager
import com.bj.qrcodelibrary.FinishListener
import com.bj.qrcodelibrary.util.LightSensor
import com.bj.qrcodelibrary.util.SensorUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result
import com.google.zxing.ResultPoint

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.MainBase
import calvovo.ctf.smartlearning.customview.ViewfinderView
import calvovo.ctf.smartlearning.databinding.QrCaptureLayoutBinding
import calvovo.ctf.smartlearning.handler.QRCaptureHandler
import calvovo.ctf.smartlearning.listener.AmbientLightManager
import calvovo.ctf.smartlearning.manager.CameraManager
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.LocaleHelper

import java.io.IOException

import timber.log.Timber

/**
 * The mode is fixed at construction: with a checkToken the fragment only accepts matching lesson
 * codes, and without one it passes any decoded text on.
 */
class QRCaptureFrag : Fragment, SurfaceHolder.Callback, LightSensor.ChangeListener {

    lateinit var binding: QrCaptureLayoutBinding
    private var hasSurface = false
    private lateinit var beepManager: BeepManager
    private var characterSet: String? = null
    private lateinit var ambientLightManager: AmbientLightManager
    lateinit var cameraManager: CameraManager
    lateinit var viewfinderView: ViewfinderView
    var handler: QRCaptureHandler? = null
    private var savedResultToShow: Result? = null
    private var decodeFormats: Collection<BarcodeFormat>? = null
    private var decodeHints: Map<DecodeHintType, *>? = null
    private lateinit var lightSensor: LightSensor
    private var toast: Toast? = null
    val mainBase: MainBase
    /**
     * Null selects scan-result mode; a value containing "lesson" selects check-in, e.g. "lesson12"
     * checks in to lesson 12.
     */
    private var checkToken: String? = null
    /**
     * Saved in onCreate before onCreateView locks the orientation, and put back in onDestroy.
     */
    private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    constructor(checkToken: String, mainBase: MainBase) : super() {
        this.checkToken = checkToken
        this.mainBase = mainBase
    }

    constructor(mainBase: MainBase) {
        this.mainBase = mainBase
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        LocaleHelper.onCreate(mainBase)
        previousOrientation = mainBase.requestedOrientation
        mainBase.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Undoes both window changes made in onCreate, so the host activity leaves the scanner in
        // its earlier state.
        mainBase.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mainBase.requestedOrientation = previousOrientation
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QrCaptureLayoutBinding.inflate(inflater, null, false)
        binding.qrBackBtn.setOnClickListener {
            close()
        }
        viewfinderView = binding.viewfinderView
        // Because this flag was just cleared, the check further down always registers the
        // callback, and the camera is opened from surfaceCreated.
        hasSurface = false
        beepManager = BeepManager(mainBase)
        ambientLightManager = AmbientLightManager(mainBase)
        PreferenceManager.setDefaultValues(mainBase, R.xml.preferences, false)
        lightSensor = LightSensor(mainBase)
        cameraManager = CameraManager(requireActivity(), viewfinderView)
        lightSensor.setChangeListener(this)

        // The scan area is 200 by 180 dp, converted to pixels for the current screen density.
        cameraManager.setManualFramingRect(
            ViewfinderView.dip2px(mainBase.baseContext, 200f),
            ViewfinderView.dip2px(mainBase.baseContext, 180f)
        )

        viewfinderView.cameraManager = cameraManager
        handler = null

        val prefs = PreferenceManager.getDefaultSharedPreferences(mainBase)
        // The preference defaults to true, which locks the screen to its current orientation;
        // false forces sensor-driven landscape.
        if (prefs.getBoolean("preferences_orientation", true)) {
            mainBase.requestedOrientation = currentOrientation()
        } else {
            mainBase.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        resetStatusView()
        beepManager.updatePrefs()
        ambientLightManager.start(cameraManager)

        // These nulls, together with decodeHints, are what initCamera passes to the
        // QRCaptureHandler it creates.
        decodeFormats = null
        characterSet = null

        val surfaceHolder: SurfaceHolder = binding.previewView.holder
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lightSensor.register()
    }

    @Suppress("deprecation")
    private fun currentOrientation(): Int {
        // Combines the configuration orientation with the display rotation to choose a requested
        // orientation. For example, landscape at ROTATION_270 gives reverse landscape, and
        // portrait at ROTATION_90 gives reverse portrait. The starting value is returned only if
        // no branch matches.
        val rotation = mainBase.windowManager.defaultDisplay.rotation
        val orientation = resources.configuration.orientation
        var orientationType = 1
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationType = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
        } else if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
            orientationType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
            orientationType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }
        return orientationType
    }

    override fun onPause() {
        // The handler is stopped before the camera driver closes, so it is not left running
        // against a closed camera.
        if (handler != null) {
            handler?.quitSynchronously()
            handler = null
        }

        ambientLightManager.stop()
        beepManager.close()
        cameraManager.closeDriver()

        // The callback is removed only while no surface exists, so a late surfaceCreated cannot
        // open the camera after the pause.
        if (!hasSurface) {
            binding.previewView.holder.removeCallback(this)
        }
        lightSensor.unReigister()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A held result is sent to the handler as a decode_succeeded message only when a handler
     * exists; either way the held result is cleared afterwards.
     */
    private fun decodeOrStoreSavedBitmap() {
        if (handler != null) {
            if (savedResultToShow != null) {
                val message: Message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow)
                handler?.sendMessage(message)
            }
        }
        savedResultToShow = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard keeps a repeated surfaceCreated from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clearing the flag lets the next surfaceCreated open the camera again, and lets onPause
        // remove the callback.
        hasSurface = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Beeping and drawing the result points happen only when a barcode bitmap comes with the
     * result; the check-in logic runs either way.
     */
    fun handleDecode(rawResult: Result, barcode: Bitmap?, scaleFactor: Float) {
        if (barcode != null) {
            beepManager.playBeepSoundAndVibrate()
            drawResultPoints(barcode, scaleFactor, rawResult)
        }

        var QRCodeContent: String = rawResult.text.trim()
        Timber.d("QRCode: $QRCodeContent")

        // let is called without a safe call, so this block runs even when checkToken is null, and
        // the null test inside picks the mode.
        checkToken.let {
            val token = it

            if (token != null) {
                if (token.contains("lesson")) {
                    // Every "lesson" substring is removed, e.g. "lesson12" gives "12".
                    val lessonID = token.replace("lesson", "")
                    // The lookarounds stop the ID from matching inside a longer number: for ID
                    // "12", text containing "id=12&" matches but "/112" does not. The text must
                    // also contain APIService.host.
                    if (Regex("(?<![0-9])" + Regex.escape(lessonID) + "(?![0-9])").containsMatchIn(QRCodeContent) && QRCodeContent.contains(APIService.host)) {
                        mainBase.checkInLesson(lessonID.toInt())
                        mainBase.runOnUiThread {
                            showAToast(R.string.Checking_in)
                        }
                        // The check-in is requested before the scanner closes, and the toast is
                        // posted to the UI thread.
                        close()
                    } else {
                        mainBase.runOnUiThread {
                            showAToast(R.string.CheckInCodeError)
                        }
                        if (handler != null) {
                            // On a wrong code the scanner stays open and decoding restarts, so the
                            // user can try another code.
                            handler!!.restartPreviewAndDecode()
                        }
                    }
                } else {
                    mainBase.runOnUiThread {
                        showAToast(R.string.CheckInCodeError)
                    }
                    if (handler != null) {
                        handler!!.restartPreviewAndDecode()
                    }
                }
            } else {
                // With no check-in token, the scanner closes and any decoded text is handed to the
                // host activity; closing first keeps the pop from taking back the result page.
                close()
                mainBase.openScanResult(QRCodeContent)
            }
        }
    }

    private fun drawResultPoints(barcode: Bitmap, scaleFactor: Float, rawResult: Result) {
        // Each point is multiplied by scaleFactor onto the bitmap. Two points give one 4-pixel
        // line, and four points on a UPC_A or EAN_13 code give two lines with the default stroke.
        // Any other case draws 10-pixel dots and skips null points.
        val points = rawResult.resultPoints
        if (points != null && points.isNotEmpty()) {
            val canvas = Canvas(barcode)
            val paint = Paint()
            paint.color = resources.getColor(R.color.result_points)
            if (points.size == 2) {
                paint.strokeWidth = 4.0f
                drawLine(canvas, paint, points[0], points[1], scaleFactor)
            } else if (points.size == 4 &&
                (rawResult.barcodeFormat == BarcodeFormat.UPC_A ||
                        rawResult.barcodeFormat == BarcodeFormat.EAN_13)
            ) {
                drawLine(canvas, paint, points[0], points[1], scaleFactor)
                drawLine(canvas, paint, points[2], points[3], scaleFactor)
            } else {
                paint.strokeWidth = 10.0f
                for (point in points) {
                    if (point != null) {
                        canvas.drawPoint(scaleFactor * point.x, scaleFactor * point.y, paint)
                    }
                }
            }
        }
    }

    fun close() {
        try {
            // Any exception in this sequence is printed and swallowed, so a failure before
            // popBackStack leaves the fragment in place.
            cameraManager.closeDriver()
            cameraManager.stopPreview()
            if (handler != null) {
                handler!!.quitSynchronously()
            }
            handler = null
            fragmentManager?.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null holder throws. An already open camera returns at once, so a second call does nothing.
     * Open failures of type IOException or RuntimeException end in the error dialog instead of
     * propagating.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        if (cameraManager.isOpen) {
            return
        }
        try {
            cameraManager.openDriver(surfaceHolder)
            // The handler is created only once per camera session; onPause and close reset it to
            // null.
            if (handler == null) {
                handler = QRCaptureHandler(this, decodeFormats, decodeHints, characterSet, cameraManager)
            }
            decodeOrStoreSavedBitmap()
        } catch (ioe: IOException) {
            displayFrameworkBugMessageAndExit()
        } catch (e: RuntimeException) {
            displayFrameworkBugMessageAndExit()
        }

    }

    private fun displayFrameworkBugMessageAndExit() {
        // Both the OK button and cancelling the dialog go to a FinishListener built with the
        // hosting activity.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.msg_camera_framework_bug))
        builder.setPositiveButton(R.string.button_ok, FinishListener(activity))
        builder.setOnCancelListener(FinishListener(activity))
        builder.show()
    }

    private fun resetStatusView() {
        viewfinderView.visibility = View.VISIBLE
    }

    fun drawViewfinder() {
        viewfinderView.drawViewfinder()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // If either level of the camera object is null the reading is ignored, e.g. before
        // initCamera has opened the driver.
        val manager = cameraManager.camera
        if (manager != null) {
            val camera: Camera? = manager.camera
            if (camera == null) {
                return
            } else {
                val parameters: Camera.Parameters = camera.parameters
                // For a light sensor, values[0] is the illuminance in lux. At 30 lux the torch
                // turns on if the flash was off; at 120 lux the flash turns off. Parameters are
                // written back on every event, even when nothing changed.
                if (event.values[0] <= 50) {
                    if (SensorUtil.hasFlashlight(mainBase.baseContext)) {
                        if ("off" == parameters.flashMode) {
                            parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        }
                    }
                } else {
                    if (SensorUtil.hasFlashlight(mainBase.baseContext)) {
                        if ("off" != parameters.flashMode) {
                            parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        }
                    }
                }
                camera.parameters = parameters
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    private fun showAToast(st: String) {
        try {
            // On the first call toast is null, so !! throws; the catch builds a new toast, and the
            // finally block still shows it despite the return. While a toast is visible its text
            // is replaced instead of stacking a new toast.
            if (toast!!.view!!.isShown) {
                toast?.setText(st)
            } else
                toast = Toast.makeText(activity, st, Toast.LENGTH_LONG)
        } catch (e: Exception) {
            e.printStackTrace()
            toast = Toast.makeText(activity, st, Toast.LENGTH_LONG)
            return
        } finally {
            toast!!.show()
        }
    }

    private fun showAToast(st: Int) {
        // Resolves the resource ID to text with the fragment's resources, then reuses the string
        // overload.
        var getStr = getString(st)

        showAToast(getStr)
    }


    /**
     * Draw a line between two ResultPoints on the passed in canvas, scaling
     * appropriately to the passed in scale factor
     *
     * @param canvas        the canvas to draw the line on
     * @param paint         the paint object with the line attributes
     * @param a             the starting point of the line, in ResultPoint space
     * @param b             the end point of the line, in ResultPoint space
     * @param scaleFactor   the scale factor for the entire image
     */
    private fun drawLine(canvas: Canvas, paint: Paint, a: ResultPoint?, b: ResultPoint?, scaleFactor: Float) {
        // The line is drawn only when both points are present; a null point silently skips it.
        if (a != null && b != null) {
            canvas.drawLine(
                scaleFactor * a.x,
                scaleFactor * a.y,
                scaleFactor * b.x,
                scaleFactor * b.y,
                paint
            )
        }
    }
}
