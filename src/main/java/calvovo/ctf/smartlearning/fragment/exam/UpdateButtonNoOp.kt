/*
 * Provides one shared no-argument function whose invocation does nothing, for callers that require
 * some action.
 */
package calvovo.ctf.smartlearning.fragment.exam

internal object UpdateButtonNoOp : () -> Unit {
    override fun invoke() { }
}
