/*
 * Holds a call outcome like MyResult but also decodes the error body on demand: the raw text is
 * read once and cached, then parsed into a BaseResponse to supply the server error code and
 * message. The caches and catchErrorMessage live in the class body, so data-class equals,
 * hashCode, toString and copy ignore them.
 */
package calvovo.ctf.smartlearning.util

import com.google.gson.Gson
import calvovo.ctf.smartlearning.data.BaseResponse
import okhttp3.ResponseBody
import timber.log.Timber

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val errorBody: ResponseBody? = null,
    val code: Int = 0
) {
    private var errorBodyString: String? = null
    private var baseResponse: BaseResponse? = null
    var catchErrorMessage: String? = null

    private fun getBaseResponse(): BaseResponse? {
        try {
            // A failed parse leaves the cache null, so the next call parses the cached text again.
            if (baseResponse == null) {
                val errBody = getErrorString()
                if (errBody != null)
                    baseResponse = Gson().fromJson(errBody, BaseResponse::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseResponse
    }

    // Most callers read these three as properties, a few call the functions.
    val errorString: String? @JvmName("errorStringValue") get() = getErrorString()
    val serverErrorCode: Int @JvmName("serverErrorCodeValue") get() = getServerErrorCode()
    val errorMessage: String @JvmName("errorMessageValue") get() = getErrorMessage()

    fun getErrorString(): String? {
        try {
            // Cached because a ResponseBody can be read only once; later calls return the stored
            // text.
            if (errorBodyString == null) {
                errorBodyString = errorBody?.string()
            }
            Timber.d("errorBodyString:$errorBodyString")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return errorBodyString
    }


    fun getServerErrorCode(): Int {
        return getBaseResponse()?.error?.code ?: 0
    }

    fun getErrorMessageData(): String? {
        try {
            return getBaseResponse()?.error?.message
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getErrorMessage(): String {
        var message: String? = null
        try {
            message = getBaseResponse()?.let {
                // With code 404 and message Not found this gives Error 404:Not found; without a
                // parsed BaseResponse the fallback is ERROR 404.
                if (it.error?.message != null) "Error $code:${it.error?.message}"
                else ("Error $code:" + it.error.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return message ?: "ERROR $code"
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, 200)
        }

        fun <T> success(code: Int, data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, code)
        }

        fun <T> error(code: Int, message: String, data: T? = null, errorBody: ResponseBody? = null): Resource<T> {
            // catchErrorMessage is not a constructor parameter, so it is set on the new instance
            // with apply.
            return Resource(Status.ERROR, data, errorBody, code).apply {
                this.catchErrorMessage = message
            }
        }

        fun <T> error(error: ResponseBody?, httpCode: Int, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, error, httpCode)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null, 0)
        }


    }
}
