/*
 * Serializable holder for one video record and its attachment. createdAtNonNull gives an empty
 * string when created_at is missing.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Video(
    var id: Int?,
    var attachment: Attachment?,
    @SerializedName("created_at")
    var createdAt: String?
) : Serializable {

    val createdAtNonNull: String
        get() = createdAt ?: ""
}
