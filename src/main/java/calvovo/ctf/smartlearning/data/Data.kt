/*
 * Holds one record deserialized by Gson, with snake_case JSON keys mapped through SerializedName,
 * and implements Serializable. Two computed getters turn null liked and attachments into defaults.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    var attachments: List<Any>?,
    var content: String?,
    var course: Course?,
    @SerializedName("course_id")
    var courseId: Int?,
    @SerializedName("created_at")
    var createdAt: String?,
    var description: String,
    var discussion: Discussion?,
    @SerializedName("discussion_id")
    var discussionId: Int?,
    @SerializedName("discussion_topic_id")
    var discussionTopicId: Int?,
    var id: String?,
    var liked: Boolean?,
    var likes: Int?,
    var recommender: Recommender?,
    var title: String,
    var topic: Topic?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    var url: String?,
    var user: User?,
    @SerializedName("user_id")
    var userId: String?
): Serializable
{
    // Re-reads liked on each access, so a missing or null JSON value reads as false.
    val likedNonNull
      get() = liked ?: false

    // Returns a new empty ArrayList on each call while attachments is null.
    val attachmentsNonNull get() = attachments ?: ArrayList()
}
