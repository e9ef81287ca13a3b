/*
 * Shows each mock exam in the fragment's mockExams list as one row, with its title and a passed or
 * not-passed state, and passes taps back to that fragment. The adapter keeps no copy of the list.
 * It reads the count and the items from the fragment on each call, so the fragment owns the data,
 * and RecyclerView only shows changes once it rebinds rows.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.databinding.MockExamItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamListFrag

class MockExamListAdapter(private val frag:MockExamListFrag): RecyclerView.Adapter<MockExamListAdapter.MockExamItemViewHolder>() {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater
    inner class MockExamItemViewHolder(var binding: MockExamItemLayoutBinding):
        RecyclerView.ViewHolder(binding.root){
        fun bind(item: MockExam){
            binding.mockExamTitle.text = item.title
            // Both branches set every view, because a recycled holder would otherwise keep the
            // visibility and text of an earlier item.
            if(item.isPassed)
            {
                binding.mockExamRedoIde.visibility = View.VISIBLE
                binding.finishText.text = mainActivity.getString(R.string.Completed)
                binding.correctIcon.visibility = View.VISIBLE
                binding.incorrectIcon.visibility = View.GONE
            }else
            {
                binding.mockExamRedoIde.visibility = View.GONE
                binding.finishText.text = mainActivity.getString(R.string.Incomplete)
                binding.correctIcon.visibility = View.GONE
                binding.incorrectIcon.visibility = View.VISIBLE
            }
            // The listener is replaced on each bind, so a recycled row opens the exam it now
            // shows.
            binding.root.setOnClickListener {
                frag.openMockExamDetail(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MockExamItemViewHolder {
        val binding = MockExamItemLayoutBinding.inflate(layoutInflater, parent, false)
        return MockExamItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder:MockExamItemViewHolder, position: Int) {

        holder.bind(getItem(position))
    }

    fun getItem(pos:Int): MockExam {
        return frag.mockExams[pos]
    }
    override fun getItemCount() = frag.mockExams.size
}
