/*
 * A Gson-mapped, serializable tally of registrations per status, in which every count is nullable.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegistrationCount(
    var cancelled: Int?,
    var confirmed: Int?,
    var expired: Int?,
    var pending: Int?,
    @SerializedName("pending_cancel")
    var pendingCancel: Int?
) : Serializable {
    /**
     * Treats a missing pending_cancel count as 0 instead of null.
     */
    fun getPendingCancel(): Int = this.pendingCancel ?: 0
}
