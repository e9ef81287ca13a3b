/*
 * Adapts ExamRegFrag.submitAcceptExamCancel into a no-argument function value that callers can
 * invoke later.
 */
package calvovo.ctf.smartlearning.fragment.exam

internal class AcceptExamCancelAction2 (private val frag: ExamRegFrag) : () -> Unit {
    override fun invoke() {
        frag.submitAcceptExamCancel()
    }
}
