/*
 * Holds a quiz submission's result, where any field may be null and the marks arrive as strings.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

data class QuizSubmitResponse(
    var passed: Boolean?,
    var marks: String?,
    @SerializedName("passing_marks")
    var passingMarks: String?
)
