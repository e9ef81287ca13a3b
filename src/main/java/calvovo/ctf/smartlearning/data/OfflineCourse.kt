/*
 * Holds one offline course parsed by Gson and derives display values from it. The seats left are
 * the quota minus the enrollment count. The register date and time range are formatted through
 * ITrainApplication.instance. Both register text fields start null and are filled on the first
 * read of either NonNull getter, then cached in the constructor properties.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import calvovo.ctf.smartlearning.application.ITrainApplication
import java.io.Serializable
import java.util.Date

data class OfflineCourse(
        @SerializedName("course_id") var courseID: Int,
        @SerializedName("title_zh_hk") var titleZhHk: String?,
        @SerializedName("title_zh_cn") var titleZhCn: String?,
        @SerializedName("title_en") var titleEn: String?,
        @SerializedName("public_quota") var publicQuota: Int,
        @SerializedName("public_enrollment_count") var publicEnrollmentCount: Int,
        @SerializedName("register_start_date") var registerStartDate: String,
        @SerializedName("register_end_date") var registerEndDate: String,
        var expired: Int,
        @SerializedName("enquiry_email") var enquiryEmail: String?,
        @SerializedName("created_at") var createdAt: String,
        @SerializedName("updated_at") var updatedAt: String,
        var offlineRegisterDate: String?, var offlineRegisterTime: String?
) : Serializable {
    private val quotaNonNull get() = publicQuota
    private val offlineEnrollmentCountNonNull get() = publicEnrollmentCount
    /**
     * No clamping: a quota of 10 with 12 enrolled gives -2.
     */
    val remainNonNull get() = quotaNonNull - offlineEnrollmentCountNonNull

    // Fills the cached register date and time range from the start and end dates.
    private fun setupRegisterDateTime() {
        val s1 = registerStartDate
        val s2 = registerEndDate
        // Any parse or format failure is only printed, leaving the fields null, so each later
        // getter call tries again.
        try {
            val d1: Date = ITrainApplication.instance.getDateByJsonStringNonNull(s1)
            val d2: Date = ITrainApplication.instance.getDateByJsonStringNonNull(s2)
            // The time is set before the date, so a failure while formatting the date can leave
            // only the time cached.
            offlineRegisterTime = ITrainApplication.instance.getTime24FormatRange(d1, d2)
            offlineRegisterDate = ITrainApplication.instance.dateOnly.format(d1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    val offlineRegisterDateNonNull: String
        get() {
            if (offlineRegisterDate == null) {
                setupRegisterDateTime()
            }
            // Returns an empty string when setup failed, never null.
            return offlineRegisterDate ?: ""
        }
    val offlineRegisterTimeNonNull: String
        get() {
            if (offlineRegisterTime == null) {
                setupRegisterDateTime()
            }
            return offlineRegisterTime ?: ""
        }
}
