/*
 * Tree-view node holder for a lesson row: it inflates a new binding per node and shows the lesson
 * title and a single date.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.view.LayoutInflater
import android.view.View

import com.unnamed.b.atv.model.TreeNode

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.databinding.CourseLessonLayoutBinding

class CourseLessonHolder(
        var layoutInflater: LayoutInflater, var mainActivity: PRUMainActivity)
    : TreeNode.BaseNodeViewHolder<CourseLessonHolder.LessonItem>(mainActivity) {

    class LessonItem(var lesson: Lesson)

    lateinit var binding: CourseLessonLayoutBinding

    override fun createNodeView(node: TreeNode, value: LessonItem): View {
        binding = CourseLessonLayoutBinding.inflate(layoutInflater, null, false)

        binding.courseLessonNameText.text = value.lesson.title

        // Keeps only the text before the first space, so a "<day> <time>" value becomes just its
        // day part; a null startDate yields an empty string.
        val sd = (value.lesson.startDate?:"").split(" ")[0]

        // Face-to-face lessons show the day part of the check-in date instead of the start date.
        binding.courseLessonDateText.text = (if (value.lesson.isFaceToFace) value.lesson.checkInDateNonNull.split(" ")[0] else sd)

        return binding.root
    }
}
