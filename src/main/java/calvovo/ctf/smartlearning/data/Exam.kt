/*
 * Models one exam as Gson decodes it from JSON, with @SerializedName mapping snake_case keys onto
 * camelCase properties and the rest matching keys by name. Every field but id is nullable, and the
 * NonNull getters substitute zero so callers can compare or compute without null checks. As a
 * Serializable, an Exam's Java serialization also covers its registrations list.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Exam (
        var id: Int,
        var title: String?,
        var description: String?,
        var address: String?,
        var paper: Int?,
        var mode: String?,

        @SerializedName("start_date")
        var startDate: String?,

        @SerializedName("end_date")
        var endDate: String?,
        var fee: Double?,

        @SerializedName("register_expiry")
        var registerExpiry: String?,

        @SerializedName("created_at")
        var createdAt: String?,

        @SerializedName("updated_at")
        var updatedAt: String?,

        @SerializedName("remaining_public_quota")
        var remainingPublicQuota: Int?,

        @SerializedName("my_remaining_admin_assignments_count")
        var myRemainingAdminAssignmentsCount: Int?,

        @SerializedName("my_admin_assignments_count")
        var myAdminAssignmentsCount: Int?,

        @SerializedName("has_pending_admin_assignments")
        var hasPendingAdminAssignments: Int?,

        @SerializedName("admin_assignment_due")
        var adminAssignmentDue: String?,

        var registrations: MutableList<ExamRegistration>?,

        var resultCode: Int?,

        ): Serializable {

    /**
     * These getters have no backing field, so Gson ignores them, and each read reflects the
     * current nullable value, e.g. null gives 0, 5 gives 5.
     */
    val remainingPublicQuotaNonNull: Int
        get() {
            return remainingPublicQuota ?: 0;
        }

    val resultCodeNonNull: Int
        get() {
            return resultCode ?: 0;
        }

    val feeNonNull: Double
        get() {
            // A missing fee reads as 0.0, so it cannot be told apart from an explicit zero fee
            // here.
            return fee ?: 0.0;
        }

    val paperNonNull: Int
        get() {
            return paper ?: 0;
        }
}
