/*
 * Function object that forwards every Resource it receives, unchanged, to the wrapped callback.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.util.Resource

class RejectExamCancelCallback(
    private val callback: (Resource<*>) -> Unit
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        callback(resource)
    }
}
