/*
 * Tree-view node holder that renders one course row. CourseItem carries either a full Course or
 * only a title, for rows with no course behind them. createNodeView inflates a fresh binding on
 * every call and fills in the start year and name. Only when a course is present does it also set
 * the completion background, the recommended icon and the score. An optional field left null keeps
 * the layout's default for that view.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

import com.unnamed.b.atv.model.TreeNode

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.CourseCourseLayoutBinding

import java.text.ParseException

class CourseCourseHolder(var layoutInflater: LayoutInflater, var mainActivity: PRUMainActivity)
    : TreeNode.BaseNodeViewHolder<CourseCourseHolder.CourseItem>(mainActivity) {

    class CourseItem {
        var title: String = ""
        /**
         * Null when the item was built from a bare title; createNodeView then sets only the name.
         */
        var course: Course?

        constructor(course: Course) {
            this.course = course
            title = course.title
        }

        constructor(title: String) {
            this.title = title
            course = null
        }
    }

    lateinit var binding: CourseCourseLayoutBinding

    @SuppressLint("SetTextI18n")
    override fun createNodeView(node: TreeNode, value: CourseItem): View {
        binding = CourseCourseLayoutBinding.inflate(layoutInflater, null, false)
        // Only a ParseException is caught here; the start-date text then stays at the layout
        // default.
        try {
            val startDate = value.course?.startDate
            if (startDate != null) {
                val date = ITrainApplication.instance.dateFormat.parse(startDate)!!
                binding.courseCourseDataText.text = context.getString(R.string.StartDate_, ITrainApplication.instance.yearFormat.format(date))
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        binding.courseCourseNameText.text = value.title

        if (value.course != null) {
            if (value.course!!.completed != null) {
                // Completed courses get a grey background and unfinished ones white; a null
                // completed leaves the background unchanged.
                binding.courseCourseBox.setBackgroundResource(if (value.course!!.completed!!) R.color.ctf_gray else R.color.white)
            }

            if (value.course!!.recommended != null) {
                binding.courseCourseRecommendIcon.visibility = if (value.course!!.recommended!!) View.VISIBLE else View.GONE
            }

            // Shows the localized Score label followed by ": " and the value, or ": --" when the
            // score is null.
            if (value.course!!.score != null) {
                binding.courseCourseScoreText.text = context.getString(R.string.Score) + ": " + value.course!!.score!!
            }
            else {
                binding.courseCourseScoreText.text = context.getString(R.string.Score) + ": --"
            }
        }

        return binding.root
    }
}
