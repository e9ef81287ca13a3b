/*
 * Wraps the outcome of a Retrofit call as a status, optional data, optional error body and HTTP
 * code, built only through the companion factories. The two suspend helpers run a call lambda and
 * map a successful response to SUCCESS and an unsuccessful one to ERROR. They turn any
 * non-cancellation exception into ERROR with code 500 and no body. LOADING carries no data and
 * code 0.
 */
package calvovo.ctf.smartlearning.util

import com.google.gson.Gson
import calvovo.ctf.smartlearning.data.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

data class MyResult<out T>(
    val status: Status,
    val data: T?,
    val error: ResponseBody? = null,
    val code: Int = 0
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T, httpCode: Int): MyResult<T> {
            return MyResult(Status.SUCCESS, data, null, httpCode)
        }

        fun <T> error(error: ResponseBody?, httpCode: Int, data: T? = null): MyResult<T> {
            return MyResult(Status.ERROR, data, error, httpCode)
        }

        fun <T> loading(): MyResult<T> {
            return MyResult(Status.LOADING, null, null, 0)
        }

        suspend fun <T : Any> get(call: suspend () -> Response<T>): MyResult<T> {
            try {
                val response = call()

                if (response.isSuccessful)
                    // A successful response with a null body is not returned here; it falls
                    // through and comes back as ERROR with the real HTTP code.
                    response.body()?.let { return success(it, response.code()) }

                Timber.d("code:%S", response.code())

                return error(response.errorBody(), response.code())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return error(null, 500)
            }
        }

        suspend fun <T> getResponseCode(call: suspend () -> Response<T>): MyResult<String> {
            try {
                val response = call()

                if (response.isSuccessful) {
                    Timber.e("isSuccessful:")
                    // The body is turned into text with toString(), so the result holds that
                    // string rather than the typed object.
                    return success(response.body().toString(), response.code())
                } else {
                    val errorBody = response.errorBody()!!
                    val errorString = errorBody.string()
                    try {
                        val baseResponse: BaseResponse? = Gson().fromJson(
                            errorString,
                            BaseResponse::class.java
                        )
                        Timber.d("${response.code()} ${baseResponse?.error?.message}")
                    } catch (e: Exception) {
                        Timber.d("${response.code()}")
                    }
                    // string() consumed the body above, so a fresh ResponseBody with the same
                    // content type is built from the saved text for the caller to read again.
                    return error(ResponseBody.create(errorBody.contentType(), errorString), response.code())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return error(null, 500)
            }
        }
    }
}
