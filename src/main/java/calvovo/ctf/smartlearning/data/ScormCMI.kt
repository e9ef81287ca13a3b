/*
 * Holds SCORM runtime data-model values that Gson reads and writes, with each property bound to a
 * dotted cmi key and all of them starting as null.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ScormCMI : Serializable {
    /**
     * The cmi.core.* keys use SCORM 1.2 names, and the plain cmi.* fields hold their SCORM 2004
     * counterparts.
     */
    @SerializedName("cmi.core.score.raw")
    @Expose
    var scoreRaw: String? = null

    @SerializedName("cmi.core.lesson_status")
    @Expose
    var lessonStatus: String? = null

    @SerializedName("cmi.core.lesson_location")
    @Expose
    var lessonLocation: String? = null

    @SerializedName("cmi.location")
    @Expose
    var cmiLocation: String? = null

    @SerializedName("cmi.score.raw")
    @Expose
    var cmiScoreRaw: String? = null

    @SerializedName("cmi.success_status")
    @Expose
    var cmiSuccessStatus: String? = null

    @SerializedName("cmi.core.session_time")
    @Expose
    var sessionTime: String? = null

    @SerializedName("cmi.session_time")
    @Expose
    var cmiSessionTime: String? = null

    /**
     * Yields an empty string when no SCORM 1.2 raw score is set.
     */
    fun getScoreRawNonNull(): String = this.scoreRaw ?: ""

    fun getCmiScoreRawNonNull(): String = this.cmiScoreRaw ?: ""
}
