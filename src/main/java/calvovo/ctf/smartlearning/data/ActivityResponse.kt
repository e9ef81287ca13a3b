/*
 * Serializable Gson model of an activity response; its derived getters fall back from the single
 * attachment to other fields, then to empty strings.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityResponse(
    var attachments: List<Attachment>?,
    var attachment: Attachment?,

    @SerializedName("created_at")
    var createdAt: String?,

    var id : Int?,
    var content: String?,

    @SerializedName("item_response")
    var itemResponse: ItemResponse?

) : Serializable
{
    val name: String
        get()
        {
            return if (attachment != null && attachment!!.name != null) {
                attachment!!.name!!
            } else {
                content ?: ""
            }
        }

    val updateDate
        get() = attachment?.updatedAt ?: itemResponse?.createdAt ?: ""

    val comment: String
        get() = itemResponse?.markingComment ?: ""

    // Returns attachment, else the first entry of attachments, and caches that entry into
    // attachment so name and updateDate use it; null when both are absent or the list is empty.
    fun tryGetAttachment(): Attachment? =
        attachment ?: attachments.let {
            if (attachments.isNullOrEmpty())
                return@let null

            attachments!![0].also { att ->
                attachment = att
            }
        }
}
