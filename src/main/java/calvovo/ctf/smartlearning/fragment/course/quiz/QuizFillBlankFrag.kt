/*
 * Shows one fill-in-the-blank question, restores any answer kept in the parent QuizFrag's answer
 * JSON, and saves on every edit and when the view is destroyed. Saving writes the answer back
 * through parent.setQuizAns and records right or wrong per question id in SharedPreference, which
 * QuizResultFrag reads to count correct answers.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calvovo.ctf.smartlearning.data.Question
import calvovo.ctf.smartlearning.databinding.QuizFillblankLayoutBinding
import calvovo.ctf.smartlearning.util.SharedPreference
import org.json.JSONException

class QuizFillBlankFrag(frag: QuizFrag, var question: Question) : QuizBaseFrag(frag) {
    lateinit var binding: QuizFillblankLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuizFillblankLayoutBinding.inflate(inflater, container, false)
        setupUI()
        return binding.root
    }

    /**
     * A missing key shows an empty field. Because setupUI adds the text watcher before calling
     * this, the setText here fires saveAns, which rewrites the restored answer and its correct
     * flag.
     */
    private fun getAns() {
        val ans = parent.quizAnsNonNull
        val key = question.id.toString()
        try {
            if (ans.has(key)) {
                val savedAns = ans.getString(key)
                binding.quizClozeAns.setText(savedAns)
            } else {
                binding.quizClozeAns.setText("")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the trimmed text in the parent's answer object, keyed by the question id as a string.
     * The match is case-insensitive; a wrong answer clears the correct mark.
     * Throws if question.body is null.
     */
    override fun saveAns() {
        val ans = binding.quizClozeAns.text.toString().trim()
        val answerList = parent.quizAnsNonNull
        try {
            answerList.put(question.id.toString(), ans)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        parent.setQuizAns(answerList)
        SharedPreference.setQuestionCorrect(
            question.id.toString(),
            question.body!!.answer.equals(ans, true),
            mainActivity
        )
    }

    private fun setupUI() {
        // The question text is set only before the result has been seen, or when redoing is
        // allowed; otherwise the text view keeps whatever the layout gives it.
        if (!parent.sawResult || parent.canRedo) {
            binding.clozeQuestionText.setText(question.content)
        }
        // Every change of the answer saves it.
        binding.quizClozeAns.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                saveAns()
            }
        })
        getAns()
    }

    /**
     * Saves while binding still holds the field, so the last text typed is stored when leaving the
     * page.
     */
    override fun onDestroyView() {
        saveAns()
        super.onDestroyView()
    }

}
