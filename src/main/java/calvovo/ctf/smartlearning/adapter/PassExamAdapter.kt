/*
 * A RecyclerView adapter that lists ExamRegistration entries. Each row shows its exam's date, time
 * range, paper and mode icon plus a pass or fail status, and a tap opens ExamRegFrag. Data comes
 * in through updatePassExamList. onBindViewHolder looks up the entry by position and calls
 * bindExamRegistration, which runs baseBind for the exam fields and setupStatus for the result
 * string. traineeManagement is only passed on to ExamRegFrag. Binding exceptions are printed and
 * swallowed.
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
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.databinding.ExamStatusCellLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegFrag

import timber.log.Timber

/**
 * traineeManagement defaults to false and does not change how rows are drawn.
 */
class PassExamAdapter(val frag: RootFrag, val traineeManagement:Boolean = false) :
    RecyclerView.Adapter<PassExamAdapter.PassExamItemView>() {

    var mainActivity: PRUMainActivity
    private val layoutInflater: LayoutInflater
    private var passExamList: List<ExamRegistration>

    init {
        mainActivity = frag.mainActivity
        layoutInflater = frag.layoutInflater
        passExamList = mutableListOf()
    }

    /**
     * Only swaps the list reference; the caller's list object becomes the adapter's data.
     */
    fun updatePassExamList(newList: List<ExamRegistration>) {
        passExamList = newList
    }

    /**
     * A position outside the list throws here, and onBindViewHolder catches it.
     */
    fun getItem(position: Int): ExamRegistration {
        return passExamList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassExamItemView {
        val binding = ExamStatusCellLayoutBinding.inflate(layoutInflater, parent, false)
        return PassExamItemView(binding)
    }

    override fun onBindViewHolder(
        holder: PassExamItemView,
        @SuppressLint("RecyclerView") position: Int
    ) {
        try {
            holder.bindExamRegistration(getItem(position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return passExamList.size
    }

    inner class PassExamItemView(var binding: ExamStatusCellLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both dates are parsed from their JSON strings. The title shows only the start date, and
         * the datetime text shows the 24-hour range from start to end.
         */
        private fun baseBind(exam: Exam) {
            // A null startDate or endDate throws at the !! and is caught here. The rest of this
            // method is skipped, and the catch clears date, title, paper and icon for the row.
            try {
                val startDate =
                    ITrainApplication.getInstance().getDateByJsonStringNonNull(exam.startDate!!)
                val endDate =
                    ITrainApplication.getInstance().getDateByJsonStringNonNull(exam.endDate!!)
                val timeRange = ITrainApplication.getInstance().getTime24FormatRange(startDate, endDate)
                binding.examDatetimeText.text = timeRange
                val dateText = ITrainApplication.getInstance().dateOnly.format(startDate)
                binding.examCellTitleText.text = dateText
                val paper = exam.paperNonNull
                binding.paperText.text = mainActivity.getExamType(paper)
                // A mode containing "computer", for example "computer based", gets the computer
                // icon; any other non-null mode gets the written icon. The check is
                // case-sensitive.
                if(exam.mode != null){
                    binding.examCellTitleIcon.setImageResource(if(exam.mode!!.contains("computer")) R.drawable.icon_computer_exam else R.drawable.icon_written_exam)
                    binding.examCellTitleIcon.visibility = View.VISIBLE
                }else{
                    // INVISIBLE rather than GONE keeps the icon's space, so the title does not
                    // shift between rows.
                    binding.examCellTitleIcon.visibility = View.INVISIBLE
                }

            } catch (e: Exception) {
                e.printStackTrace()
                binding.examDatetimeText.text = ""
                binding.examCellTitleText.text = ""
                binding.paperText.text = ""
                binding.examCellTitleIcon.visibility = View.INVISIBLE
            }
        }

        fun bindExamRegistration(regExam: ExamRegistration) {
            try {
                // baseBind catches its own exceptions, so a bad exam date still lets the status
                // and click handler be set.
                baseBind(regExam.exam)

                val result = regExam.result
                // A missing result passes null, which falls into the else branch of setupStatus.
                setupStatus(result?.result)

                binding.root.setOnClickListener {
                    Timber.d("openExamRegister")
                    // The listener is replaced on each bind and captures this row's registration.
                    frag.openFrag(ExamRegFrag(regExam,traineeManagement),"Exam Reg")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Matching is exact and case-sensitive. "Pass" gives a gray row, while "Fail" and "Absent"
         * give an orange row with the matching label. Every branch sets the row background, so a
         * recycled row never keeps the previous row's colour.
         */
        private fun setupStatus(status: String?){
            binding.statusText.visibility = View.VISIBLE
            binding.statusIcon.visibility = View.VISIBLE

            Timber.d("status:" + status)
            when(status){
                "Pass" -> {
                    binding.statusText.setText(mainActivity.getString(R.string.Pass))
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_confirmed)
                    binding.root.setBackgroundResource(R.color.ctf_gray)
                }
                "Fail" , "Absent" ->  {
                    binding.statusText.setText(mainActivity.getString(if(status =="Absent") R.string.Absent else R.string.Fail))
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_failed)
                    binding.root.setBackgroundResource(R.color.myExamOrange)
                }
                else -> {
                    // Any other value, such as null or "pass", hides the label and icon but keeps
                    // their space, and the row stays orange.
                    binding.statusText.visibility = View.INVISIBLE
                    binding.statusIcon.visibility = View.INVISIBLE
                    binding.root.setBackgroundResource(R.color.myExamOrange)
                }
            }
        }

    }
}
