/*
 * Describes one meeting record read from JSON, whose only nullable field, duration, gets a zero
 * default through a helper getter.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Zoom(
    @field:SerializedName("created_at")
    val createdAt: String,
    val description: String,
    val duration: Int?,
    val id: Int,
    val link: String,
    @field:SerializedName("meeting_id")
    val meetingId: Long,
    val password: String,
    @field:SerializedName("start_date")
    val startDate: String,
    val title: String,
    @field:SerializedName("updated_at")
    val updatedAt: String
) : Serializable {
    /**
     * Yields duration, or 0 when it is null.
     */
    fun getDurationNonNull(): Int {
        return duration ?: 0
    }
}
