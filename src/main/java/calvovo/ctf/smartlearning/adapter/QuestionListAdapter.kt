/*
 * Builds a quiz's question list as an ArrayAdapter over the fragment's ansCompleteList, one line
 * per question with its one-based number and a done or incomplete label. Correct or incorrect
 * labels and colours replace that label only when three things hold: a correctness list was given
 * through the secondary constructor, its length matches the count, and the quiz shows incorrect
 * answers after the result was seen. Count and items are read straight from the fragment's list.
 */
package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.AnsListItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizFrag

class QuestionListAdapter(val frag: QuizFrag) : ArrayAdapter<Boolean>(
    frag.mainActivity,
    R.layout.ans_list_item_layout,
    frag.ansCompleteList
) {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater
    /**
     * Stays empty with the primary constructor, which keeps the correctness branch in getView
     * switched off.
     */
    private var correctness: List<Int> = ArrayList()

    constructor(frag: QuizFrag, correctness: List<Int>) : this(frag) {
        this.correctness = correctness
    }

    override fun getCount(): Int {
        return frag.ansCompleteList.size
    }

    override fun getItem(position: Int): Boolean {
        return frag.ansCompleteList[position]
    }

    @SuppressLint("SetTextI18n", "ViewHolder")
    override fun getView(position: Int, convertView: View?, p: ViewGroup): View {
        // A fresh row is inflated on every call and convertView is ignored, hence the ViewHolder
        // lint suppression.
        val binding = AnsListItemLayoutBinding.inflate(layoutInflater, p, false)

        try {

            val ansComplete = getItem(position)
            val questionNo = (position + 1).toString()
            var color = frag.textColor
            // Example: position 2 with ansComplete true gives "3: " followed by the Done string.
            var title =
                "$questionNo: " + if (ansComplete) mainActivity.getString(R.string.Done) else mainActivity.getString(
                    R.string.Incomplete
                )
            // Comparing sizes with count keeps correctness[position] in range.
            if (correctness.size == count && frag.quiz.showIncorrect && frag.sawResult) {

                // 1 marks correct and -1 incorrect. Any other value keeps the done/incomplete
                // title and the default text colour.
                when (correctness[position]) {
                    1 -> {
                        color = frag.greenColor
                        title = "$questionNo: " + mainActivity.getString(R.string.Correct)
                    }
                    -1 -> {
                        color = frag.titleIncorrectColor
                        title = "$questionNo: " + mainActivity.getString(R.string.Incorrect)
                    }
                }
            }
            binding.questionListText.setTextColor(color)
            binding.questionListText.text = title

        } catch (e: Exception) {
            // On failure the row is still returned, with whatever text and colour it already had.
            e.printStackTrace()
        }
        return binding.root
    }
}
