/*
 * Lists the exams of one paper so a trainee can pick them while registering in
 * TraineeRegisterExamFrag. Each row shows the title, a computer or written icon, the remaining
 * quota and a 24-hour start–end range. Its checkbox mirrors the fragment's selection. A tap asks
 * the fragment to add or remove the exam under this adapter's paper number, or shows an alert when
 * no quota is left. The fragment owns the selection and assigns paperExamList. An error while
 * binding a row is printed, and the row keeps whatever was set before the error.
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
import calvovo.ctf.smartlearning.databinding.TraineeRegisterExamCellLayoutBinding
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterExamFrag
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import java.util.ArrayList
import java.util.Date

class TraineeRegisterExamListAdapter(val frag: TraineeRegisterExamFrag, val paper: Int): RecyclerView.Adapter<TraineeRegisterExamListAdapter.ExamViewHolder>()  {
    val mainActivity: PRUMainActivity = frag.mainActivity
    val layoutInflater: LayoutInflater = frag.layoutInflater
    /**
     * Starts empty; the owner assigns a new list here, and both the count and the rows are read
     * from it directly.
     */
    var paperExamList: List<Exam> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val binding = TraineeRegisterExamCellLayoutBinding.inflate(layoutInflater, parent, false)
        return ExamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        // A row that fails to bind is printed to the log instead of crashing the list.
        try {
            holder.bindExam(getItem(position))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getItem(position: Int): Exam {
        return paperExamList[position]
    }

    override fun getItemCount(): Int {
        return paperExamList.size
    }

    inner class ExamViewHolder(var binding: TraineeRegisterExamCellLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun baseBind(exam: Exam) {
            try {
                binding.examCellTitleText.text = exam.title
                val paperClass: String = exam.mode ?: ""

                // The match is case-sensitive, so a mode of "Computer" gets the written-exam icon.
                binding.examCellTitleIcon.setImageResource(if (paperClass.contains("computer", false))
                    R.drawable.icon_computer_exam else R.drawable.icon_written_exam)


                // A quota of zero or less shows the full label; a quota of 3 is formatted into the
                // Remains_ string as 3.
                if (exam.remainingPublicQuotaNonNull <= 0) {
                    binding.examQuotaText.setText(R.string.QuotaFull)
                } else {
                    binding.examQuotaText.text = mainActivity.getString(
                        R.string.Remains_,
                        exam.remainingPublicQuota)
                }

                val startDate = exam.startDate
                val endDate = exam.endDate
                // The date range is set only when both dates are present. Otherwise the text is
                // cleared.
                if (startDate !== null && endDate !== null) {
                    val startDateTime: Date = ITrainApplication.instance.getDateByJsonStringNonNull(startDate)
                    val endDateTime: Date = ITrainApplication.instance.getDateByJsonStringNonNull(endDate)
                    val datetimeRangeText: String = ITrainApplication.instance.getTime24FormatRange(startDateTime, endDateTime)
                    binding.examDatetimeText.text = datetimeRangeText
                } else {
                    binding.examDatetimeText.text = ""
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }


        @SuppressLint("SetTextI18n")
        fun bindExam(exam: Exam) {
            binding.examCheckBox.visibility = View.VISIBLE

            baseBind(exam)

            // The selection state is read once per bind and captured by the click listener below,
            // so a tap chooses add or remove from the state at bind time.
            val isSelected = frag.checkExamIsSelected(exam.id)
            binding.examCheckBox.isChecked = isSelected

            binding.root.setOnClickListener {view ->
                if (exam.remainingPublicQuotaNonNull > 0) {
                    if(isSelected){
                        frag.removeExam(exam.id, paper)
                    } else {
                        frag.addExam(exam, paper)
                    }
                } else {
                    RoundedMaterialDialogUtil.simpleAlert(mainActivity, mainActivity.getString(R.string.ExamFull, exam.title))
                }
            }
        }

    }

}
