/*
 * Holds one page of a paged JSON listing. Gson's SerializedName maps the snake_case keys onto
 * camelCase fields, and the page's items sit in data.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only data is non-null and mutable. Java serialization of a page fails at runtime unless every T
 * item is itself Serializable.
 */
data class Pagination<T>(
    @SerializedName("current_page")
    val currentPage: Int?,
    var data: List<T>,
    @SerializedName("first_page_url")
    val firstPageUrl: String?,
    val from: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("last_page_url")
    val lastPageUrl: String?,
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    val path: String?,
    @SerializedName("per_page")
    val perPage: Int?,
    val to: Int?,
    val total: Int?
) : Serializable
