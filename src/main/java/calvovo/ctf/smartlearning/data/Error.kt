/*
 * Gson-mapped, Serializable error payload; status_code maps to statusCode, and the nested debug
 * details may be absent.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Error(
        var code: Int?,
        var debug: Debug?,
        var message: String?,
        @SerializedName("status_code")
        var statusCode: Int?
) :
        Serializable
