/*
 * Parses a Resource of raw JSON text into a Gson JsonObject, relaying loading, success and error
 * states to the wrapped callback.
 */
package calvovo.ctf.smartlearning.fragment.exam

import com.google.gson.Gson

import calvovo.ctf.smartlearning.util.Resource

class ExamRegFragSubmitRegResultCallback(private val callback : (Resource<*>) -> Unit) : (Resource<String>) -> Unit {
    override fun invoke(it : Resource<String>) {
        when (it.status) {
            Resource.Status.LOADING -> callback(Resource.loading<Any>())
            // Success keeps the code; data is parsed by a new Gson instance.
            Resource.Status.SUCCESS -> callback(Resource.success(it.code, Gson().fromJson<Any>(it.data, ExamRegFragSubmitRegTypeToken().type)))
            Resource.Status.ERROR -> callback(Resource.error<Any>(it.errorBody, it.code))
            else -> {
                // Unhandled statuses produce no callback at all.
                return
            }
        }
    }
}
