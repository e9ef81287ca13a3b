/*
 * Models a course that Gson builds from JSON, with snake_case keys mapped through SerializedName,
 * and adds getters that turn nullable fields into display-ready defaults. Several getters work
 * from the lessons list: they join distinct locations, take the first lesson's date and time, list
 * every lesson's date-time, and find the earliest start and latest end. Some getters write back
 * into the object as a side effect. lessonsNonNull replaces a null list, statusNonNull stores the
 * status it derives, and the filter dates fill lessonFirstStartDate and lessonLastEndDate.
 * Serializable lets the whole object, lessons included, go through Java serialization.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.io.Serializable
import java.util.Date

/**
 * The last six properties carry no SerializedName. lessonFirstStartDate and lessonLastEndDate act
 * as caches that setupLessonDate fills on first read of the filter dates.
 */
data class Course(
    var id: Int,
    var title: String,
    @SerializedName("course_code")
    var courseCode: String?,
    var version: String?,
    var description: String?,
    @SerializedName("theme_id")
    var themeId: String?,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("cover_image")
    var coverImage: String?,
    @SerializedName("cover_url")
    var coverUrl: String?,
    @SerializedName("enrollment_count")
    var enrollmentCount: Int?,
    var lessons: List<Lesson>? = ArrayList(),
    @SerializedName("evaluation")
    var evaluation: Evaluation?,
    @SerializedName("quiz_id")
    var quizId: Int?,
    @SerializedName("quiz")
    var quiz: Quiz?,
    @SerializedName("passed")
    var passed: Boolean?,
    @SerializedName("compulsory")
    var compulsory: Boolean?,
    @SerializedName("recommended")
    var recommended: Boolean?,
    @SerializedName("start_date")
    var startDate: String?,
    @SerializedName("end_date")
    var endDate: String?,
    @SerializedName("published_at")
    var publishedAt: String,
    @SerializedName("completed")
    var completed: Boolean?,
    @SerializedName("liked")
    var liked: Boolean?,
    @SerializedName("likes")
    var likes: Int,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("recommended_count")
    var recommendedCount: Int,
    @SerializedName("score")
    var score: Float?,
    @SerializedName("icon_url")
    var iconUrl: String?,
    @SerializedName("lessons_and_quiz_completed")
    var lessonAndQuizCompleted: Boolean = false,
    @SerializedName("cpd")
    var cpd: Float?,
    @SerializedName("expiry")
    var expiry: String?,
    @SerializedName("course_type")
    var courseType: Int?,
    @SerializedName("location_remark")
    var locationRemark: String?,
    @SerializedName("offline_course")
    var offlineCourse: OfflineCourse?,

    var lessonFirstStartDate: Date?,
    var lessonLastEndDate: Date?,
    var paper: Int?,
    var credit: Int?,
    var status: Int?,
    var resultCode: Int?

): Serializable {
    // rank and title are already non-null types, so these two getters pass the value through
    // unchanged.
    val rankNonNull: Int
        get() = rank
    val titleNonNull: String
        get() = title
    // The remaining NonNull getters map null to "" for strings, false for booleans and 0 for
    // numbers, so a missing field reads the same as an explicit empty, false or zero one.
    val iconUrlNonNull: String
        get() = iconUrl ?: ""
    val coverUrlNonNull: String
        get() = coverUrl ?: ""
    val passedNonNull: Boolean
        get() = passed ?: false
    val completedNonNull: Boolean
        get() = completed ?: false
    val compulsoryNonNull: Boolean
        get() = compulsory ?: false
    val startDateNonNull: String
        get() = startDate ?: ""
    val likedNonNull: Boolean
        get() = liked ?: false
    val enrollmentCountNonNull: Int
        get() = enrollmentCount ?: 0
    val courseTypeNonNull: Int
        get() = courseType ?: 0
    val paperNonNull: Int
        get() = paper ?: 0
    val resultCodeNonNull: Int
        get() = resultCode ?: 0

    /**
     * Derives and caches the status from the start date and the offline course
     * when none was set: 3 with a start date, 4 when expired, otherwise 2 with
     * remaining places and 1 without.
     */
    val statusNonNull: Int
        get() {
            // The result is stored only when status is null, so later changes to startDate or
            // offlineCourse do not alter a status already derived.
            if (status == null) {
                // A missing offline course or a null remain counts as zero places. For example, no
                // start date and not expired with no offline course resolves to 1.
                val remain = offlineCourse?.remainNonNull ?: 0
                // The start date is checked first, so a course with a start date gets 3 even if
                // its offline course is expired.
                status = if (startDate != null) {
                    3
                } else {
                    if (offlineCourse?.expired == 1) {
                        4
                    }else{
                        if (remain > 0) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            // status is a mutable property and cannot be smart-cast, so it is read again with a
            // fallback.
            return status ?: 0
        }

    val locationsShortNonNull: String
        get() {
            // Joins distinct non-empty short locations in first-seen lesson order with "/". For
            // example, lessons at A, B, A and "" give "A/B".
            var locations = ""
            try {
                val list = ArrayList<String>()
                for (lesson in lessonsNonNull) {
                    var location = lesson.locationShort ?: ""
                    if (location != "" && !list.contains(location)) {
                        list.add(location)
                    }
                }
                for (l in list) {
                    if (locations == "") {
                        locations = l
                    } else {
                        locations += "/$l"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Timber.d("locations:$locations")
            return locations
        }

    // Uses the same distinct, first-seen, slash-joined rules as the short form, but reads
    // locationFull.
    val locationsFullNonNull: String
        get() {
            var locations = ""
            try {
                val list = ArrayList<String>()
                for (lesson in lessonsNonNull) {
                    var location = lesson.locationFull ?: ""
                    if (location != "" && !list.contains(location)) {
                        list.add(location)
                    }
                }
                for (l in list) {
                    if (locations == "") {
                        locations = l
                    } else {
                        locations += "/$l"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Timber.d("locations:$locations")
            return locations
        }

    val firstLessonDisplayDate: String
        get() {
            try {
                // Takes the first lesson in list order, not the earliest by date; an empty list or
                // an exception gives "".
                if (lessonsNonNull.isNotEmpty()) {
                   return lessonsNonNull[0].displayDateNonNull
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

    val firstLessonDisplayTime: String
        get() {
            try {
                if (lessonsNonNull.isNotEmpty()) {
                    return lessonsNonNull[0].displayTimeNonNull
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

    val allLessonDateTime: String
        get() {
            var times = ""
            try {
              // Puts each lesson's display date-time on its own line with no trailing newline.
              // Unlike the location getters, duplicates are kept here.
              for (lesson in lessonsNonNull) {
                  if (times == "") {
                      times = "${lesson.displayDateTimeNonNull}"
                  } else {
                      times += "\n${lesson.displayDateTimeNonNull}"
                  }
              }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
            return times
        }

    val lessonsNonNull: List<Lesson>
        get() {
            // Writes the empty list into the object itself, so later direct reads of lessons also
            // see a non-null list.
            if (lessons == null) {
                lessons = ArrayList()
            }
            return lessons!!
        }

    val filterStartDate: Date?
        get() {
            // The cache is tested per field, so if no lesson has a start date every read rescans.
            // Rescanning is harmless, since setupLessonDate only moves the start earlier and the
            // end later.
            if (lessonFirstStartDate == null) {
                setupLessonDate()
            }
            return lessonFirstStartDate
        }

    val filterEndDate: Date?
        get() {
            if (lessonLastEndDate == null) {
                setupLessonDate()
            }
            return lessonLastEndDate
        }

    // Scans every lesson for the earliest filterStartDate and the latest filterEndDate, skipping
    // null dates. For example, starts on days 5 and 2 and ends on days 6 and 9 give day 2 and day
    // 9.
    private fun setupLessonDate() {
        try {
            for (lesson in lessonsNonNull) {
                // The inner try skips one failing lesson and keeps scanning the rest.
                try {
                    val lessonFilterStartDate = lesson.filterStartDate
                    val lessonFilterEndDate = lesson.filterEndDate
                    if (lessonFilterStartDate != null) {
                        if (lessonFirstStartDate == null) {
                            lessonFirstStartDate = lessonFilterStartDate
                        } else {
                            // before is strict, so a lesson with an equal start time leaves the
                            // value already found in place.
                            val before = lessonFilterStartDate.before(lessonFirstStartDate)
                            Timber.d("lessonFilterStartDate:%s", lessonFilterStartDate)
                            Timber.d("lessonFirstStartDate:%s", lessonFirstStartDate)
                            Timber.d("lessonFilterStartDate.before(lessonFirstStartDate):$before")
                            if (before) {
                                lessonFirstStartDate = lessonFilterStartDate
                            }
                        }
                    }
                    if (lessonFilterEndDate != null) {
                        if (lessonLastEndDate == null) {
                            lessonLastEndDate = lessonFilterEndDate
                        } else {
                            // after is strict too, so equal end times keep the earlier-seen value.
                            val after = lessonFilterEndDate.after(lessonLastEndDate)
                            Timber.d("lessonFilterEndDate:%s", lessonFilterEndDate)
                            Timber.d("lessonLastEndDate:%s", lessonLastEndDate)
                            Timber.d("lessonFilterEndDate.after(lessonLastEndDate):$after")
                            if (after) {
                                lessonLastEndDate = lessonFilterEndDate
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
