/*
 * Holds one exam registration as Gson parses it, with SerializedName mapping the snake_case JSON
 * keys onto camelCase properties. It also implements java.io.Serializable, so an instance can go
 * through Java serialization together with its nested exam, trainee, manager and result.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization writes every nested object, so Exam, Trainee, Manager and Result must be
 * serializable themselves, or writing an instance throws NotSerializableException.
 */
data class ExamRegistration(var status: String?,
                       var gender: Boolean?,
                       var phone: String?,
                       @SerializedName("created_at")
                       var createdAt: String?,
                       @SerializedName("updated_at")
                       var updatedAt: String?,
                       @SerializedName("admin_assignment_or_exam_enrollment_due_date")
                       var adminAssignmentOrExamEnrollmentDueDate: String?,
                       @SerializedName("initiated_by")
                       var initiatedBy: String,
                       var id: Int,
                       @SerializedName("admin_assignment_id")
                       var adminAssignmentId: Int?,
                       @SerializedName("cancelled_by")
                       var cancelledBy: String,
                       var exam: Exam,
                       @SerializedName("trainee_id")
                       var traineeID: Long?,
                       var trainee: Trainee?,
                       @SerializedName("manager_id")
                       var managerID: Long?,
                       var manager: Manager?,
                       var result: Result?
):Serializable
