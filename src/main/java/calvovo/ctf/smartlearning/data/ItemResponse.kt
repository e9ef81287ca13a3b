/*
 * Describes one response record that Gson fills from JSON, with SerializedName mapping the
 * snake_case keys onto these properties; Serializable lets java.io serialization write it whole.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets fields by reflection, so a missing key can leave even non-null types null.
 */
data class ItemResponse(
    val id: Int,
    @SerializedName("item_id")
    val itemId: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("concrete_response_type")
    val concreteResponseType: String,
    @SerializedName("concrete_response_id")
    val concreteResponseId: Int,
    @SerializedName("marking_comment")
    val markingComment: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("enrollment_id")
    val enrollmentId: String
) : Serializable
