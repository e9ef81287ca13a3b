package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

// Each call forwards to the remote repository and is wrapped in baseEmit.
class PruRepository(private val remote: PruRemoteRepository) : Repository() {

    /**
     * This overload differs from the next only by arity, so callers passing a single status
     * resolve here.
     */
    fun traineeExamRegistrationsInitiatedBy(
        id: String,
        status: String,
        initiatedBy: String
    ): LiveData<Resource<List<ExamRegistration>>> {
        return baseEmit {
            remote.traineeExamRegistrationsInitiatedBy(id, status, initiatedBy)
        }
    }

    /**
     * All four parameters are Strings, so swapped arguments still compile; status and status2 are
     * forwarded in the order received.
     */
    fun traineeExamRegistrationsInitiatedBy(
        id: String,
        status: String,
        status2: String,
        initiatedBy: String
    ): LiveData<Resource<List<ExamRegistration>>> {
        return baseEmit {
            remote.traineeExamRegistrationsInitiatedBy(id, status, status2, initiatedBy)
        }
    }

    fun getExamList(options: Map<String, Any>): LiveData<Resource<List<Exam>>> {
        return baseEmit {
            remote.getExamList(options)
        }
    }

    fun getExamPaginationList(options: Map<String, Any>): LiveData<Resource<Pagination<Exam>>> {
        return baseEmit {
            remote.getExamPaginationList(options)
        }
    }

    fun getExamInfo(examID: Int): LiveData<Resource<Exam>> {
        return baseEmit {
            remote.getExamInfo(examID)
        }
    }

    /**
     * Unlike the trainee and manager submissions, this one yields its result as a String rather
     * than a JsonObject.
     */
    fun submitExamReg(examID: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit {
            remote.submitExamReg(examID, params)
        }
    }

    fun submitTraineeExamReg(examID: Int, params: RequestBody): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitTraineeExamReg(examID, params)
        }
    }

    fun submitManagerExamReg(examID: Int, params: RequestBody): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitManagerExamReg(examID, params)
        }
    }

    /**
     * The trainee ID is a Long while exam IDs are Int; both pass through unconverted.
     */
    fun submitTraineeOfflineCourseRegByManager(
        traineeID: Long,
        params: RequestBody
    ): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitTraineeOfflineCourseRegByManager(traineeID, params)
        }
    }

    fun submitTraineeExamRegByManager(
        traineeID: Long,
        params: RequestBody
    ): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitTraineeExamRegByManager(traineeID, params)
        }
    }

    fun getExamRegList(): LiveData<Resource<List<ExamRegistration>>> {
        return baseEmit {
            remote.getExamRegList()
        }
    }
}
