/*
 * Turns exam registration summaries into RecyclerView rows that show a status badge, the exam's
 * date and time range, its paper type and a mode icon, and it passes taps on to the owning
 * ExamStatusInterface. updateExamList swaps in the list. onBindViewHolder picks the item and hands
 * it to the holder, which attaches a click listener and then runs setupStatus and baseBind in that
 * order. setupStatus stores a numeric code in the holder's nowStatus. The click listener reads
 * that code, the adapter's trainee and the activity's isManager flag only when the tap happens.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ExamStatusCellLayoutBinding
import calvovo.ctf.smartlearning.myinterface.ExamStatusInterface

import java.util.ArrayList

class ExamRegistrationStatusAdapter(val frag: ExamStatusInterface, val traineeManagement: Boolean = false): RecyclerView.Adapter<ExamRegistrationStatusAdapter.ExamStatusViewHolder>() {
    /**
     * Both values are copied from the interface once, at construction, so later changes on frag
     * are not seen here.
     */
    var mainActivity = frag.mainActivity
    var layoutInflater = frag.fragLayoutInflater
    private var examMiniList: List<ExamRegistrationMini> = ArrayList()
    /**
     * Only a manager's tap on a "pending_manager" row reads this; while it is null, such taps do
     * nothing.
     */
    var trainee: Trainee? = null

    /**
     * Replaces the backing list but makes no notify call, so the rows reflect it only after the
     * adapter is refreshed.
     */
    fun updateExamList(list: List<ExamRegistrationMini>) {
        this.examMiniList = list
    }

    private fun getItem(position: Int): ExamRegistrationMini {
        return examMiniList[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExamStatusViewHolder {
        val itemBinding = ExamStatusCellLayoutBinding.inflate(layoutInflater, parent, false)

        return ExamStatusViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: ExamStatusViewHolder, position: Int) {


        // An out-of-range position or another failure is printed and swallowed, and the holder
        // keeps whatever it showed before.
        try {


            val exam = getItem(position)


            viewHolder.bindExamRegistration(exam)
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    inner class ExamStatusViewHolder(var binding: ExamStatusCellLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Codes set by setupStatus: 1 confirmed, 2 pending_manager, 3 pending_cancel, 4
         * pending_trainee, 5 expired, 6 cancelled, 0 anything else.
         */
        private var nowStatus = 0

        private fun baseBind(exam: Exam) {
            try {
                // A null start or end date throws here; the catch below clears date, title, paper
                // and icon for the row.
                val dateStart = ITrainApplication.instance.getDateByJsonStringNonNull(exam.startDate!!)
                val dateEnd = ITrainApplication.instance.getDateByJsonStringNonNull(exam.endDate!!)
                val timeString = ITrainApplication.instance.getTime24FormatRange(dateStart, dateEnd)
                binding.examDatetimeText.text = timeString
                // The title shows only the start date, formatted with the app's dateOnly
                // formatter.
                val dateString =
                    ITrainApplication.instance.dateOnly.format(dateStart)
                binding.examCellTitleText.text = dateString
                binding.paperText.text = mainActivity.getExamType(exam.paperNonNull)
                if (exam.mode != null) {
                    binding.examCellTitleIcon.setImageResource(
                        if (exam.mode!!.contains("computer")) {
                            R.drawable.icon_computer_exam
                        }else {
                            R.drawable.icon_written_exam
                        }
                    )
                    binding.examCellTitleIcon.visibility = View.VISIBLE
                }else {
                    binding.examCellTitleIcon.visibility = View.INVISIBLE
                }



            }catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Clearing these fields keeps a recycled row from showing the previous exam, while
                // the status badge set earlier stays.
                binding.examDatetimeText.text = ""
                binding.examCellTitleText.text = ""
                binding.paperText.text = ""
                binding.examCellTitleIcon.visibility = View.INVISIBLE
            }
        }
        fun bindExamRegistration(regExam: ExamRegistrationMini) {
            try {

                // The listener is replaced on every bind and picks its branch at tap time. For
                // managers, code 2 opens the manager page only when trainee is set, code 3 always
                // opens it, and any other code opens the register page. For non-managers, code 4
                // opens trainee confirmation and anything else opens the register page.
                binding.root.setOnClickListener {
                    if (mainActivity.isManager) {
                        when (nowStatus) {
                            2 -> {
                                if (trainee != null) {
                                    frag.openExamManagerNewPage(regExam)
                                }
                            }
                            3 -> {
                                frag.openExamManagerNewPage(regExam)
                            }
                            else -> {
                                frag.openExamRegister(regExam, traineeManagement)
                            }
                        }
                    }else {
                        if (nowStatus == 4) {
                            frag.openExamTraineeConfirm(regExam)
                        }else {
                            frag.openExamRegister(regExam, traineeManagement)
                        }

                    }

                }
                // Status is bound first. If it throws, the catch skips baseBind and the row keeps
                // its earlier date and paper text.
                setupStatus(regExam.statusNonNull)
                baseBind(regExam.exam)
            }catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        private fun setupStatus(status: String?) {
            // Both views are made visible again because the fallback branch hides them and holders
            // are reused.
            binding.statusText.visibility = View.VISIBLE
            binding.statusIcon.visibility = View.VISIBLE
            when (status) {
                "confirmed" -> {
                    nowStatus = 1
                    binding.statusText.text = mainActivity.getString(R.string.Confirmed)
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_confirmed)
                    // Every branch sets the row background, so no colour carries over from a
                    // recycled row: pending states are orange and the rest are gray.
                    binding.root.setBackgroundResource(R.color.ctf_gray)
                }
                "pending_manager" -> {
                    nowStatus = 2
                    binding.statusText.text = mainActivity.getString(R.string.PendingManagerConfirm)
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_pending_manager)
                    binding.root.setBackgroundResource(R.color.myExamOrange)
                }
                "pending_cancel" -> {
                    nowStatus = 3
                    binding.statusText.text = mainActivity.getString(R.string.PendingManagerCancel)
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_pending_manager)
                    binding.root.setBackgroundResource(R.color.myExamOrange)
                }
                "pending_trainee" -> {
                    nowStatus = 4
                    binding.statusText.text = mainActivity.getString(R.string.PendingTraineeConfirm)
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_pending)
                    binding.root.setBackgroundResource(R.color.myExamOrange)
                }
                "expired" -> {
                    nowStatus = 5
                    binding.statusText.text = mainActivity.getString(R.string.ExpiredCancel)
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_failed)
                    binding.root.setBackgroundResource(R.color.ctf_gray)
                }
                "cancelled" -> {
                    nowStatus = 6
                    binding.statusText.text = mainActivity.getString(R.string.Cancelled)
                    binding.statusIcon.setBackgroundResource(R.drawable.icon_failed)
                    binding.root.setBackgroundResource(R.color.ctf_gray)
                }
                else -> {
                    nowStatus = 0
                    binding.statusText.visibility = View.INVISIBLE
                    binding.statusIcon.visibility = View.INVISIBLE
                    binding.root.setBackgroundResource(R.color.ctf_gray)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return examMiniList.size
    }


}
