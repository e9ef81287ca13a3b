/*
 * Holds one notification parsed by Gson, mapping snake_case JSON keys; readAt and url may be null.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Notification(
    @SerializedName("created_at") var createdAt: String,
    var data: Data, var id: String,
    @SerializedName("read_at") var readAt: String?,
    var type: String, var url: String?
) : Serializable
