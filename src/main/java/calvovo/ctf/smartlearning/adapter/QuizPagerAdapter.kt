/*
 * Turns each quiz question into a page fragment, a multiple-choice page for type QuizMc and a
 * fill-in-the-blank page for QuizCloze. These pages are served to a ViewPager through the parent
 * fragment manager.
 */
package calvovo.ctf.smartlearning.adapter

import androidx.fragment.app.FragmentStatePagerAdapter

import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizBaseFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizFillBlankFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizMCFrag

import timber.log.Timber

class QuizPagerAdapter(frag: QuizFrag, quiz: Quiz, isMock: Boolean) :
    FragmentStatePagerAdapter(frag.parentFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Filled once in init. Questions of any other type are logged and skipped, so a page position
     * can differ from its question index.
     */
    private val fragmentList = ArrayList<QuizBaseFrag?>()

    init {
        for (question in quiz.questions) {
            when (question.type) {
                "QuizMc" -> {
                    fragmentList.add(QuizMCFrag(frag, question, isMock))
                }
                "QuizCloze" -> {
                    fragmentList.add(
                        QuizFillBlankFrag(frag, question)
                    )
                }
                else -> {
                    Timber.d("unknown type:%s", question.type)
                }
            }
        }
    }

    override fun getItem(position: Int): QuizBaseFrag {
        // The cast drops the nullable element type of the list.
        return fragmentList[position] as QuizBaseFrag
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
