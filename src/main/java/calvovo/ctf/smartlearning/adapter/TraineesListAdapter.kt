/*
 * Shows the trainees registered in RegisteredTraineesFrag as a table: a header row at position 0,
 * then one row per trainee, all in the same cell layout. Data rows get their created and expiry
 * dates formatted by the fragment and open the trainee's info page on tap. Every row is striped
 * white or gray by its position.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.TraineeInfoItemBinding
import calvovo.ctf.smartlearning.fragment.management.RegisteredTraineesFrag

import timber.log.Timber

class TraineesListAdapter(val frag: RegisteredTraineesFrag) :
    RecyclerView.Adapter<TraineesListAdapter.TraineesItemViewHolder>() {
    private var layoutInflater: LayoutInflater = frag.layoutInflater
    val mainActivity: PRUMainActivity = frag.mainActivity

    fun getItem(position: Int): Trainee {
        // Skips the header row: with 3 trainees there are 4 rows, and position 2 maps to
        // traineesList[1]. Position 0 is never passed here.
        return frag.traineesList[position - 1]
    }

    override fun getItemCount(): Int {
        return frag.traineesList.size + 1
        //titles + data count
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TraineesItemViewHolder {
        val binding: TraineeInfoItemBinding = TraineeInfoItemBinding.inflate(layoutInflater, parent, false)

        return TraineesItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TraineesItemViewHolder,
        position: Int
    ) {
        Timber.d("onBindViewHolder:$position")
        if(position == 0) {
            holder.bindTitle()
        } else {
            holder.bind(getItem(position))
        }

        // Runs after both header and data binding, so a recycled cell always gets the colour for
        // its new position.
        holder.setBackgroundColor(position)
    }

    inner class TraineesItemViewHolder(val binding: TraineeInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle() {
            // An empty listener replaces any listener left from a data row when this cell is
            // recycled as the header, so tapping the header does nothing.
            binding.root.setOnClickListener { view -> }
            binding.traineeNameText.text = mainActivity.getString(R.string.name)
            binding.validDateText.text = mainActivity.getString(R.string.ExpiryDate)
            binding.registrationDateText.text = mainActivity.getString(R.string.RegistrationDate)
            binding.accountStatusText.text = mainActivity.getString(R.string.AccountStatus)
            // The lines are INVISIBLE rather than GONE, so the header keeps the space they take in
            // data rows, which set them back to VISIBLE.
            binding.line1.visibility = View.INVISIBLE
            binding.line2.visibility = View.INVISIBLE
            binding.line3.visibility = View.INVISIBLE
        }


        fun bind(trainee: Trainee) {
            binding.traineeNameText.text = trainee.name

            binding.registrationDateText.text = frag.getDateString(trainee.createdAt)
            binding.validDateText.text = frag.getDateString(trainee.expiry)

            binding.accountStatusText.text = trainee.statusString

            binding.line1.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
            binding.line3.visibility = View.VISIBLE

            binding.root.setOnClickListener { view ->
                frag.openTraineeInfoPage(trainee)
            }
        }

        fun setBackgroundColor(position: Int) {
            // Even positions, including the header at 0, are white, and odd positions are gray.
            if (position %2 == 0) {
                binding.traineeInfoBtn.setBackgroundColor(frag.whiteColor)
            } else {
                binding.traineeInfoBtn.setBackgroundColor(frag.grayColor)
            }
        }

    }

}
