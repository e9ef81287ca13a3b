/*
 * Holds one Gson-mapped attempt record, with snake_case timestamp keys renamed and an optional
 * completed flag.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Attempt(
    @SerializedName("created_at") var createdAt: String,
    var id: Int,
    var score: Float,
    @SerializedName("updated_at") var updatedAt: String,
    var completed: Boolean?
) : Serializable
