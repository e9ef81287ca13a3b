/*
 * Shows the score page of a quiz: counts the questions marked correct in SharedPreference, colours
 * and animates a progress view, and wires two buttons whose behaviour depends on the parent's
 * canRedo, isMock and isExercise flags and on whether the quiz was submitted. setupUI sets the
 * listeners first and then calls saveAns, so totalMark is filled in before any click can read it.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.databinding.QuizResultFragLayoutBinding
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import kotlin.math.roundToInt

class QuizResultFrag(frag: QuizFrag, var quiz: Quiz) : QuizBaseFrag(frag) {
    lateinit var binding: QuizResultFragLayoutBinding
    /**
     * Number of correct answers, summed by saveAns and compared with quiz.passingMarks by the
     * leave button.
     */
    private var totalMark: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuizResultFragLayoutBinding.inflate(inflater, container, false)
        setupUI()
        return binding.root
    }

    private fun setupUI() {
        // Any exception during setup is printed and the remaining steps are skipped, leaving the
        // page partly set up.
        try {
            binding.quizResultPassingScore.text =
                (quiz.passingMarks / quiz.questionsNonNull.size * 100.0f).roundToInt()
                    .toString() +
                        "%"

            binding.quizResult.setShowTextWhileSpinning(true)
            // When redoing is allowed outside a mock test, the buttons become reject-score and
            // keep-score; for a submitted quiz both are dimmed and keep-score only shows an error
            // dialog.
            if (parent.canRedo && !parent.isMock) {
                binding.reviewAnswerText.setText(R.string.RejectScore)
                binding.leaveText.setText(R.string.KeepScore)
                if (quiz.isSubmitted) {

                    binding.reviewAnswerBtn.alpha = 0.7f
                    binding.leaveBtn.alpha = 0.7f
                    binding.reviewAnswerBtn.setOnClickListener {
                        mainActivity.runOnUiThread {
                            parentFragmentManager.popBackStack()
                        }
                    }
                    binding.leaveBtn.setOnClickListener {
                        mainActivity.runOnUiThread {
                            RoundedMaterialDialogUtil.errorDialog(
                                mainActivity,
                                getString(R.string.YouAlreadySubmittedThisQuiz)
                            ) {

                            }
                        }
                    }
                } else {
                    binding.reviewAnswerBtn.setOnClickListener {
                        parentFragmentManager.popBackStack()
                    }
                    binding.leaveBtn.setOnClickListener {
                        // Keeping the score reports request code 601 with RESULT_OK to the target
                        // fragment only on a pass; for example, 6 correct against 6 passing marks
                        // succeeds, while 5 shows the toast.
                        if (totalMark >= quiz.passingMarks) {
                            targetFragment?.onActivityResult(
                                601,
                                Activity.RESULT_OK,
                                mainActivity.intent
                            )
                        } else Toast.makeText(
                            mainActivity,
                            getString(R.string.YouDidNotPassTheQuiz),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                binding.reviewAnswerBtnImage.visibility = View.GONE
                binding.leaveBtnImage.visibility = View.GONE
                binding.reviewAnswerBtn.setOnClickListener {
                    parentFragmentManager.popBackStack()
                }
                binding.leaveBtn.setOnClickListener {
                    // Each call pops the top back-stack entry, so two entries are removed before
                    // the parent refreshes its back info.
                    parentFragmentManager.popBackStack()
                    parentFragmentManager.popBackStack()
                    parent.refreshBackInfoFrag()
                }
            }

            saveAns()

            if (parent.isExercise) {
                binding.passInfoBox.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("SetTextI18n")
    override fun saveAns() {
        // Adds one per question whose id SharedPreference reports as correct, the flag the
        // question pages set while answering.
        for (question in quiz.questionsNonNull) {
            if (SharedPreference.getQuestionCorrect(question.id.toString(), mainActivity)) {
                totalMark++
            }
        }
        if (quiz.passingMarks > totalMark)
            binding.quizResult.setBarColor(parent.yellowColor)
        else binding.quizResult.setBarColor(parent.greenColor)

        binding.quizResultCorrectAns.text = totalMark.toString() + "/" + quiz.questionsNonNull.size

        // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77. An empty question
        // list throws ArithmeticException here, which the catch in setupUI takes.
        val percentScore = totalMark * 100 / quiz.questionsNonNull.size
        binding.quizResult.setValue(percentScore.toFloat())
        binding.quizResult.setValueAnimated(percentScore.toFloat(), 1500)
    }

}
