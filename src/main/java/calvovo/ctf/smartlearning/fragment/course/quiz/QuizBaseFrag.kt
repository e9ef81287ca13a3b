/*
 * Shared base for quiz page fragments: showResult is true only when the parent's showPerResult is
 * on and setShowResult(true) was accepted, and setShowResult is ignored otherwise.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz

import androidx.fragment.app.Fragment
import timber.log.Timber

abstract class QuizBaseFrag(val parent: QuizFrag) : Fragment() {
    /**
     * Read once when the subclass is constructed, so parent.mainActivity must already be set by
     * then.
     */
    val mainActivity = parent.mainActivity
    private var showResultState = false
    protected val showResult: Boolean
        get() {
            if (parent.showPerResult) {
                return showResultState
            }
            return false
        }

    fun setShowResult(showResult: Boolean) {
        Timber.d("setShowResult:" + showResult)
        if (parent.showPerResult) {
            this.showResultState = showResult
        }
    }

    abstract fun saveAns()
}
