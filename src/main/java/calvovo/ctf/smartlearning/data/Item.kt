package calvovo.ctf.smartlearning.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON keys in snake_case map through SerializedName. content is kept as an untyped JsonObject, so
 * its fields are read by key, not by property.
 */
data class Item(
    var id: Int,
    @SerializedName("lesson_id")
    var lessonId: Int?,
    @SerializedName("course_id")
    var courseId: Int?,
    var title: String?,
    var description: String?,
    @SerializedName("content_id")
    var contentId: Int,
    @SerializedName("content_type")
    var contentType: String,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    var completed: Boolean,
    var content: JsonObject?,
    var zoom: Zoom?
) : Serializable {
    // content, a Gson JsonObject, isn't Serializable: it is written as its JSON text beside a
    // copy without it, and put back when read.
    private fun writeReplace(): Any = content?.let { SerializedItem(copy(content = null), it.toString()) } ?: this

    private class SerializedItem(val item: Item, val content: String) : Serializable {
        private fun readResolve(): Any = item.also { it.content = JsonParser.parseString(content).asJsonObject }
    }
}
