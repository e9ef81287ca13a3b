/*
 * Gson maps snake_case JSON keys onto this Serializable discussion record, which holds its lesson,
 * topics and a separate topic count.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Discussion(
        @SerializedName("created_at")
        var createdAt: String?,
        var id: Int,
        var lesson: Lesson?,
        @SerializedName("topics_count")
        var topicsCount: Int,
        @SerializedName("updated_at")
        var updatedAt: String?,
        @SerializedName("can_pin")
        var canPin: Boolean?,
        var topics: List<Topic>?
) :
        Serializable {
    /**
     * A missing can_pin value reads as false, so pinning stays off unless the JSON grants it.
     */
    fun getCanPinNonNull(): Boolean {
        return this.canPin ?: false
    }
}
