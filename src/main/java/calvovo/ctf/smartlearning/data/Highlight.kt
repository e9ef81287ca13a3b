package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 热门课程
data class Highlight (
        var id: Int?,
        var title: String?,

        @SerializedName("image_url")
        var imageUrl: String?,

        @SerializedName("cover_url")
        var coverUrl: String?,

        var highlightable: Course
): Serializable
