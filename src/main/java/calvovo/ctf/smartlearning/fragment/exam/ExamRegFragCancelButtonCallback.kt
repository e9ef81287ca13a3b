/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package calvovo.ctf.smartlearning.fragment.exam

internal object ExamRegFragCancelButtonCallback : () -> Unit {
    override fun invoke() {
    }
}
