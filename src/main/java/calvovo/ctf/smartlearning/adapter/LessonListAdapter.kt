/*
 * Binds a course's lessons into RecyclerView rows for CourseInfoFrag. The owner assigns lessonList
 * directly, and assigning it does not notify the RecyclerView, so a refresh has to be triggered
 * separately. onBindViewHolder sends each row to bindOffline or bind according to the
 * isOfflineCourse flag fixed at construction. Every row click goes back to frag.enterLesson with
 * that same flag.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.databinding.CourseLessonLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag

import timber.log.Timber

class LessonListAdapter(var frag : CourseInfoFrag, private val isOfflineCourse : Boolean = false) :
    RecyclerView.Adapter<LessonListAdapter.LessonItemViewHolder>() {

    /**
     * Taken from the fragment once at construction; bind uses it only to resolve formatted date
     * strings.
     */
    var mainActivity : PRUMainActivity = frag.mainActivity

    private val layoutInflater : LayoutInflater = frag.layoutInflater

    /**
     * Starts empty, so getItemCount is zero until the owner assigns a list.
     */
    var lessonList : List<Lesson> = arrayListOf()

    inner class LessonItemViewHolder(var binding : CourseLessonLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindOffline(lesson : Lesson) {
            val dateString = lesson.displayDateNonNull
            val timeString = lesson.displayTimeNonNull

            // Falls back from the full location to the short one, and to an empty string when both
            // are null.
            val locationString = lesson.locationFull ?: lesson.locationShort ?: ""

            Timber.d("lesson:%s", lesson.id)
            Timber.d("dateTime:$dateString $timeString")
            Timber.d("location:$locationString")

            // Offline rows reuse the name field for the date and time, and the date field for the
            // location.
            binding.courseLessonNameText.text = "$dateString $timeString"
            binding.courseLessonDateText.text = locationString

            // INVISIBLE keeps the button's space in the row, unlike GONE.
            if (lesson.completedNonNull)
                binding.courseLessonFinishBtn.visibility = View.VISIBLE
            else
                binding.courseLessonFinishBtn.visibility = View.INVISIBLE

            // Set again on every bind because holders are recycled; the lambda captures this row's
            // lesson.
            binding.root.setOnClickListener {
                frag.enterLesson(lesson, isOfflineCourse)
            }
        }

        fun bind(lesson : Lesson) {
            binding.courseLessonNameText.text = lesson.title
            // Completed lessons show the end date; others show a start or check-in date. Only the
            // text before the first space is kept, so a value holding a date and a time separated
            // by a space shows just the date, and a value with no space is shown whole.
            if (lesson.completedNonNull) {
                binding.courseLessonFinishBtn.visibility = View.VISIBLE
                if (lesson.endDate != null) {
                    binding.courseLessonDateText.visibility = View.VISIBLE
                    binding.courseLessonDateText.text =
                        mainActivity.getString(R.string.CompletionDate_, lesson.endDate!!.split(" ")[0])
                } else {
                    binding.courseLessonDateText.visibility = View.GONE
                }
            } else {
                binding.courseLessonFinishBtn.visibility = View.INVISIBLE
                if (lesson.startDate != null) {
                    binding.courseLessonDateText.visibility = View.VISIBLE
                    binding.courseLessonDateText.text =
                        if (lesson.isFaceToFace && lesson.checkInDate != null) {
                            mainActivity.getString(R.string.CheckIn_Date_, lesson.checkInDateNonNull.split(" ")[0])
                        } else {
                            mainActivity.getString(R.string.StartDate_, lesson.startDate!!.split(" ")[0])
                        }
                } else {
                    binding.courseLessonDateText.visibility = View.GONE
                }
            }

            binding.root.setOnClickListener {
                frag.enterLesson(lesson, isOfflineCourse)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonItemViewHolder {
        val binding = CourseLessonLayoutBinding.inflate(layoutInflater, parent, false)
        return LessonItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: LessonItemViewHolder, position: Int) {
        if (isOfflineCourse) {
            viewHolder.bindOffline(lessonList[position])
        } else {
            viewHolder.bind(lessonList[position])
        }
    }

    override fun getItemCount(): Int {
        return lessonList.size
    }
}
