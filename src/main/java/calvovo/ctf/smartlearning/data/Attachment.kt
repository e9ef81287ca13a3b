package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson builds it through the no-argument constructor and the
 * defaults hold for keys absent from the JSON. courseId and lessonId are not sent by the server:
 * the app sets them before an offline download (-1 means unset).
 */
data class Attachment(
    var id: Int = 0,
    var key: String? = null,
    var name: String = "",
    var type: String = "",
    var url: String = "",
    @SerializedName("stream_url")
    var streamUrl: String? = null,
    @SerializedName("download_url")
    var downloadUrl: String? = null,
    var duration: Int? = null,
    @SerializedName("original_size")
    var originalSize: String? = null,
    @SerializedName("encrypted_size")
    var encryptedSize: String? = null,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    var courseId: Int? = -1,
    var lessonId: Int = -1
) : Serializable {

    val courseIDNonNull: Int
        get() = courseId ?: -1
}
