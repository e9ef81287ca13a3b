package calvovo.ctf.smartlearning.repository.remote

import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Every call here is passed to getResult as a lambda, so each method returns the retrofitService
 * response wrapped in a Resource.
 */
class PruRemoteRepository : RemoteRepository() {

    /**
     * Both status values are passed through in the same order, so swapping status and status2
     * changes the request.
     */
    suspend fun traineeExamRegistrationsInitiatedBy( id: String, status: String, status2: String, initiatedBy: String): Resource<out List<ExamRegistration>> {
        return getResult { retrofitService.traineeExamRegistrationsInitiatedBy(id , status, status2, initiatedBy) }
    }

    //region exam
    suspend fun getExamList(options: Map<String, Any?>): Resource<out List<Exam>> {
        return getResult { retrofitService.getExamList(options) }
    }

    /**
     * Takes the same options map as getExamList, but the result is wrapped in Pagination<Exam>.
     */
    suspend fun getExamPaginationList(options: Map<String, Any?>): Resource<Pagination<Exam>> {
        return getResult { retrofitService.getExamPaginationList(options) }
    }

    suspend fun getExamInfo(examID: Int): Resource<Exam> {
        return getResult { retrofitService.getExamInfo(examID) }
    }

    /**
     * Yields a String, unlike the trainee and manager variants, which yield JsonObject.
     */
    suspend fun submitExamReg(examID: Int, params: RequestBody): Resource<String> {
        return getResult { retrofitService.submitExamReg(examID, params) }
    }

    suspend fun submitTraineeExamReg(examID: Int, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitTraineeExamReg(examID, params) }
    }

    //Manager
    suspend fun submitManagerExamReg(examID: Int, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitManagerExamReg(examID, params) }
    }

    /**
     * Keyed by a Long trainee ID, not an Int exam ID.
     */
    suspend fun submitTraineeOfflineCourseRegByManager(traineeID: Long, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitTraineeOfflineCourseRegByManager(traineeID, params) }
    }

    suspend fun submitTraineeExamRegByManager(traineeID: Long, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitTraineeExamRegByManager(traineeID, params) }
    }
    //endregion

    //region exam registration
    suspend fun getExamRegList(): Resource<out List<ExamRegistration>> {
        return getResult { retrofitService.getExamRegList() }
    }

    suspend fun getExamRegInfo(examRegisID: Int): Resource<ExamRegistration> {
        return getResult { retrofitService.getExamRegInfo(examRegisID) }
    }
    //endregion

}
