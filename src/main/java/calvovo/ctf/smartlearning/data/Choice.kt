/*
 * Gson maps snake_case JSON keys onto this Serializable choice record, which carries its content,
 * a nullable correctness flag and an optional response.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Choice(
        var content: String?,
        var id: Int,
        @SerializedName("is_correct")
        var isCorrect: Boolean?,
        @SerializedName("question_id")
        var questionId: String?,
        var remark: String?,
        var response: Response?
) :
        Serializable {
    /**
     * Yields false when response or its selected value is null, so callers always get a plain
     * Boolean.
     */
    fun getResponseSelectedNonNull(): Boolean {
        return response?.selected ?: false
    }
}
