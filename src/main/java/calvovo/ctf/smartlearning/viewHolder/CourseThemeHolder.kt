/*
 * Shows theme and course nodes in an AndroidTreeView tree. createNodeView inflates the layout and
 * paints the box with the item's backgroundRes. The tree calls toggle on expand or collapse to
 * swap the arrow icon. toggle reads the binding that createNodeView stored, so it works only after
 * that view exists.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.view.LayoutInflater
import android.view.View

import com.unnamed.b.atv.model.TreeNode

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.CourseThemeLayoutBinding

class CourseThemeHolder(var layoutInflater: LayoutInflater, var mainActivity: PRUMainActivity): TreeNode.BaseNodeViewHolder<CourseThemeHolder.ThemeItem>(mainActivity){
    /**
     * A course-built item keeps an empty title, and a title-built item keeps a null course.
     */
    class ThemeItem {
        var title: String = ""
        var course: Course? = null
        var backgroundRes: Int = 0

        constructor(course: Course?, backgroundRes: Int){
            this.course=course
            this.backgroundRes=backgroundRes
        }

        constructor(title: String, backgroundRes: Int){
            this.title = title
            this.backgroundRes=backgroundRes
        }
    }

    lateinit var binding: CourseThemeLayoutBinding

    override fun createNodeView(node: TreeNode, value: ThemeItem): View {
        binding = CourseThemeLayoutBinding.inflate(layoutInflater, null, false)
        binding.courseThemeBox.setBackgroundResource(value.backgroundRes)
        binding.courseThemeNameText.setText(value.title)
        // A white background marks a course leaf. Its text comes from course, so such items must
        // be built with the course constructor. Its collapse button is hidden but still keeps its
        // space.
        if(value.backgroundRes==R.color.white){
            binding.courseThemeNameText.setText(value.course!!.title)
            binding.courseThemeNameText.setTextColor(mainActivity.getColorByID(R.color.ctf_black))
            binding.courseThemeCollapseBtn.visibility = View.INVISIBLE
        }

        return binding.root
    }

    override fun toggle(active: Boolean) {
        if (active) {
            binding.courseThemeCollapseBtn.setImageResource(R.drawable.btn_courses_collapse)
        } else {
            binding.courseThemeCollapseBtn.setImageResource(R.drawable.btn_courses_expand)
        }
    }
}
