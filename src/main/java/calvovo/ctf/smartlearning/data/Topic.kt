/*
 * Models a discussion topic read from JSON, with Gson mapping snake_case keys, holding its
 * attachments, replies, author and likes; two getters supply non-null lists.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Topic(
    var attachments: MutableList<Attachment>?,
    var content: String,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("deleted_at")
    var deletedAt: String,
    @SerializedName("discussion_id")
    var discussionId: Int,
    var discussion: Discussion?,
    var id: Int,
    var liked: Boolean,
    var likes: Int,
    var replies: MutableList<Reply>?,
    @SerializedName("replies_count")
    var repliesCount: Int,
    var title: String,
    @SerializedName("updated_at")
    var updatedAt: String?,
    var userId: String?,
    var user: User
): Serializable {
    /**
     * Each getter returns a new empty list when its field is null, so additions to that list are
     * not kept.
     */
    val attachmentsNonNull: MutableList<Attachment> get() {
        return attachments ?: ArrayList()
    }
    val repliesNonNull: MutableList<Reply> get() {
        return replies ?: ArrayList()
    }
}
