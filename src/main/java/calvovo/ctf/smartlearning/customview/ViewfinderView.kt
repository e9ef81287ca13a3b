/*
 * Nothing draws until a CameraManager with a framing rect is assigned; onDraw simply returns
 * before that. Each draw paints four mask rectangles around the frame, then the laser at the next
 * alpha of the cycle, and finally schedules a partial redraw. The animation therefore keeps itself
 * running for as long as the view draws, while drawViewfinder only forces one full redraw.
 */
package calvovo.ctf.smartlearning.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import calvovo.ctf.smartlearning.manager.CameraManager

/**
 * Drawn over the camera preview: darkens everything outside the framing rectangle and blinks a
 * red laser line across its middle.
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var cameraManager: CameraManager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Index into SCANNER_ALPHA, advanced by one per draw and wrapped. One fade cycle takes eight
     * draws, about 640 ms at 80 ms each.
     */
    private var scannerAlpha = 0

    override fun onDraw(canvas: Canvas) {
        val frame = cameraManager?.getFramingRect() ?: return
        val w = width.toFloat()
        val h = height.toFloat()
        paint.color = MASK_COLOR
        canvas.drawRect(0f, 0f, w, frame.top.toFloat(), paint)
        // The +1 offsets leave the frame's bottom row and right column unmasked, so the clear area
        // spans left to right and top to bottom inclusive.
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom + 1f, paint)
        canvas.drawRect(frame.right + 1f, frame.top.toFloat(), w, frame.bottom + 1f, paint)
        canvas.drawRect(0f, frame.bottom + 1f, w, h, paint)

        paint.color = LASER_COLOR
        paint.alpha = SCANNER_ALPHA[scannerAlpha]
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.size
        // The laser is a 3 px band from middle-1 to middle+2, so a frame with top 100 and height
        // 400 puts it at y 299 to 302.
        val middle = frame.height() / 2 + frame.top
        canvas.drawRect(frame.left + 2f, middle - 1f, frame.right - 1f, middle + 2f, paint)

        // Redraws only the frame area for the blinking laser.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6)
    }

    fun drawViewfinder() {
        invalidate()
    }

    companion object {
        private const val MASK_COLOR = 0x60000000
        private const val LASER_COLOR = 0xffcc0000.toInt()
        private const val ANIMATION_DELAY = 80L
        private val SCANNER_ALPHA = intArrayOf(0, 64, 128, 192, 255, 192, 128, 64)

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating, so 10 dp at density 2.75
         * gives 27.5 + 0.5 = 28.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
