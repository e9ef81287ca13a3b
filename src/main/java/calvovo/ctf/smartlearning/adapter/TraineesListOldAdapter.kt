/*
 * Shows Trainee records in a RecyclerView with one of three row layouts per item. getItemViewType
 * picks the layout from the trainee's managerId and confirmed fields unless forceType overrides
 * it. onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the trainee to
 * that holder's bind. Each holder opens a TraineeInfoDialog on tap, passing its own row type
 * number and the shared frag callback; the accepted row also asks for confirmation before calling
 * frag.confirmTrainee.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.AcceptedTraineeItemBinding
import calvovo.ctf.smartlearning.databinding.ConfirmedTraineeItemBinding
import calvovo.ctf.smartlearning.databinding.TraineeInfoItemBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.dialog.TraineeInfoDialog
import calvovo.ctf.smartlearning.myinterface.TraineesListInterface
import calvovo.ctf.smartlearning.util.Utilities

class TraineesListOldAdapter @JvmOverloads constructor(var frag: TraineesListInterface, var trainees: List<Trainee>, private var forceType: Int = -1)
    : RecyclerView.Adapter<TraineesListOldAdapter.TraineesItemViewHolder>() {

    /**
     * Read once when the adapter is built; the inflater and every dialog use this activity and its
     * fragment manager.
     */
    val mainActivity: PRUMainActivity = frag.frag.mainActivity
    private val layoutInflater = LayoutInflater.from(mainActivity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraineesItemViewHolder {
        // Any view type other than 1 or 2, including a forced value such as 5, falls through to
        // the info layout.
        return when (viewType) {
            1 -> {
                val binding = AcceptedTraineeItemBinding.inflate(layoutInflater, parent, false)
                return TraineesAcceptedItemViewHolder(binding)
            }
            2 -> {
                val binding = ConfirmedTraineeItemBinding.inflate(layoutInflater, parent, false)
                return TraineesConfirmedItemViewHolder(binding)
            }
            else -> {
                val binding = TraineeInfoItemBinding.inflate(layoutInflater, parent, false)
                return TraineesInfoItemViewHolder(binding)
            }
        }
    }

    /** 0 = TraineesInfoItemViewHolder,
     *  1 = TraineesAcceptedItemViewHolder,
     *  2 = TraineesConfirmedItemViewHolder  **/
    override fun getItemViewType(position: Int): Int {
        // With a negative forceType each trainee picks its own row: no managerId gives 0, a
        // managerId with confirmed true gives 2, and with confirmed false gives 1. A forceType of
        // 0 or more applies to every row.
        return if (forceType < 0) {
            val trainee = getItem(position)
            if (trainee.managerId == null) 0
            else if (trainee.confirmed!!) 2
            else 1
        } else
            forceType
    }

    override fun onBindViewHolder(holder: TraineesItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun getItem(position: Int): Trainee {
        return trainees[position]
    }

    override fun getItemCount(): Int = trainees.size


    /**
     * Inner so that subclasses can reach mainActivity and frag; the shared bind lets
     * onBindViewHolder work without knowing which row type it has.
     */
    abstract inner class TraineesItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(trainee: Trainee)
    }

    inner class TraineesAcceptedItemViewHolder(val binding: AcceptedTraineeItemBinding) : TraineesItemViewHolder(binding.root) {

        override fun bind(trainee: Trainee) {
            binding.traineeNameText.text = Utilities.getTraineeName(trainee)
            binding.traineeNameText.setOnClickListener {
                TraineeInfoDialog(trainee, 1, frag).show(mainActivity.supportFragmentManager, "Trainee Info")
            }

            // The trainee is confirmed only when the positive button is pressed; dismissing the
            // dialog changes nothing.
            binding.traineeAcceptBtn.setOnClickListener {
                RoundedMaterialDialog.Builder(mainActivity).title(R.string.ConfirmRegistration)
                        .content(R.string.HaveYouSuccessfullyContactedTheTrainee)
                        .positiveText(R.string.Confirm)
                        .negativeText(R.string.Dismiss)
                        .onPositive {
                            frag.confirmTrainee(trainee)
                        }.build().show("ConfirmRegistration")
            }
        }
    }

    inner class TraineesConfirmedItemViewHolder(val binding: ConfirmedTraineeItemBinding) : TraineesItemViewHolder(binding.root) {

        override fun bind(trainee: Trainee) {
            binding.traineeNameText.text = Utilities.getTraineeName(trainee)

            // Cleared first because recycled holders keep their old text, so a trainee with no
            // expiry would otherwise show the previous row's value.
            binding.traineeValidDate.text = ""
            trainee.expiry?.let {
                // Keeps only the part before the first space; a value with no space is shown
                // whole.
                binding.traineeValidDate.text = it.split(" ")[0]
            }

            binding.root.setOnClickListener {
                TraineeInfoDialog(trainee, 2, frag).show(mainActivity.supportFragmentManager, "Trainee Info")
            }

            // A non-null referralId selects the management_code icon; otherwise
            // management_hottalent is shown.
            if(trainee.referralId != null)
                binding.traineeTypeText.setImageResource(R.drawable.management_code)
            else binding.traineeTypeText.setImageResource(R.drawable.management_hottalent)
        }
    }

    inner class TraineesInfoItemViewHolder(val binding: TraineeInfoItemBinding) : TraineesItemViewHolder(binding.root) {

        override fun bind(trainee: Trainee) {
            binding.traineeNameText.text = Utilities.getTraineeName(trainee)

            binding.root.setOnClickListener {
                TraineeInfoDialog(trainee, 0, frag).show(mainActivity.supportFragmentManager, "Trainee Info")
            }
        }
    }
}
