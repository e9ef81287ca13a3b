/*
 * Singleton no-argument callback; calling invoke has no effect at all.
 */
package calvovo.ctf.smartlearning.fragment.exam

internal object ExamRegFragAcceptButtonCallback : () -> Unit {
    override fun invoke() {
    }
}
