/*
 * Lists past attempts of the fragment's mock exam, reading frag.attempts on every count and bind.
 * Each row shows a running number, the attempt date, the score against the quiz's full marks and,
 * unless isExercise is set, a pass or fail mark. Clicking a row hands that attempt back to the
 * fragment to open.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.databinding.MockExamAttemptItemBinding
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamAttemptsFrag

class MockExamAttemptsListAdapter(
    var frag: MockExamAttemptsFrag,
    private var isExercise: Boolean
) : RecyclerView.Adapter<MockExamAttemptsListAdapter.AttemptsItem>() {

    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater

    inner class AttemptsItem(var binding : MockExamAttemptItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(attempt: Attempt, position: Int) {
            // Numbers follow list order, not an attempt field: position 0 shows 1.
            binding.attemptNumText.text = (position + 1).toString()
            binding.attemptDateText.text = frag.getString(R.string.date_, attempt.createdAt.split(" ")[0])
            // A score of 7 with fullMarks 10 passes the text 7/10 into the score format.
            binding.attemptScoreText.text = frag.getString(R.string.score_, attempt.score.toString() + "/" + frag.mockExam.quiz.fullMarks)
            if(isExercise){
                binding.attemptPassFailBox.visibility = View.GONE
            } else {
                // Reaching passingMarks counts as a pass: with passingMarks 6, a score of 6 passes
                // and 5 fails.
                if (attempt.score >= frag.mockExam.quiz.passingMarks) {
                    binding.attemptPassFailText.setText(R.string.pass)
                    // Both icons are set on each branch because a recycled holder may still show
                    // the other result.
                    binding.correctIcon.visibility = View.VISIBLE
                    binding.incorrectIcon.visibility = View.GONE
                } else {
                    binding.attemptPassFailText.setText(R.string.Fail)
                    binding.correctIcon.visibility = View.GONE
                    binding.incorrectIcon.visibility = View.VISIBLE
                }

                binding.attemptPassFailBox.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener {
                frag.openMockExamPastAttempt(attempt)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttemptsItem {
        val binding = MockExamAttemptItemBinding.inflate(layoutInflater, parent, false)
        return AttemptsItem(binding)
    }

    override fun onBindViewHolder(holder: AttemptsItem, position: Int) {
        holder.bind(frag.attempts[position], position)
    }

    override fun getItemCount(): Int {
        return frag.attempts.size
    }
}
