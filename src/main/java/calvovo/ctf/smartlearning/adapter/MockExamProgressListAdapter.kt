/*
 * Lists the mock exams in the fragment's mockExams with a one-line progress summary for each exam,
 * built from its attempts, and forwards taps on exams that have attempts to the fragment. The
 * isExercise flag, fixed at construction, decides whether the pass count is part of that summary.
 * All labels come from the activity's string resources through the holder's getString helper.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.databinding.MockExamProgressItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamProgressFrag

class MockExamProgressListAdapter(private val frag:MockExamProgressFrag, private val isExercise:Boolean): RecyclerView.Adapter<MockExamProgressListAdapter.MockExamProgressItemViewHolder>() {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater
    inner class MockExamProgressItemViewHolder(var binding: MockExamProgressItemLayoutBinding):
        RecyclerView.ViewHolder(binding.root){
        @SuppressLint("SetTextI18n")
        fun bind(item: MockExam){
            binding.mockExamTitle.text = item.title
            val latestStr: String
            val attemptStr: String
            val passStr: String
            val averageStr: String
            // With no attempts, every figure shows N/A, which also keeps the code from reaching
            // the averageScore!! below.
            if(item.attempts.isEmpty())
            {
                latestStr = getString(R.string.Latest_) + "N/A"
                attemptStr = getString(R.string.Attempt_) + "N/A"
                passStr = getString(R.string.Pass_) + "N/A"
                averageStr =  getString(R.string.AverageScore_) + "N/A"
            }else{
                // The first entry of attempts is shown as the latest score, written as a fraction
                // of the quiz's fullMarks.
                latestStr = getString(R.string.Latest_) + item.attempts[0].score + "/" + item.quiz.fullMarks
                attemptStr = getString(R.string.Attempt_) + item.attempts.size
                passStr = getString(R.string.Pass_) + item.passed
                // Turns the average into a whole percent of full marks. For example, an average of
                // 15 with fullMarks 20 gives 15*100/20 = 75, shown as 75%. The !! requires
                // averageScore to be set whenever attempts is non-empty.
                averageStr = getString(R.string.AverageScore_) + String.format("%d", item.averageScore!!.times(100)
                    .div(item.quiz.fullMarks).toInt())+ "%"
            }

            val info:String
            // Exercises leave out the pass count; otherwise the summary has four parts joined by
            // single spaces.
            if(isExercise)
            {
                info = "$latestStr $attemptStr $averageStr"
            }else{
                info = "$latestStr $attemptStr $passStr $averageStr"
            }
            binding.mockExamInfoText.text = info


            binding.root.setOnClickListener {
                // Rows without attempts ignore taps, since there is nothing to list.
                if(item.attempts.isNotEmpty())
                {
                    frag.openMockExamAttempts(item)
                }

            }
        }
        private fun getString(resID:Int) :String{
            return mainActivity.getString(resID)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MockExamProgressItemViewHolder {
        val binding = MockExamProgressItemLayoutBinding.inflate(layoutInflater, parent, false)
        return MockExamProgressItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder:MockExamProgressItemViewHolder, position: Int) {

        holder.bind(getItem(position))
    }

    override fun getItemCount() = frag.mockExams.size

    fun getItem(pos:Int): MockExam {
        return frag.mockExams[pos]
    }

}
