/*
 * Carries a manager account as Gson reads it from JSON, with every property nullable, snake_case
 * keys mapped by SerializedName, and a nested User; pendingAdminAssignmentsCountNonNull hands
 * callers a plain Int.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Manager(
        var id: Long?,
        var username: String?,
        var password: String?,
        var token: String?,
        var registered: Boolean?,
        @SerializedName("created_at")
        var createdAt: String?,
        @SerializedName("updated_at")
        var updatedAt: String?,
        @SerializedName("register_expiry")
        var registerExpiry: String?,
        var name: String?,
        @SerializedName("pending_admin_assignments_count")
        var pendingAdminAssignmentsCount: Int?,
        @SerializedName("total_admin_assignments_count")
        var totalAdminAssignmentsCount: Int?,
        var user: User?
) : Serializable {
    /**
     * A missing or null pending count reads as 0, so callers see no pending assignments rather
     * than null.
     */
    val pendingAdminAssignmentsCountNonNull: Int get() {
        return this.pendingAdminAssignmentsCount ?: 0
    }
}
