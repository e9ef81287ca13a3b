/*
 * Carries one reply decoded by Gson, mapping the created_at and updated_at JSON keys onto
 * camelCase fields; every field is nullable.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reply(
        var id: Int?,
        var title: String?,
        var content: String?,
        @SerializedName("created_at")
        var createdAt: String?,
        @SerializedName("updated_at")
        var updatedAt: String?,
        var likes: Int?,
        var liked: Boolean?,
        var user: User?,
        var attachments: List<Attachment>?
): Serializable {
    /**
     * Falls back to a new empty list when attachments is null, so callers can iterate without a
     * null check.
     */
    fun getAttachmentsNonNull(): List<Attachment> {
        return this.attachments ?: ArrayList()
    }

}
