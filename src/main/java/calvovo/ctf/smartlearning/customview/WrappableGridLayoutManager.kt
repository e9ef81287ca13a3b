/*
 * Layout manager that sizes its RecyclerView to fit all content: it binds and measures every item
 * through the recycler, adds one height per row, and sets that total with the width from the
 * incoming spec.
 */
package calvovo.ctf.smartlearning.customview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class WrappableGridLayoutManager : GridLayoutManager
{
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int)
    {
        try
        {
            Timber.i("onMeasure---MeasureSpec-:%s", View.MeasureSpec.getSize(heightSpec))
            // With no items it returns before setMeasuredDimension, so this override sets no size
            // at all.
            val count = itemCount == 0
            if (count) return
            var height = 0
            // 测量所有子View的高
            for (i in 0 until itemCount)
            {
                try
                {
                    val child = recycler.getViewForPosition(i)
                    measureChild(child, widthSpec, heightSpec)
                    // Only each row's first item counts: with spanCount 3 and 7 items, positions
                    // 0, 3 and 6 add their measured height plus decorated bottom.
                    if (i % spanCount == 0)
                    {
                        // 每行取第一个子View的高度累加为总高
                        height += child.measuredHeight + getDecoratedBottom(child)
                    }

                } catch (e: IndexOutOfBoundsException)
                {
                    e.printStackTrace()
                }

            }
            Timber.i("onMeasure---height-$height")
            // 使用计算得到的总高作为测量高度
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height)
        } catch (e: Exception)
        {
            // Any other failure is printed and swallowed, so the measured size stays unset for
            // this pass.
            e.printStackTrace()
        }

    }
}
