/*
 * Holds one response record whose fields are all nullable, with Gson mapping created_at and
 * updated_at onto camelCase fields.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Response(
        var id: Int?,
        var selected: Boolean?,
        @SerializedName("created_at")
        var createdAt: String?,
        @SerializedName("updated_at")
        var updatedAt: String?,
        var user: User?
): Serializable {
}
