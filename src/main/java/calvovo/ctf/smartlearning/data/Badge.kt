/*
 * Serializable Gson model of a badge with localized names and quotes, plus getters that never
 * return null.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Badge(
    var pivot: Pivot?,
    var id: Int?,
    @SerializedName("name_zh_hant") var nameZhHant: String?,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName("updated_at") var updatedAt: String?,
    @SerializedName("name_en") var nameEn: String?,
    @SerializedName("name_zh_hans") var nameZhHans: String?,
    var image: String?,
    var level: String?,
    @SerializedName("quote_en") var quoteEN: String?,
    @SerializedName("quote_zh_hant") var quoteZH: String?,
    @SerializedName("quote_zh_hans") var quoteCN: String?

) : Serializable
{
    // A missing pivot or count yields the string "0", so callers can show a count without a null
    // check.
    val pivotCountNonNull: String
        get() = pivot?.count ?: "0"

    val imageNonNull: String
        get() = image ?: ""
}
