/*
 * Gson-mapped, Serializable evaluation record holding its sections, title, course id and
 * timestamps.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class Evaluation(
    @SerializedName("course_id")
    var courseId: Int?,
    @SerializedName("created_at")
    var createdAt: String?,
    var id: Int,
    var sections: List<Section>?,
    var title: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
) : Serializable {
    /**
     * While sections is null, each access returns a fresh empty ArrayList, so callers can iterate
     * without null checks.
     */
    val sectionsNonNull: List<Section> get() {
        return sections ?: ArrayList()
    }
}
