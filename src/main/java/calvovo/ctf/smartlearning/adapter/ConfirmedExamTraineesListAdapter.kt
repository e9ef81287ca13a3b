/*
 * Shows a list of trainees as rows with each trainee's name and a notice icon. Tapping a row
 * passes that trainee to the ExamOpenInterface. The `status` string, fixed by the constructor,
 * decides whether the icon can appear at all. Each holder's binding is inflated once and refilled
 * on every bind.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ConfirmedExamTraineeItemBinding
import calvovo.ctf.smartlearning.myinterface.ExamOpenInterface
import calvovo.ctf.smartlearning.util.Utilities

class ConfirmedExamTraineesListAdapter : RecyclerView.Adapter<ConfirmedExamTraineesListAdapter.ConfirmExamTraineeItemView> {
    private val layoutInflater: LayoutInflater
    var trainees: List<Trainee>
    var mainActivity: PRUMainActivity
    var frag: ExamOpenInterface
    var status: String

    /**
     * Without an explicit status the adapter uses "pending", and in that mode the notice icon is
     * always hidden.
     */
    constructor(mainActivity: PRUMainActivity, trainees: List<Trainee>, frag: ExamOpenInterface) {
        this.trainees = trainees
        this.mainActivity = mainActivity
        this.frag = frag
        status = "pending"
        layoutInflater = LayoutInflater.from(mainActivity)
    }

    /**
     * Any string is accepted, but only the exact value "confirmed" changes how rows are bound.
     */
    constructor(mainActivity: PRUMainActivity, trainees: List<Trainee>, frag: ExamOpenInterface, status: String) {
        this.trainees = trainees
        this.mainActivity = mainActivity
        this.frag = frag
        this.status = status
        layoutInflater = LayoutInflater.from(mainActivity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmExamTraineeItemView {
        val view = ConfirmedExamTraineeItemBinding.inflate(layoutInflater, parent, false)
        return ConfirmExamTraineeItemView(view)
    }

    override fun onBindViewHolder(holder: ConfirmExamTraineeItemView, position: Int) {
        holder.bind(getItem(position))
    }


    /**
     * Reads straight from `trainees`, so a position outside 0 until size throws rather than
     * returning null.
     */
    fun getItem(position: Int): Trainee {
        return trainees[position]
    }

    override fun getItemCount(): Int {
        return trainees.size
    }

    inner class ConfirmExamTraineeItemView(var binding: ConfirmedExamTraineeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(trainee: Trainee) {
            // Any failure while binding is only printed, so the row may stay partly filled from
            // its previous use.
            try {
                binding.traineeNameText.text = Utilities.getTraineeName(trainee)
                // Both branches set visibility because recycled holders keep their old state. For
                // example, status "confirmed" with 2 pending cancels shows the icon, while a count
                // of 0 or status "pending" hides it.
                if (status == "confirmed" && trainee.getPendingCancelCountNonNull() > 0) binding.traineeNoticeIcon.visibility = View.VISIBLE else binding.traineeNoticeIcon.visibility = View.GONE
                binding.root.setOnClickListener {
                    frag.openConfirmInfo(trainee)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
