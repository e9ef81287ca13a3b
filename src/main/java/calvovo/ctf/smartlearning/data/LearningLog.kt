/*
 * Holds four nullable counters read from JSON; the hyphenated key needs SerializedName to reach
 * nonCompulsory.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LearningLog(
    var completed: Int?,
    var compulsory: Int?,
    @SerializedName("non-compulsory")
    var nonCompulsory: Int?,
    var recommended: Int?
) : Serializable
