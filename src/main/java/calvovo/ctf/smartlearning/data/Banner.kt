/*
 * Holds a Gson-mapped banner whose path, URL and image URL may each be absent.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Banner(
    var id: Int,
    var path: String?,
    var url: String?,
    @SerializedName("image_url") var imageUrl: String?
) : Serializable {
    /**
     * Returns imageUrl, or an empty string when it is null.
     */
    fun getImageUrlNonNull() = imageUrl ?: ""
}
