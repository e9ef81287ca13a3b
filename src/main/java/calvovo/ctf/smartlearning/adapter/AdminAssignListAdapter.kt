/*
 * Shows a fixed list of users as rows with the user's name and a hidden notice icon, and tapping a
 * row passes that user to the fragment's openExamList. The list given to the constructor is the
 * one that getItem indexes and getItemCount measures. The activity and inflater are read once from
 * the fragment when the adapter is built.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ConfirmedExamTraineeItemBinding
import calvovo.ctf.smartlearning.fragment.exam.AdminAssignListFrag

class AdminAssignListAdapter(private var admins: List<User>, var frag: AdminAssignListFrag): RecyclerView.Adapter<AdminAssignListAdapter.ConfirmExamTraineeItemView>() {
    var mainActivity: PRUMainActivity = frag!!.mainActivity
    private val layoutInflater: LayoutInflater = frag!!.layoutInflater

    inner class ConfirmExamTraineeItemView(var binding: ConfirmedExamTraineeItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(user : User) {
            try {
                binding.traineeNameText.text = user.name
                // The icon is hidden on every bind, so it stays hidden in this list whatever the
                // layout's default is.
                binding.traineeNoticeIcon.visibility = View.GONE

                // The listener captures this bind's user, so after a row is recycled a tap opens
                // the exams of the user now shown.
                binding.root.setOnClickListener{
                    frag!!.openExamList(user)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmExamTraineeItemView {
        val binding = ConfirmedExamTraineeItemBinding.inflate(layoutInflater, parent, false)
        return ConfirmExamTraineeItemView(binding)
    }

    override fun onBindViewHolder(holder: ConfirmExamTraineeItemView, position: Int) {
        try {
            // A bad position makes getItem throw inside this try, so the error is printed rather
            // than thrown.
            holder.bind(getItem(position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getItem(position: Int): User {
        return admins[position]
    }

    override fun getItemCount(): Int {
        return admins.size
    }

}
