/*
 * A RecyclerView adapter that shows Course items as rows and sends taps to other fragments or to a
 * callback. Its behaviour depends on two flags fixed at construction: record mode, trainee-info
 * mode, or plain list mode through the OfflineCourseListFrag constructor, which also copies that
 * fragment's paper value. The flags decide which paper is shown, how the quota and status labels
 * are filled, and what a tap does. Data comes in through updateOfflineList. onBindViewHolder then
 * looks up the course by position, and the holder's bindOfflineCourse fills the row and sets its
 * click handler. Exceptions during binding or clicks are printed and swallowed, so a bad row may
 * stay partly filled instead of crashing.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.OfflineCourseItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCourseEnrollFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCourseListFrag

import java.util.Date

import timber.log.Timber

class OfflineCourseAdapter : RecyclerView.Adapter<OfflineCourseAdapter.OfflineCourseItemView> {
    val frag: RootFrag
    var mainActivity: PRUMainActivity
    private val layoutInflater: LayoutInflater
    private var offlineCourseList: List<Course>

    /**
     * When true, each row shows the course's own paper and has no quota count, and a tap opens
     * CourseInfoFrag unless isTraineeInfoFrag is also set.
     */
    val isRecord: Boolean
    /**
     * When true, a tap does nothing except call cancelTraineeTutorialCallback, and only while the
     * course's register end date is still in the future; this flag is checked before isRecord in
     * the click handler.
     */
    val isTraineeInfoFrag: Boolean

    constructor(frag:RootFrag , isRecord: Boolean, isTraineeInfoFrag:Boolean){
        this.frag = frag
        this.isRecord = isRecord
        this.isTraineeInfoFrag = isTraineeInfoFrag
        mainActivity = frag.mainActivity
        layoutInflater = frag.layoutInflater
        offlineCourseList = mutableListOf()
    }

    /**
     * Gets course.id when a trainee-info row with open registration is tapped; if it is left null,
     * the tap has no effect.
     */
    var cancelTraineeTutorialCallback: ((Int) -> Unit)? = null
    /**
     * Stays 0 unless the OfflineCourseListFrag constructor sets it; it is the paper shown on
     * non-record rows and the one passed to OfflineCourseEnrollFrag.
     */
    private var fragPaper = 0

    /**
     * List-mode constructor: both flags are false, so rows show quota and status and taps route by
     * manager flag or course status.
     */
    constructor(frag: OfflineCourseListFrag) : this(frag, false, false){
        this.fragPaper = frag.paper
    }

    /**
     * Only swaps the list reference; the caller's list object itself becomes the adapter's data.
     */
    fun updateOfflineList(newList: List<Course>) {
        offlineCourseList = newList
    }

    /**
     * A position outside the list throws here, and onBindViewHolder catches it.
     */
    fun getItem(position: Int): Course {
        return offlineCourseList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineCourseItemView {
        val binding = OfflineCourseItemLayoutBinding.inflate(layoutInflater, parent, false)
        return OfflineCourseItemView(binding)
    }

    override fun onBindViewHolder(
        holder: OfflineCourseItemView,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // If binding fails, the recycled holder can keep text and visibility from the course it
        // showed before.
        try {
            holder.bindOfflineCourse(getItem(position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return offlineCourseList.size
    }

    inner class OfflineCourseItemView(var binding: OfflineCourseItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindOfflineCourse(course: Course) {
            try {
                binding.courseTitleText.text = course.title
                binding.positionText.text = course.locationsShortNonNull
                // For example, with isRecord false and fragPaper 2, every row shows getExamType(2)
                // whatever the course's own paper is.
                val paper = if(isRecord){
                    course.paperNonNull
                }else{
                    fragPaper
                }
                binding.paperText.text = mainActivity.getExamType(paper)
                binding.courseDateText.text = course.firstLessonDisplayDate
                binding.courseTimeText.text = course.firstLessonDisplayTime
                // The icon is hidden on every bind because holders are reused; only the cancel
                // case below shows it again.
                binding.statusIcon.visibility = View.GONE

                if(isRecord){
                    // Status 0 falls into the else branch of setupStatus, so record rows never
                    // show a status label.
                    setupStatus(0)
                    binding.quotaText.visibility = View.GONE

                    // This is false unless isTraineeInfoFrag is set, so in plain record mode the
                    // quota text stays hidden.
                    if(checkIsTraineeFragAndDate(course)){
                        binding.quotaText.text = mainActivity.getString(R.string.cancel)

                        binding.quotaText.visibility = View.VISIBLE
                        binding.statusIcon.visibility = View.VISIBLE
                    }
                } else {
                    val offlineCourse = course.offlineCourse
                    if(offlineCourse != null) {
                        Timber.d("offlineCourse:%s", offlineCourse)
                        // A remain of 0 or below hides the quota text; a remain of 5 shows the
                        // Remains_ string formatted with 5.
                        val remain = offlineCourse.remainNonNull
                        if (remain <= 0) {
                            binding.quotaText.visibility = View.GONE
                        } else {
                            binding.quotaText.visibility = View.VISIBLE
                            binding.quotaText.text =
                                mainActivity.getString(R.string.Remains_, remain)
                        }
                    } else {
                        binding.quotaText.visibility = View.GONE
                        binding.statusText.visibility = View.GONE
                    }
                    // setupStatus makes statusText visible again and then decides from the status
                    // value whether to keep it.
                    setupStatus(course.statusNonNull)
                }

                // The listener is replaced on each bind and captures this bind's course and paper.
                binding.root.setOnClickListener {
                    Timber.d("OfflineCourseAdapter setOnClickListener")

                    try {
                        // The branches are checked in order: trainee-info mode, record mode,
                        // manager, then course status.
                        if(isTraineeInfoFrag){
                            if(checkIsTraineeFragAndDate(course)){
                                Timber.d("checkIsTraineeFragAndDate = true cancelTraineeTutorialCallback:${cancelTraineeTutorialCallback}")
                                cancelTraineeTutorialCallback?.invoke(course.id)
                            }
                        }else if(isRecord){
                            frag.openFrag(CourseInfoFrag(course, true),"OfflineCourseInfoFrag")
                        } else if (mainActivity.isManager){
                            frag.openFrag(OfflineCourseEnrollFrag(course, paper),"OfflineCourseEnrollFrag")
                        } else {
                            val courseStatus = course.statusNonNull
                            Timber.d("courseStatus:%s",courseStatus)
                            // Statuses 1, 2 and 4 open the enroll screen and 3 opens the course
                            // info; any other value, such as 0, does nothing.
                            when(courseStatus){
                                1,2,4 -> frag.openFrag(OfflineCourseEnrollFrag(course, paper),"OfflineCourseEnrollFrag")
                                3 -> frag.openFrag(CourseInfoFrag(course, true),"CourseInfoFrag")
                                else -> {
                                    Timber.d("no action")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns true only in trainee-info mode when the course has an offlineCourse whose
         * registerEndDate parses to a moment strictly after the device's current time; a parse
         * exception gives false.
         */
        private fun checkIsTraineeFragAndDate(course:Course): Boolean{
            try {
                Timber.d("checkIsTraineeFragAndDate")
                if(isTraineeInfoFrag){
                    val offlineCourse = course.offlineCourse
                    if(offlineCourse != null) {
                        val registerEndDate = offlineCourse.registerEndDate
                        val dateString = registerEndDate
                        val dateObj =
                            ITrainApplication.getInstance().getDateByJsonStringNonNull(dateString)
                        Timber.d("checkIsTraineeFragAndDate dateString:${dateString} registerEndDate:${dateObj} ")
                        if (dateObj.after(Date())) {
                            return true
                        }
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }

            return false;
        }

        /**
         * Maps 1 to quota full on gray, 2 to apply on orange and 3 to already registered on blue;
         * any other value hides the label. Setting the view visible first undoes a hide left over
         * from a recycled row.
         */
        private fun setupStatus(status: Int) {
            binding.statusText.visibility = View.VISIBLE
            Timber.d("status:" + status)
            when (status) {
                1 -> {
                    binding.statusText.text = mainActivity.getString(R.string.QuotaFull)
                    binding.statusText.setBackgroundResource(R.color.offlineCourseGray)
                }
                2 -> {
                    binding.statusText.text = mainActivity.getString(R.string.Apply)
                    binding.statusText.setBackgroundResource(R.color.ctf_background_orange)
                }
                3 -> {
                    binding.statusText.text = mainActivity.getString(R.string.AlreadyRegistered)
                    binding.statusText.setBackgroundResource(R.color.offlineCourseBlue)
                }
                else -> {
                    binding.statusText.visibility = View.GONE
                }
            }
        }
    }

}
