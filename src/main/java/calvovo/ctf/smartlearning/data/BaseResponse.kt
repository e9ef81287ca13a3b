/*
 * Holds a Gson-mapped response with data, hash, iv and timestamp fields, availability fields for
 * downtime start, return time and remaining hours, and an optional error; every field is nullable.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BaseResponse(
    var data: String?,
    var hash: String?,
    var iv: String?,
    var timestamp: String?,
    @SerializedName("went_down_at") var wentDownAt: String?,
    @SerializedName("will_be_available_at") var willBeAvailableAt: String?,
    @SerializedName("remaining_hours") var remainingHours: Int?,
    var error: Error?
) : Serializable
