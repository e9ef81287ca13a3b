/*
 * Shows the fragment's subjectList as sections, each with a title and a nested grid of that
 * subject's themes. Every bind gives the grid a new ThemeViewAdapter over subject.themesNonNull.
 * This way a recycled section never keeps the themes of the subject it held before.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.databinding.SubjectViewLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.CourseListFrag

class SubjectListAdapter(var frag: CourseListFrag) : RecyclerView.Adapter<SubjectListAdapter.SubjectViewHolder>() {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = this.frag.layoutInflater

    inner class SubjectViewHolder(val binding: SubjectViewLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(subject: Subject) {
            binding.subjectTitleText.text = subject.title
            val themeList: List<Theme> = subject.themesNonNull
            // The same fragment is passed down so that taps on a theme card reach
            // CourseListFrag.openTheme.
            binding.subjectThemeGrid.adapter = ThemeViewAdapter(frag, themeList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        val binding = SubjectViewLayoutBinding.inflate(layoutInflater, parent, false)
        return SubjectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        holder.bind(frag.subjectList[position])
    }

    override fun getItemCount(): Int = frag.subjectList.size
}
