/*
 * Converts a Resource holding a JSON string into a Resource of Status and passes it to the wrapped
 * callback, keeping loading, success and error apart; other status values produce nothing.
 */
package calvovo.ctf.smartlearning.fragment.exam

import com.google.gson.Gson
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.util.Resource

class CancelExamAssignmentResultCallback(
    private val callback: (Resource<*>) -> Unit
) : (Resource<String>) -> Unit {
    override fun invoke(it: Resource<String>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                callback(Resource.loading<Status>())
            }
            Resource.Status.SUCCESS -> {
                val data = it.data
                val type =
                    CancelExamAssignmentStatusToken().type
                // Gson parses the body using the Status type from the token; the original code is
                // kept.
                val dd = Gson().fromJson<Status>(
                    data, type
                )
                callback(Resource.success(it.code, dd))
            }
            Resource.Status.ERROR -> {
                // The error body and code pass through unchanged.
                callback(Resource.error<Status>(it.errorBody, it.code))
            }
            else -> {
            }
        }
    }
}
