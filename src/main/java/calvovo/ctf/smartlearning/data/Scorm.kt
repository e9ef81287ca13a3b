/*
 * Describes one SCORM package parsed by Gson, mapping snake_case keys such as pass_score and
 * scorm_version to camelCase properties.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Scorm(
        @SerializedName("created_at")
        var createdAt: String?,
        var description: String?,
        var id: Int,
        var location: String?,
        @SerializedName("pass_score")
        var passScore: Int?,
        var progress: Progress,
        @SerializedName("scorm_version")
        var scormVersion: Int,
        var title: String?,
        @SerializedName("updated_at")
        var updatedAt: String?
) : Serializable {
    /**
     * Returns an empty string when location is null, so callers always get text.
     */
    val locationNonNull: String get() = this.location ?: ""
}
