package calvovo.ctf.smartlearning.repository.remote

import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Each method hands the same-named retrofitService call to getResult, so every result reaches
 * callers wrapped in a Resource rather than as a raw response.
 */
class PruRemoteRepository: RemoteRepository() {

    /**
     * The Resource is typed Void, so no payload is expected back.
     */
    suspend fun submitLockTrainee(id: String, params: RequestBody): Resource<Void> = getResult { retrofitService.submitLockTrainee(id, params) }

    suspend fun createTrainee(params: RequestBody): Resource<Trainee> = getResult { retrofitService.createTrainee(params) }

    suspend fun submitReferrals(params: RequestBody): Resource<JsonObject> = getResult { retrofitService.submitReferrals(params) }

    suspend fun traineesExamRegistration(hasExam: Boolean, examStatus: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistration(hasExam, examStatus) }

    /**
     * Takes a second exam status as its own overload rather than an optional parameter on the
     * single-status form.
     */
    suspend fun traineesExamRegistration(hasExam: Boolean, examStatus: String, examStatus2: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistration(hasExam, examStatus, examStatus2) }

    suspend fun traineesExamRegistrationInitiatedBy(hasExam: Boolean, examStatus: String, initiatedBy: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistrationInitiatedBy(hasExam, examStatus, initiatedBy) }

    suspend fun traineesExamRegistrationInitiatedBy(hasExam: Boolean, examStatus: String, examStatus2: String, initiatedBy: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistrationInitiatedBy(hasExam, examStatus, examStatus2, initiatedBy) }

    /**
     * Without a status filter the list holds ExamRegistrationMini, while the status-filtered
     * overloads below return full ExamRegistration, so switching overload also switches element
     * type.
     */
    suspend fun traineeExamRegistrations(id: String): Resource<List<ExamRegistrationMini>> = getResult { retrofitService.traineeExamRegistrations(id) }

    suspend fun traineeExamRegistrations(id: String, status: String): Resource<List<ExamRegistration>> = getResult { retrofitService.traineeExamRegistrations(id, status) }

    suspend fun traineeExamRegistrations(id: String, status: String, status2: String): Resource<List<ExamRegistration>> = getResult { retrofitService.traineeExamRegistrations(id, status, status2) }

    suspend fun traineeExamRegistrationsInitiatedBy(id: String, status: String, initiatedBy: String): Resource<List<ExamRegistration>> = getResult { retrofitService.traineeExamRegistrationsInitiatedBy(id, status, initiatedBy) }
}
