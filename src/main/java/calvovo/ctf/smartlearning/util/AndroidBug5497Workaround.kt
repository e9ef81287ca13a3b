/*
 * Resizes the activity's root content child to match the visible window area, so it shrinks while
 * an on-screen keyboard covers part of the screen and grows back afterward. The companion entry
 * point constructs an instance, and its init registers a global-layout listener. On each layout
 * pass the listener measures the visible frame and compares it with the last height handled. Only
 * when that height changes does it rewrite the child's FrameLayout height and request a new
 * layout. Call it after setContentView, since init reads child 0 of the content frame.
 */
package calvovo.ctf.smartlearning.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Android Bug 5497 workaround.
 *
 * To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
 */
class AndroidBug5497Workaround private constructor (activity: Activity) {
    private val mChildOfContent: View
    /**
     * Last visible height acted on; it starts at 0, so the first layout pass always sets a height.
     */
    private var usableHeightPrevious: Int = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)

        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener{ possiblyResizeChildOfContent() }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // A drop of more than a quarter of the root height counts as a keyboard. With root
            // 2000 and visible 1200 the difference is 800, which exceeds 500, so the height
            // becomes 1200; with visible 1900 the difference is 100, so the height resets to 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return (r.bottom - r.top)
    }
}
