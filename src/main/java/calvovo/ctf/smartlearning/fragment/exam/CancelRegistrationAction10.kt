/*
 * Adapts ExamRegFrag.cancelRegistration into a no-argument function, and invoking it forwards the
 * call unchanged.
 */
package calvovo.ctf.smartlearning.fragment.exam

internal class CancelRegistrationAction10(private val frag: ExamRegFrag) : () -> Unit {
    override fun invoke() {
        frag.cancelRegistration()
    }
}
