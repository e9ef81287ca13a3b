/*
 * Shows the exam registrations in the fragment's myCurrentExamList as rows with the exam's start
 * date and time, its paper as a Roman numeral, and a status icon with text. Each view holder fills
 * its row in bind, which uses three private helpers for the date, the paper and the status. A tap
 * on any row opens the fragment's registration list rather than a screen for that item. The
 * fragment, its activity and its inflater are captured once at construction, and the count and
 * items are read from the fragment's list on every call.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.databinding.MyExamItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.CourseFrag

class MyExamAdapter(frag: CourseFrag): RecyclerView.Adapter<MyExamAdapter.MyExamViewHolder>() {

    var mainActivity: PRUMainActivity
    var frag: CourseFrag
    private val layoutInflater: LayoutInflater

    /**
     * The fields come from the fragment at construction, so the inflater and activity stay those
     * of that fragment for the adapter's whole life.
     */
    init {
        this.frag = frag
        mainActivity = frag.mainActivity
        layoutInflater = this.frag.layoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyExamViewHolder {
        val binding = MyExamItemLayoutBinding.inflate(layoutInflater, parent, false)
        return MyExamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyExamViewHolder, position: Int) {

        holder.bind( frag.myCurrentExamList[position])
    }

    override fun getItemCount(): Int {
        return frag.myCurrentExamList.size
    }

    inner class MyExamViewHolder(val binding: MyExamItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(examRegistration: ExamRegistrationMini) {
            // Any exception is printed and ends binding early, which leaves the remaining views
            // and the click listener as the holder's last item set them.
            try {
                val exam = examRegistration.exam
                binding.date.text = getDate(exam)

                binding.examType.text = getExamType(exam.paperNonNull)

                setStatus(examRegistration.statusNonNull)

                binding.root.setOnClickListener {
                    frag.openMyExamRegisterList()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        private fun setStatus(status:String?){
            // Both views are made visible first, because the else branch hides them and a recycled
            // holder may still be hidden.
            binding.statusIcon.visibility = View.VISIBLE
            binding.statusText.visibility = View.VISIBLE
            when(status){
                "pending_trainee" ->{
                    binding.statusIcon.setImageResource(R.drawable.icon_pending)
                    binding.statusText.text = mainActivity.getString(R.string.PendingTraineeConfirm)
                }
                "pending_manager" ->{
                    binding.statusIcon.setImageResource(R.drawable.icon_pending_manager)
                    binding.statusText.text = mainActivity.getString(R.string.PendingManagerConfirm)
                }
                "pending_cancel" ->{
                    // pending_cancel uses the same icon and text as pending_manager.
                    binding.statusIcon.setImageResource(R.drawable.icon_pending_manager)
                    binding.statusText.text = mainActivity.getString(R.string.PendingManagerConfirm)
                }
                "confirmed" ->{
                    binding.statusIcon.setImageResource(R.drawable.icon_confirmed)
                    binding.statusText.text = mainActivity.getString(R.string.Confirmed)
                }
                "cancelled" ->{
                    binding.statusIcon.setImageResource(R.drawable.icon_failed)
                    binding.statusText.text = mainActivity.getString(R.string.cancel)
                }
                "expired" ->{
                    binding.statusIcon.setImageResource(R.drawable.icon_failed)
                    binding.statusText.text = mainActivity.getString(R.string.ExpiredCancel)
                }
                else ->{
                    binding.statusIcon.visibility = View.INVISIBLE
                    binding.statusText.visibility = View.INVISIBLE
                }
            }
        }
        private fun getDate(exam:Exam):String{
            try
            {
                // Both dates must be present, though only startDate is parsed and shown. A missing
                // date or a parse failure gives an empty string.
                if(exam.startDate != null && exam.endDate != null){
                    val date = ITrainApplication.instance.dateFormat.parse(exam.startDate!!)!!
                    val weekDay = ITrainApplication.instance.getWeekString(date)
                    // The result reads as the day text, the weekday in parentheses, a space, then
                    // the time formatted by time12Format.
                    return ITrainApplication.instance.examDayFormat.format(date) + "(" + weekDay +")" +" " + ITrainApplication.instance.time12Format.format(date)

                }

            }catch (e:Exception)
            {
                e.printStackTrace()
            }
            return ""


        }
        private fun getExamType(paper:Int):String{
            return when (paper) {
                1 -> "I"
                2 -> "II"
                3 -> "III"
                4 -> "IV"
                5 -> "V"
                else -> ""
            }
        }
    }

}
