/*
 * GridLayout that reorders its children on every layout pass, re-adding non-GONE views first and
 * GONE views last before the normal layout runs.
 */
package calvovo.ctf.smartlearning.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout

class vsGridLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : GridLayout(context, attrs, defStyle)
{
    /**
     * Snapshot of the children, rebuilt on each arrangement so the views survive removeAllViews.
     */
    private var mChild: Array<View?>? = null

    /**
     * Rearranges the elements of GridLayout, elements that are not gone first,
     * followed by gone elements.
     */
    private fun arrangeElements()
    {
        val cc = childCount
        mChild = arrayOfNulls(cc)

        for (i in 0 until cc)
        {
            mChild?.set(i, getChildAt(i))
        }

        removeAllViews()

        for (i in 0 until mChild!!.size)
        {
            if (mChild!![i]!!.visibility != View.GONE)
                addView(mChild!![i])
        }

        for (i in 0 until mChild!!.size)
        {
            if (mChild!![i]!!.visibility == View.GONE)
                addView(mChild!![i])
        }
    }

    override fun onLayout(
        changed: Boolean, left: Int,
        top: Int, right: Int, bottom: Int
    )
    {
        // Reordering must happen before super.onLayout so the grid places cells in the new child
        // order.
        arrangeElements()
        super.onLayout(changed, left, top, right, bottom)
    }
}
