/*
 * Shows offline courses for TraineeRegisterOfflineCourseFrag in one of two modes, chosen by the
 * constructor. In registration mode a tap adds or removes the course under a paper number, and the
 * cell shows expiry or remaining places. In result mode the checkbox is hidden and each course's
 * result code becomes a status or error text. In both modes the cell gets the title, the short
 * locations and the first lesson's date and time. The fragment owns the selection and assigns
 * displayCourseList, and binding errors are printed rather than thrown.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.TraineeRegisterOfflineCourseCellLayoutBinding
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterOfflineCourseFrag

import java.util.ArrayList

class TraineeRegisterOfflineCourseListAdapter(val frag: TraineeRegisterOfflineCourseFrag): RecyclerView.Adapter<TraineeRegisterOfflineCourseListAdapter.CourseViewHolder>()  {
    val mainActivity: PRUMainActivity = frag.mainActivity
    val layoutInflater: LayoutInflater = frag.layoutInflater
    var displayCourseList: List<Course> = ArrayList()
    /**
     * True after the one-argument constructor (result mode); the two-argument constructor sets
     * paper and switches to registration mode.
     */
    private var resultView = true
    var paper: Int = 0

    constructor(frag: TraineeRegisterOfflineCourseFrag, paper: Int) : this(frag) {
        this.paper = paper
        resultView = false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CourseViewHolder {
        val binding = TraineeRegisterOfflineCourseCellLayoutBinding.inflate(layoutInflater, parent, false)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        try {
            holder.bindCourse(getItem(position))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getItem(position: Int): Course {
        return displayCourseList[position]
    }

    override fun getItemCount(): Int {
        return displayCourseList.size
    }

    inner class CourseViewHolder(var binding: TraineeRegisterOfflineCourseCellLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindCourse(course: Course) {
            try {
                binding.courseCellTitleText.text = course.title
                val locationsShort = course.locationsShortNonNull
                binding.locationText.text = locationsShort

                if (resultView) {
                    binding.courseCheckBox.visibility = View.GONE

                    val resultCode: Int = course.resultCodeNonNull
                    // Codes 1 and 2 count as success: no error shows and the quota text becomes
                    // INVISIBLE, so it keeps its space. Every other code hides the quota text
                    // fully and shows an error. For example, 0 shows DueDatePassed, 3 shows
                    // QuotaAllFull and 5 shows the generic Error.
                    when (resultCode) {
                        1, 2 -> {
                            binding.courseQuotaText.visibility = View.INVISIBLE
                            binding.courseErrorText.visibility = View.GONE
                        }
                        else -> {
                            binding.courseQuotaText.visibility = View.GONE

                            val errorMsg = when (resultCode) {
                                0 -> getString(R.string.DueDatePassed)
                                3 -> getString(R.string.QuotaAllFull)
                                else -> getString(R.string.Error)
                            }

                            binding.courseErrorText.text = errorMsg
                            binding.courseErrorText.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.courseCheckBox.visibility = View.VISIBLE
                    // The quota text starts hidden and becomes visible only when the course has
                    // offline details and they bind without an exception.
                    binding.courseQuotaText.visibility = View.GONE

                    val offlineCourse = course.offlineCourse
                    if (offlineCourse !== null) {
                        try {
                            // An expired flag of 1 wins over the remaining count; otherwise 0 or
                            // fewer places shows the full label, and 4 places shows the Remains_
                            // text with 4.
                            if (offlineCourse.expired == 1) {
                                binding.courseQuotaText.setText(R.string.DueDatePassed)

                            } else {
                                val remain = offlineCourse.remainNonNull
                                if (remain <= 0) {
                                    binding.courseQuotaText.setText(R.string.QuotaFull)
                                } else {
                                    binding.courseQuotaText.text = mainActivity.getString(R.string.Remains_, remain)
                                }
                            }
                            binding.courseQuotaText.visibility = View.VISIBLE
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // The selection is read once at bind time, and the listener uses that captured
                    // value to choose remove or add.
                    val isSelected = frag.checkCourseIsSelected(course.id)
                    binding.courseCheckBox.isChecked = isSelected

                    binding.root.setOnClickListener {view ->
                        if(isSelected){
                            frag.removeCourse(course.id, paper)
                        } else {
                            frag.addCourse(course, paper)
                        }
                    }
                }

                // Both modes run this after their own part; an exception earlier in the outer try
                // skips these lines.
                val sessionsDateJar = course.firstLessonDisplayDate
                val sessionsTimeJar = course.firstLessonDisplayTime
                binding.courseDateText.text = sessionsDateJar
                binding.courseTimeText.text = sessionsTimeJar

            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Shortcut to the activity's string resources, used for the result-code texts.
         */
        fun getString(resID: Int): String {
            return mainActivity.getString(resID)
        }
    }
}
