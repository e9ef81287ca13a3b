/*
 * Shows one row per Boolean in the fragment's passedPaperList, each row naming an exam type and
 * styled as passed or not passed by the value at that index. The adapter keeps no copy of the
 * list. It reads the fragment's list on every count and bind, so after that list changes the
 * fragment must notify the adapter. Text colours come from the fragment and exam labels from the
 * activity.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.PassedPaperItemBinding
import calvovo.ctf.smartlearning.fragment.exam.ExamPassedPapersFrag

import timber.log.Timber

class PassedPaperAdapter(val frag: ExamPassedPapersFrag) :
    RecyclerView.Adapter<PassedPaperAdapter.PassedPaperItemView>() {
    var mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater
    /**
     * An out-of-range position throws IndexOutOfBoundsException, which onBindViewHolder catches.
     */
    fun getItem(position: Int): Boolean = frag.passedPaperList[position]

    inner class PassedPaperItemView(var binding: PassedPaperItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, value: Boolean) {
            try {
                Timber.d("position:$position value:$value")
                // Exam types are looked up by a one-based number, so row 0 shows getExamType(1).
                binding.paperText.text = mainActivity.getExamType(position + 1)
                // Both branches set all five views, because a recycled holder still shows whatever
                // the previous row left visible.
                if (value) { // pass exam
                    binding.paperPassIcon.visibility = View.VISIBLE
                    binding.paperPassText.visibility = View.VISIBLE
                    binding.passPaperBackground.visibility = View.VISIBLE
                    binding.notPassPaperBackground.visibility = View.GONE
                    binding.paperText.setTextColor(frag.passPaperTextColor)
                } else {
                    // INVISIBLE rather than GONE keeps the icon and label space reserved, so the
                    // text layout matches passed rows.
                    binding.paperPassIcon.visibility = View.INVISIBLE
                    binding.paperPassText.visibility = View.INVISIBLE
                    binding.passPaperBackground.visibility = View.GONE
                    binding.notPassPaperBackground.visibility = View.VISIBLE
                    binding.paperText.setTextColor(frag.notPassPaperTextColor)
                }
            } catch (e: Exception) {
                // A failure part way through leaves the row partly updated, since the exception is
                // only printed.
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassedPaperItemView {
        val binding = PassedPaperItemBinding.inflate(layoutInflater, parent, false)
        return PassedPaperItemView(binding)
    }

    override fun onBindViewHolder(holder: PassedPaperItemView, position: Int) {
        try {
            holder.bind(position, getItem(position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Count follows the fragment's list directly, so it tracks any change made to that list.
     */
    override fun getItemCount(): Int = frag.passedPaperList.size
}
