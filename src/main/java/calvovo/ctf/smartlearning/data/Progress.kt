/*
 * Holds a user's progress record for one SCORM item. Gson maps it from snake_case JSON keys, and
 * it is Serializable.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson can leave userId null and scormId zero when their keys are missing, despite the non-null
 * Kotlin types.
 */
data class Progress(
    @SerializedName("cmi_model")
    var cmiModel: String?,
    @SerializedName("completion_status")
    var completionStatus: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("lesson_location")
    var lessonLocation: String?,
    val score: Int?,
    @SerializedName("scorm_id")
    val scormId: Int,
    @SerializedName("session_time")
    val sessionTime: Int?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("user_id")
    var userId: String
): Serializable
