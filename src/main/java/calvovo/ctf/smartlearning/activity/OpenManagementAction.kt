/*
 * Calls openManagement on the given activity, printing the stack trace of any Exception so it does
 * not reach the caller.
 */
package calvovo.ctf.smartlearning.activity

internal class OpenManagementAction(private val activity: PRUMainActivity) : () -> Unit {

    override fun invoke() = try {
        this.activity.openManagement()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
