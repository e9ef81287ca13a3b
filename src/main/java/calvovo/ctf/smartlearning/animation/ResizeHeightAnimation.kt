/*
 * Grows or shrinks a view's layout height from the height it had when the animation was built to a
 * target, laying the view out again every frame.
 */
package calvovo.ctf.smartlearning.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeHeightAnimation(
        var view: View,
        private val targetHeight: Int
) : Animation() {
    private val startHeight: Int = view.height
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, a start of 100, a target of 300 and a time of 0.25 give a height of 150.
        val newHeight = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        view.layoutParams.height = newHeight
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

}
