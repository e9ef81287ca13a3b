/*
 * Wraps a Resource handler as a function object, and each invocation hands the received Resource
 * directly to the wrapped callback.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.util.Resource

internal class SubmitRejectExamCancelCallback(private val callback: (Resource<*>) -> Unit) : (Resource<*>) -> Unit {
    override fun invoke(p1: Resource<*>) {
        callback(p1)
    }
}
