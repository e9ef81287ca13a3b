/*
 * A recommender read from JSON, where icon_url maps to iconUrl and only name is non-nullable.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Recommender(
        @SerializedName("icon_url")
        var iconUrl: String?,
        var id: String?,
        var name: String,
        var title: String?
    ): Serializable
