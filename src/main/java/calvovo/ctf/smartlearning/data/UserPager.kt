package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

/**
 * One page of users, as Pagination<User> but with a concrete element type for Gson.
 */
data class UserPager(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    var data: List<User>
)
