/*
 * Lesson model deserialized by Gson, where @SerializedName maps snake_case JSON keys onto
 * properties, and Serializable so it can be passed whole. Nullable server fields are exposed
 * through NonNull getters that substitute empty or false defaults. The display and filter getters
 * fill their backing fields lazily through setupLessonDateTime on first read, so reading them can
 * change the object's state.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import calvovo.ctf.smartlearning.application.ITrainApplication
import java.io.Serializable
import java.util.Date
import timber.log.Timber

/**
 * The last five properties have no JSON key annotation and are written by setupLessonDateTime
 * after parsing lessonStartDate and lessonEndDate.
 */
data class Lesson(
    var attachments: List<Attachment>?,

    @SerializedName("check_in_date")
    var checkInDate: String?,

    @SerializedName("check_in_from")
    var checkInFrom: String?,

    @SerializedName("check_in_to")
    var checkInTo: String?,

    var completed: Boolean?,

    var course: Course?,

    @SerializedName("course_id")
    var courseId: Int?,

    var description: String?,

    var discussion: Discussion,

    @SerializedName("end_date")
    var endDate: String?,

    var icon: String?,

    @SerializedName("icon_url")
    var iconUrl: String?,

    var id: Int,

    @SerializedName("is_button_check_in")
    var isButtonCheckIn: Boolean = false,

    @SerializedName("is_face_to_face")
    var isFaceToFace: Boolean = false,

    var items: List<Item>?,

    var quiz: Quiz?,

    @SerializedName("quiz_id")
    var quizId: Int?,

    @SerializedName("scorm_id")
    var scormId: Int?,

    @SerializedName("start_date")
    var startDate: String?,

    var title: String,

    @SerializedName("updated_at")
    var updatedAt: String,

    @SerializedName("lesson_start_date")
    var lessonStartDate: String?,

    @SerializedName("lesson_end_date")
    var lessonEndDate: String?,

    @SerializedName("location_short")
    var locationShort: String?,

    @SerializedName("location_full")
    var locationFull: String?,

    var lessonFilterStartDate: Date?,
    var lessonFilterEndDate: Date?,
    var displayDate: String?,
    var displayTime: String?,
    var displayDateTime: String?
) : Serializable {

    // A null completed flag is treated as not completed.
    val completedNonNull: Boolean
        get() = completed ?: false

    // When attachments is null, each read returns a new empty list, and nothing is stored back
    // into the property.
    val attachmentsNonNull: List<Attachment>
        get() = attachments ?: ArrayList()

    val itemsNonNull: List<Item>
        get() = items ?: ArrayList()

    val checkInDateNonNull: String
        get() = checkInDate ?: ""

    val checkInFromNonNull: String
        get() = checkInFrom ?: ""

    val checkInToNonNull: String
        get() = checkInTo ?: ""

    // If either date string is missing or parsing fails, displayDate stays null, so every read
    // retries the setup and returns an empty string.
    val displayDateNonNull: String
        get() {
            if (displayDate == null) {
                setupLessonDateTime()
            }
            return displayDate ?: ""
        }

    val displayTimeNonNull: String
        get() {
            if (displayTime == null) {
                setupLessonDateTime()
            }
            return displayTime ?: ""
        }

    val displayDateTimeNonNull: String
        get() {
            if (displayDateTime == null) {
                setupLessonDateTime()
            }
            return displayDateTime ?: ""
        }

    // This can still return null after setup runs, so callers filtering by date must handle a
    // missing value.
    val filterStartDate: Date?
        get() {
            if (lessonFilterStartDate == null) {
                setupLessonDateTime()
            }
            return lessonFilterStartDate
        }

    val filterEndDate: Date?
        get() {
            if (lessonFilterEndDate == null) {
                setupLessonDateTime()
            }
            return lessonFilterEndDate
        }

    // Lazily derives display strings and filter dates from the lesson start/end strings
    private fun setupLessonDateTime() {
        val startDateString = lessonStartDate
        val endDateString = lessonEndDate
        // Both bounds are required, and with only one present no field is set.
        if (startDateString == null || endDateString == null) return

        try {
            // Depends on the application singleton being initialized before any lesson getter is
            // read.
            val instance = ITrainApplication.instance
            val parsedStartDate = instance.getDateByJsonStringNonNull(startDateString)
            val parsedEndDate = instance.getDateByJsonStringNonNull(endDateString)

            Timber.d("lessonStartDate $startDateString:$parsedStartDate")
            Timber.d("lessonEndDate $endDateString:$parsedEndDate")

            // displayDateTime puts the date first, then a newline, then the time range.
            displayTime = instance.getTime24FormatRange(parsedStartDate, parsedEndDate)
            displayDate = instance.getFullDateWeekFormat(parsedStartDate)
            displayDateTime = "$displayDate\n$displayTime"

            // If a format call throws, the filter dates stay null even though earlier display
            // fields may already be set.
            lessonFilterStartDate = parsedStartDate
            lessonFilterEndDate = parsedEndDate
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
