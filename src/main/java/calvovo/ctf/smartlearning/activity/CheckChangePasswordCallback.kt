/*
 * Wraps a Resource<ResponseBody?> handler as a function object, and invoking it passes the
 * resource unchanged to the wrapped callback.
 */
package calvovo.ctf.smartlearning.activity

import calvovo.ctf.smartlearning.util.Resource
import okhttp3.ResponseBody

internal class CheckChangePasswordCallback(private val callback: (Resource<ResponseBody?>) -> Unit) :
    (Resource<ResponseBody?>) -> Unit {
    override fun invoke(vl: Resource<ResponseBody?>) = this.callback(vl)
}
