/*
 * Shows exams on a registration confirmation screen in one of two layouts, fixed at construction
 * by resultView. The confirm layout shows remaining quota and fee, while the result layout shows a
 * message for each exam's result code. setupExamList supplies the rows, and each bind ends in
 * baseBind for title, time range and icon. Exceptions thrown while binding are printed and the row
 * is otherwise left as it is.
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
import calvovo.ctf.smartlearning.fragment.management.ExamRegisterConfirmFrag
import timber.log.Timber
import java.util.Date

class ExamRegisterConfirmAdapter(
    val frag: ExamRegisterConfirmFrag,
    private val resultView: Boolean = false
) :
    RecyclerView.Adapter<ExamRegisterConfirmAdapter.ExamViewHolder>() {

    val mainActivity: PRUMainActivity = frag.mainActivity
    val layoutInflater: LayoutInflater = frag.layoutInflater
    /**
     * Starts empty, so getItemCount returns 0 until setupExamList is called.
     */
    private var examList: List<Exam> = ArrayList()

    /**
     * Only swaps the reference and logs its size; nothing in this method notifies the adapter, so
     * the list redraws only when it is refreshed elsewhere.
     */
    fun setupExamList(examList: List<Exam>) {
        this.examList = examList
        Timber.d("setupExamList size:%s", examList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val binding = TraineeRegisterExamCellLayoutBinding.inflate(layoutInflater, parent, false)
        return ExamViewHolder(binding)
    }

    /**
     * Unlike ExamListAdapter, a failed bind here does not clear the row.
     */
    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        try {
            if (resultView) {
                holder.bindResultExam(getItem(position))
            } else {
                holder.bindConfirmExam(getItem(position))
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    fun getItem(position: Int): Exam {
        return examList[position]
    }

    override fun getItemCount(): Int {
        return examList.size
    }

    inner class ExamViewHolder(binding: TraineeRegisterExamCellLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: TraineeRegisterExamCellLayoutBinding

        init {
            this.binding = binding
        }

        private fun baseBind(exam: Exam){
            binding.examCellTitleText.text = exam.title
            var datetime = ""
            // Dates are optional in this adapter: if either one is missing, the time text is set
            // empty instead of throwing.
            if (exam.startDate != null && exam.endDate != null) {
                val start: Date = ITrainApplication.instance.getDateByJsonStringNonNull(exam.startDate!!)
                val end: Date = ITrainApplication.instance.getDateByJsonStringNonNull(exam.endDate!!)
                datetime = ITrainApplication.instance.getTime24FormatRange(start, end)
            }
            binding.examDatetimeText.setText(datetime)
            // A null mode gives the written icon.
            binding.examCellTitleIcon.setImageResource((if (exam.mode?.contains("computer") == true) {
                R.drawable.icon_computer_exam
            } else {
                R.drawable.icon_written_exam
            }))
        }

        @SuppressLint("SetTextI18n")
        fun bindConfirmExam(exam: Exam) {

            // Hidden only in confirm mode; bindResultExam leaves the checkbox visibility
            // unchanged.
            binding.examCheckBox.visibility = View.GONE

            // Quota
            try {
                // The comparison uses the NonNull quota while the text uses the nullable one. For
                // example, 0 shows QuotaFull and 5 shows Remains_ with 5.
                if (exam.remainingPublicQuotaNonNull <= 0) {
                    binding.examQuotaText.setText(R.string.QuotaFull)
                } else {
                    binding.examQuotaText.text =
                        mainActivity.getString(R.string.Remains_, exam.remainingPublicQuota)
                }

                // Fee
                binding.otherInfoText.text = "$" + exam.feeNonNull
                // The fee shows only in confirm mode because bindResultExam hides this view.
                binding.otherInfoText.visibility = View.VISIBLE

                // Error Code
                binding.examErrorText.visibility = View.GONE
            }catch (e:Exception) {
                e.printStackTrace()
            }

            // Placed after the try block, so title, time and icon are still set if the quota or
            // fee code threw.
            baseBind(exam)

        }

        @SuppressLint("SetTextI18n")
        fun bindResultExam(exam: Exam) {

            try {
                // Quota
                binding.examQuotaText.text = ""

                // Error Code
                val code = exam.resultCodeNonNull
                Timber.d("bindResultExam %s:code", exam.id)

                // Codes 0 and 2 hide the error line, and every other code shows a message. For
                // example, 4 shows QuotaAllFull, while a code with no case, such as 12, falls to
                // the generic Error string.
                if (code == 0 || code == 2) {
                    binding.examErrorText.visibility = View.GONE
                } else {
                    val text = when (code) {
                        1 -> getString(R.string.DueDatePassed)
                        3 -> getString(R.string.NoPermission)
                        4 -> getString(R.string.QuotaAllFull)
                        5 -> getString(R.string.AlreadyRegisteredWrittenInSameWeek)
                        6 -> getString(R.string.PersonalInformationRequired)
                        7 -> getString(R.string.AdminAssignmentUsed)
                        8 -> getString(R.string.PaperNotMatch)
                        9 -> getString(R.string.IDDuplicated)
                        else -> {
                            getString(R.string.Error)
                        }
                    }
                    binding.examErrorText.text = text
                    binding.examErrorText.visibility = View.VISIBLE
                }

                // Fee
                binding.otherInfoText.visibility = View.GONE
            }catch (e:Exception) {
                e.printStackTrace()
            }

            baseBind(exam)

        }

        /**
         * Resolves string resources through the activity so the result-code messages can be looked
         * up.
         */
        fun getString(resID: Int): String {
            return mainActivity.getString(resID)
        }
    }
}
