/*
 * Serializable mock exam record read from snake_case JSON fields, with derived accessors that turn
 * the nullable pass flag and time limit into plain values.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MockExam(
    var id: Int,
    var title: String,
    var description: String?,
    @SerializedName("time_limit")
    var timeLimit: Int?,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("average_score")
    var averageScore: Float?,
    var attempts: List<Attempt> = ArrayList(),
    var passed: Int?,
    @SerializedName("quiz_id")
    var quizId: Int?,
    @SerializedName("quiz")
    var quiz: Quiz
) : Serializable {
    // A missing pass flag counts as not passed
    @get:JvmName("getIsPassed")
    val isPassed: Boolean get() = passed != null && passed != 0
    /**
     * A missing time limit reads as 0, so null gives 0 and 30 gives 30.
     */
    val timeLimitNonNull: Int get() = timeLimit ?: 0
}
