/*
 * Function object that hands every Resource, untouched, on to the wrapped callback.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.util.Resource

class CancelExamAssignmentCallback(
    private val callback: (Resource<*>) -> Unit
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        callback(resource)
    }
}
