/*
 * Passes every Resource it receives straight to the wrapped callback without inspecting or
 * changing it.
 */
package calvovo.ctf.smartlearning.fragment

import calvovo.ctf.smartlearning.util.Resource
import kotlin.jvm.internal.Lambda

internal class ProfilePicCallback(private val callback: (Resource<*>) -> Unit) : Lambda<Unit>(1),
    (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        callback.invoke(resource)
    }
}
