/*
 * Fills exam cells in a RecyclerView from one of two lists, plain exams or exam registrations,
 * chosen by which constructor runs. The registration constructor sets isRecord, and both
 * onBindViewHolder and getItemCount read that flag to pick a list. The list not chosen is left
 * null. Every row first goes through baseBind for quota, time range, title and icon. A
 * mode-specific bind then fills in the rest and attaches a click handler that opens ExamRegFrag.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.databinding.ExamCellLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegFrag
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.Utilities
import java.util.Date

class ExamListAdapter : RecyclerView.Adapter<ExamListAdapter.ExamViewHolder> {

    /**
     * Both lists erase to List on the JVM, so the different parameter order is what keeps the two
     * constructor signatures distinct.
     */
    constructor(frag: RootFrag, mode: Int, regExams: List<ExamRegistration>) : super() {
        this.mainActivity = frag.mainActivity
        this.layoutInflater = LayoutInflater.from(mainActivity)
        this.frag = frag
        exams = null
        this.regExams = regExams
        this.mode = mode
        // Only this constructor sets isRecord, so rows are read from regExams rather than exams.
        isRecord = true
    }

    constructor(frag: RootFrag, exams: List<Exam>, mode: Int) : super() {
        this.mainActivity = frag.mainActivity
        this.layoutInflater = LayoutInflater.from(mainActivity)
        this.frag = frag
        this.exams = exams
        regExams = null
        this.mode = mode
    }

    lateinit var mainActivity: PRUMainActivity
    lateinit var layoutInflater: LayoutInflater

    /**
     * Each constructor replaces this empty default, leaving the unused list null.
     */
    private var exams: List<Exam>? = ArrayList()

    private var regExams: List<ExamRegistration>? = ArrayList()

    lateinit var frag: RootFrag

    /**
     * Passed unchanged to ExamRegFrag when a plain exam row is opened.
     */
    var mode = 0

    private var isRecord = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val binding =
            ExamCellLayoutBinding.inflate(layoutInflater, parent, false)
        return ExamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        // A failed bind is printed and the row is cleared, so it keeps nothing from its previous item.
        try {
            if (isRecord) {
                holder.bindExamRegistration(regExams!![position])
            } else {
                holder.bindExam(exams!![position])
            }
        }catch (e:Exception) {
            e.printStackTrace()
            holder.binding.examQuotaText.text = ""
            holder.binding.examDatetimeText.text = ""
            holder.binding.examCellTitleText.text = ""
            holder.binding.examCellTitleIcon.setImageDrawable(null)
            holder.binding.root.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        // The !! holds because each constructor fills the list that isRecord selects.
        return if (isRecord) {
            regExams!!.size
        } else {
            exams!!.size
        }
    }

    inner class ExamViewHolder(binding: ExamCellLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: ExamCellLayoutBinding

        init {
            this.binding = binding
        }

        private fun baseBind(exam: Exam){
            // Quota ,public only
            try {
                // A null quota throws here and is caught below, so the quota text is left as it
                // was. Otherwise, for example, 0 or -1 shows QuotaFull and 3 shows Remains_
                // formatted with 3.
                if (exam.remainingPublicQuota!! <= 0) {
                    binding.examQuotaText.setText(R.string.QuotaFull)
                } else {
                    binding.examQuotaText.text =
                        mainActivity.getString(R.string.Remains_, exam.remainingPublicQuota)
                }
            }catch (e:Exception) {
                e.printStackTrace()
            }

            // A null start date, end date or mode throws out of baseBind uncaught, and
            // onBindViewHolder then blanks the row.
            val start: Date = ITrainApplication.instance.getDateByJsonStringNonNull(exam.startDate!!)
            val end: Date = ITrainApplication.instance.getDateByJsonStringNonNull(exam.endDate!!)
            val datetime: String = ITrainApplication.instance.getTime24FormatRange(start, end)
            binding.examDatetimeText.setText(datetime)
            binding.examCellTitleText.text = exam.title
            // Any mode containing "computer" gets the computer icon; every other mode gets the
            // written icon.
            binding.examCellTitleIcon.setImageResource((if (exam.mode!!.contains("computer")) {
                R.drawable.icon_computer_exam
            } else {
                R.drawable.icon_written_exam
            }))
        }

        fun bindExamRegistration(regExam: ExamRegistration) {

            baseBind(regExam.exam)

            // A non-empty result string takes precedence over the status, and either one
            // overwrites the quota text that baseBind set.
            if (regExam.result != null && regExam.result!!.result != null && regExam.result!!.result != "") {
                binding.examQuotaText.text = Utilities.getResultText(regExam, mainActivity)
            } else {
                binding.examQuotaText.text = Utilities.getStatusText(regExam, mainActivity)
            }

            // Registration rows open their detail without any quota check.
            binding.root.setOnClickListener { view ->
                frag.openFrag(ExamRegFrag(regExam), "Exam Reg")
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindExam(exam: Exam) {

            baseBind(exam)

            binding.root.setOnClickListener { view ->
                if (exam.remainingPublicQuota?.let { it > 0 } == true) {
                    // Hides the list's content, then replaces frag's child container through the
                    // parent fragment manager; addToBackStack lets back return to this list.
                    frag.hideAll()
                    val newFragment: Fragment = ExamRegFrag(exam, mode)
                    val transaction: FragmentTransaction =
                        frag.parentFragmentManager.beginTransaction()
                    transaction.replace(frag.getChildFragID(), newFragment, "Exam Reg")
                        .addToBackStack(null)
                        .commit()
                } else {
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity,
                        mainActivity.getString(R.string.ExamFull, exam.title)
                    )
                }
            }
        }
    }
}
