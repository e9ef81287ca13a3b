/*
 * Shows the confirm fragment's trainees as read-only rows with name and email and no click
 * handling. Items and count are read from frag.trainees on each call, so the fragment has to
 * notify the adapter after changing that list.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ConfirmAssignInfoItemBinding
import calvovo.ctf.smartlearning.fragment.management.ConfirmReferAssignFrag
import calvovo.ctf.smartlearning.util.Utilities

class ConfirmAssignListAdapter(val frag: ConfirmReferAssignFrag): RecyclerView.Adapter<ConfirmAssignListAdapter.TraineesInfoItemView>() {
    var mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater;

    inner class TraineesInfoItemView(var binding: ConfirmAssignInfoItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(trainee: Trainee) {
            try {
                binding.traineeNameText.text = Utilities.getTraineeName(trainee);
                // When the trainee has no user, this sets null and the field shows empty.
                binding.traineeEmailText.text = trainee.user?.email
            } catch (e: Exception) {
                // A failure is printed and the row keeps whatever was set before it.
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraineesInfoItemView {
        val binding = ConfirmAssignInfoItemBinding.inflate(layoutInflater, parent, false)
        return TraineesInfoItemView(binding)
    }

    override fun onBindViewHolder(holder: TraineesInfoItemView, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This lookup is outside bind's try block, so an out-of-range position throws from
     * onBindViewHolder.
     */
    fun getItem(position: Int): Trainee {
        return frag.trainees[position]
    }

    override fun getItemCount(): Int {
        return frag.trainees.size
    }

}
