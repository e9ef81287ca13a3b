/*
 * Turns suspend Retrofit calls into Resource results for subclasses to use. The constructor has a
 * Dagger component fill both network services before any call can run. getResult returns the
 * response body on success. getResponseCode returns only the status code as text. Both send
 * non-success statuses to error(), with the error body and status. Thrown exceptions go to
 * catchError() with a numeric code and a message.
 */
package calvovo.ctf.smartlearning.repository.remote

import dagger.Module
import calvovo.ctf.smartlearning.inject.component.DaggerRepositoryComponent
import calvovo.ctf.smartlearning.networking.service.PublicNetworkService
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import calvovo.ctf.smartlearning.util.Resource
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

@Module
open class RemoteRepository {

    @Inject
    lateinit var publicNetworkService: PublicNetworkService

    @Inject
    lateinit var retrofitService: RetrofitService

    init {
        /**
         * 透過 Dagger 自動化注入
         */
        val component = DaggerRepositoryComponent.create()
        // Injection runs in init, so the lateinit services are already set when a subclass method
        // reads them; reading them earlier throws.
        component.inject(this)
    }

    protected suspend fun <T> getResult(call: suspend () -> Response<T>): Resource<out T> {
        // Stays 1 when call() itself throws, so catchError reports 1 instead of an HTTP status.
        var code = 1
        try {
            val response = call()
            if (response.isSuccessful || response.code() == 204) { // 正常 Response
                code = response.code()
                /**
                 * http code 204 = 沒有 body data
                 */
                Timber.d("isSuccessful code:%s", response.code())
                try {
                    val body = response.body()
                    // A null body, as a 204 usually has, makes !! throw; the inner catch then
                    // returns an error Resource with that status instead of success.
                    return Resource.success(body!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return error(response.errorBody(), response.code(), null) // 沒有 body data
                }
            } else {
                code = response.code()
                Timber.d("code:" + response.code())
                return error(response.errorBody(), response.code(), null)
            }

        } catch (e: Exception) {
            // Falls back to toString() when the exception has no message.
            return catchError(code, e.message ?: e.toString())
        }

    }

    protected suspend fun <T> getResponseCode(call: suspend () -> Response<T>): Resource<String> {
        var code = 1
        try {
            val response = call()
            if (response.isSuccessful || response.code() == 204) { // 正常 Response
                code = response.code()
                // The body is never read here, so a 204 gives success("204").
                return Resource.success(response.code().toString())
            } else {
                code = response.code()
                Timber.d("code:" + response.code())
                return error(response.errorBody(), response.code(), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return catchError(code, e.message ?: e.toString())
        }

    }


    private fun <T> catchError(code: Int, catchMessage: String): Resource<T> {
        return Resource.error(code, catchMessage)
    }

    private fun <T> error(error: ResponseBody?, httpCode: Int, data: T?): Resource<T> {
        return Resource.error(error, httpCode, data)
    }
}
