package calvovo.ctf.smartlearning.manager

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import android.view.WindowManager
import calvovo.ctf.smartlearning.customview.ViewfinderView
import com.google.zxing.PlanarYUVLuminanceSource
import java.io.IOException

/**
 * Drives the back camera (camera-1 API) for the QR scanner: opens it on a preview surface, hands
 * single preview frames to the decoder and crops them to the framing rectangle that
 * viewfinderView shows.
 */
@Suppress("DEPRECATION")
class CameraManager(private val context: Context, private val viewfinderView: ViewfinderView) {

    /** An opened camera with the rotation its preview is shown at. */
    class OpenCamera(val camera: Camera, val displayOrientation: Int)

    var camera: OpenCamera? = null
        private set
    val isOpen: Boolean
        get() = camera != null
    private var previewing = false
    private var previewSize: Camera.Size? = null
    private var requestedFramingRectWidth = 0
    private var requestedFramingRectHeight = 0

    @Synchronized
    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        if (camera != null) {
            return
        }
        var cameraId = 0
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i
                break
            }
        }
        val theCamera = Camera.open(cameraId) ?: throw IOException("Camera.open() failed")
        try {
            Camera.getCameraInfo(cameraId, info)
            // Rotates the preview so it is upright for the current display rotation.
            val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            val displayOrientation = (info.orientation - rotation * 90 + 360) % 360
            theCamera.setDisplayOrientation(displayOrientation)
            val parameters = theCamera.parameters
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                theCamera.parameters = parameters
            }
            previewSize = theCamera.parameters.previewSize
            theCamera.setPreviewDisplay(holder)
            camera = OpenCamera(theCamera, displayOrientation)
        } catch (e: Exception) {
            theCamera.release()
            throw e
        }
    }

    @Synchronized
    fun closeDriver() {
        camera?.camera?.release()
        camera = null
        previewing = false
    }

    @Synchronized
    fun startPreview() {
        val theCamera = camera
        if (theCamera != null && !previewing) {
            theCamera.camera.startPreview()
            previewing = true
        }
    }

    @Synchronized
    fun stopPreview() {
        val theCamera = camera
        if (theCamera != null && previewing) {
            theCamera.camera.stopPreview()
            previewing = false
        }
    }

    /** Sends the next preview frame to handler as message, with width and height in arg1/arg2. */
    @Synchronized
    fun requestPreviewFrame(handler: Handler, message: Int) {
        val theCamera = camera
        if (theCamera != null && previewing) {
            theCamera.camera.setOneShotPreviewCallback { data, _ ->
                val size = previewSize
                if (size != null) {
                    handler.obtainMessage(message, size.width, size.height, data).sendToTarget()
                }
            }
        }
    }

    /** Fixes the framing rectangle at width × height pixels, centred in the viewfinder. */
    @Synchronized
    fun setManualFramingRect(width: Int, height: Int) {
        requestedFramingRectWidth = width
        requestedFramingRectHeight = height
    }

    /** The framing rectangle in viewfinder coordinates, or null before the view is laid out. */
    @Synchronized
    fun getFramingRect(): Rect? {
        val viewWidth = viewfinderView.width
        val viewHeight = viewfinderView.height
        if (viewWidth == 0 || viewHeight == 0) {
            return null
        }
        val width = requestedFramingRectWidth.coerceAtMost(viewWidth)
        val height = requestedFramingRectHeight.coerceAtMost(viewHeight)
        val left = (viewWidth - width) / 2
        val top = (viewHeight - height) / 2
        return Rect(left, top, left + width, top + height)
    }

    /**
     * The framing rectangle in preview frame coordinates. Frames come in the sensor's orientation,
     * so at 90 or 270 degrees the axes are swapped; the rectangle is centred, so no flip is needed.
     */
    @Synchronized
    fun getFramingRectInPreview(): Rect? {
        val frame = getFramingRect() ?: return null
        val size = previewSize ?: return null
        val displayOrientation = camera?.displayOrientation ?: 0
        val rect = if (displayOrientation % 180 == 0) {
            Rect(
                frame.left * size.width / viewfinderView.width,
                frame.top * size.height / viewfinderView.height,
                frame.right * size.width / viewfinderView.width,
                frame.bottom * size.height / viewfinderView.height
            )
        } else {
            Rect(
                frame.top * size.width / viewfinderView.height,
                frame.left * size.height / viewfinderView.width,
                frame.bottom * size.width / viewfinderView.height,
                frame.right * size.height / viewfinderView.width
            )
        }
        return if (rect.intersect(0, 0, size.width, size.height)) rect else null
    }

    /** The part of a preview frame inside the framing rectangle, for the decoder. */
    fun buildLuminanceSource(data: ByteArray, width: Int, height: Int): PlanarYUVLuminanceSource? {
        val rect = getFramingRectInPreview() ?: return null
        return PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false)
    }
}
