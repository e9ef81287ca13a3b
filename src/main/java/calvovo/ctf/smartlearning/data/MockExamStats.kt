/*
 * Holds mock exam totals that Gson fills from snake_case JSON keys, with every field nullable.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

data class MockExamStats(
        @SerializedName("total_attempts")
        var totalAttempts: Int?,
        @SerializedName("passed_attempts")
        var passedAttempts: Int?,
        @SerializedName("average_score")
        var averageScore: Float?
)
