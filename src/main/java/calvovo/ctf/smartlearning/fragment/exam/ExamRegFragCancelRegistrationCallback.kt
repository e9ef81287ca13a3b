/*
 * Wraps a function taking any Resource as a callable object, forwarding each call and its argument
 * unchanged.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.util.Resource

internal class ExamRegFragCancelRegistrationCallback(private val callback : (Resource<*>) -> Unit) : (Resource<*>) -> Unit {
    override fun invoke(resource : Resource<*>) = callback(resource)
}
