/*
 * Shows a subject node in an AndroidTreeView tree: createNodeView inflates the subject layout,
 * logs the subject name and displays it.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.view.LayoutInflater
import android.view.View

import com.unnamed.b.atv.model.TreeNode

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.CourseSubjectLayoutBinding

import timber.log.Timber

class CourseSubjectHolder(var layoutInflater: LayoutInflater, var mainActivity: PRUMainActivity): TreeNode.BaseNodeViewHolder<CourseSubjectHolder.SubjectItem>(mainActivity){
    class SubjectItem(var subjectName: String)

    lateinit var binding: CourseSubjectLayoutBinding

    override fun createNodeView(node: TreeNode, value: SubjectItem): View {
        binding = CourseSubjectLayoutBinding.inflate(layoutInflater, null, false)
        Timber.d("subjectName:%s", value.subjectName)
        // trimIndent removes the common leading indentation and any blank first and last lines, so
        // "\n  Algebra\n" is shown as "Algebra".
        binding.courseSubjectNameText.setText(value.subjectName.trimIndent())
        return binding.root
    }

}
