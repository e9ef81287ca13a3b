/*
 * Adapts ExamRegFrag.submitAcceptExamRegistration into a no-argument function value that callers
 * can invoke later.
 */
package calvovo.ctf.smartlearning.fragment.exam

internal class AcceptExamRegistrationAction6(private val frag: ExamRegFrag) : () -> Unit {
    override fun invoke() {
        frag.submitAcceptExamRegistration()
    }
}
