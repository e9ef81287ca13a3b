/*
 * A single shared no-argument action whose invocation does nothing.
 */
package calvovo.ctf.smartlearning.activity

internal object GetSinglePermissionAgainAction : () -> Unit {
    override fun invoke() {
    }
}
