/*
 * Models a theme read from JSON, with Gson mapping snake_case keys; accessors give non-null
 * fallbacks.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Theme(
    var courses: MutableList<Course>?,
    @SerializedName("created_at")
    var createdAt: String?,
    var id: Int,
    var title: String,
    @SerializedName("icon_url")
    var iconUrl: String?,
    @SerializedName("updated_at")
    var updatedAt : String?,
    @SerializedName("location_remark")
    var locationRemark: String?,
) : Serializable {

    /**
     * Stores an empty course list, so courseNonNull returns that stored list.
     */
    constructor(
        id: Int,
        title: String
    ) : this(ArrayList(), null, id, title, null, null, locationRemark = null)

    /**
     * If courses is null, returns a fresh empty list each call; adding to it changes nothing.
     */
    val courseNonNull: MutableList<Course> get() {
        return courses ?: ArrayList()
    }

    fun removeCourse(course: Course) {
        courses?.remove(course)
    }

    fun getIconUrlNonNull(): String {
        return iconUrl ?: ""
    }
}
