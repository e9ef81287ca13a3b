/*
 * Describes a subject with its themes, with Gson mapping created_at and updated_at; title must be
 * non-null, and themesNonNull substitutes a new empty list for null themes.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Subject(
        @SerializedName("created_at")
        var createdAt: String?,
        var id: Int?,
        var themes: List<Theme>?,
        var title: String,
        @SerializedName("updated_at")
        var updatedAt: String?
): Serializable {
    val themesNonNull: List<Theme> get() {
        return this.themes ?: ArrayList()
    }

}
