/*
 * Holds a smaller registration record parsed by Gson, carrying both acceptance dates so a finer
 * status can be derived. It is neither Serializable nor a data class.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

class ExamRegistrationMini(var id: Int,
                        @SerializedName("exam_id")
                        var examID: Int,
                        @SerializedName("date_accepted_by_manager")
                        var dateAcceptedByManager: String?,
                        @SerializedName("date_accepted_by_trainee")
                        var dateAcceptedByTrainee: String?,
                        var status: String?,
                        @SerializedName("admin_assignment_or_exam_enrollment_due_date")
                        var adminAssignmentOrExamEnrollmentDueDate: String?,
                        var exam: Exam,
                        var trainee: Trainee?,
                        var manager: Manager?,
                        var result: Result?) {
    /**
     * Reading this getter rewrites status in place. With "pending" and both dates null, the
     * trainee branch sets "pending_trainee", then the manager check overwrites it with
     * "pending_manager", so later reads never see "pending" again. A null status returns "".
     */
    val statusNonNull: String get() {
        // A generic "pending" status is narrowed to the party that has not accepted yet
        if(status == "pending"){
            if (dateAcceptedByTrainee == null) {
                status = "pending_trainee"
            }
            if (dateAcceptedByManager == null) {
                status = "pending_manager"
            }
        }
        return status ?: ""
    }
}
