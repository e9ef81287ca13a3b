/*
 * Lists the fragment's displayTrainees as checkable rows and keeps the fragment's selection in
 * step with the checkboxes. Each bind asks traineeExist whether the trainee is already selected,
 * sets the checkbox, then attaches a listener that calls addSelectedTrainee or
 * removeSelectedTrainee. Items and count are read from the fragment on every call, so the fragment
 * has to notify the adapter after changing displayTrainees.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.AssignTraineeInfoItemBinding
import calvovo.ctf.smartlearning.fragment.management.AssignTraineeFrag
import calvovo.ctf.smartlearning.util.Utilities

class AssignTraineesListAdapter(var frag: AssignTraineeFrag): RecyclerView.Adapter<AssignTraineesListAdapter.TraineesInfoItemView>() {
    var mainActivity: PRUMainActivity = frag!!.mainActivity
    private val layoutInflater: LayoutInflater = frag!!.layoutInflater;

    inner class TraineesInfoItemView(var binding: AssignTraineeInfoItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Last state pushed to the fragment for this row; checkbox changes equal to it are
         * ignored.
         */
        var isChecked: Boolean = false;

        fun bind(trainee: Trainee) {
            try {
                binding.traineeNameText.text = Utilities.getTraineeNameLines(trainee)
                binding.traineeEmailText.text = trainee.user?.email

                // The field is set before the checkbox. A listener from the previous binding still
                // fires on the next line, but it then sees an equal state and does nothing.
                // Example: a row recycled from selected trainee A to unselected B sets this to
                // false, the box change reports false, and A is not removed.
                isChecked = frag!!.traineeExist(trainee)
                binding.traineeCheckbox.isChecked = isChecked

                // Tapping anywhere on the row toggles the box, so selection still goes through the
                // listener below.
                binding.root.setOnClickListener {
                    binding.traineeCheckbox.toggle()
                }
                binding.traineeCheckbox.setOnCheckedChangeListener{ buttonView, isChecked ->
                    if(this.isChecked != isChecked){
                        this.isChecked = isChecked

                        if(isChecked)
                            frag!!.addSelectedTrainee(trainee)
                        else
                            frag!!.removeSelectedTrainee(trainee)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraineesInfoItemView {
        val binding = AssignTraineeInfoItemBinding.inflate(layoutInflater, parent, false)
        return TraineesInfoItemView(binding)
    }

    override fun onBindViewHolder(holder: TraineesInfoItemView, position: Int) {
        holder.bind(getItem(position))
    }

    fun getItem(position: Int): Trainee {
        return frag!!.displayTrainees[position]
    }

    override fun getItemCount(): Int {
        return frag!!.displayTrainees.size
    }
}
