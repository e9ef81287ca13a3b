package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.ExamPaperList
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Wraps calls to the remote PRU repository and exposes their results as LiveData.
 */
class PruRepository(
    private val remote: PruRemoteRepository
) : Repository() {

    /**
     * Only this call goes through getMyResult, so observers get a MyResult rather than a Resource
     * and must handle it separately from the other calls here. The header map is the only
     * caller-supplied header in this class and is passed to the remote call unchanged.
     */
    fun changePassword2(header: Map<String, String>, params: RequestBody): LiveData<MyResult<String>> = getMyResult {
        remote.changePassword2(header, params)
    }

    fun getCurrentUser(): LiveData<Resource<User>> = baseEmit {
        remote.getCurrentUser()
    }

    fun extendUser(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.extendUser(id, params)
    }

    fun getCurrentExam(): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit {
        remote.getCurrentExam()
    }

    fun getCurrentExamUpComing(): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit {
        remote.getCurrentExamUpComing()
    }

    fun getCurrentExamPass(): LiveData<Resource<ExamPaperList>> = baseEmit {
        remote.getCurrentExamPass()
    }

    /**
     * Same return type as getOfflineCourseList, but a different remote call, so the two are not
     * interchangeable.
     */
    fun getCurrentOfflineCourse(): LiveData<Resource<List<Course>>> = baseEmit {
        remote.getCurrentOfflineCourse()
    }

    fun getOfflineTheme(paper: Int): LiveData<Resource<Theme>> = baseEmit {
        remote.getOfflineTheme(paper)
    }

    //Offline Course
    fun getOfflineCourseList(): LiveData<Resource<List<Course>>> = baseEmit {
        remote.getOfflineCourseList()
    }

    fun getOfflineCourseInfo(courseID: Int): LiveData<Resource<Course>> = baseEmit {
        remote.getOfflineCourseInfo(courseID)
    }

    /**
     * Enrolling and cancelling both pass the course id and body through unchanged.
     */
    fun enrollOfflineCourse(courseID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.enrollOfflineCourse(courseID, params)
    }

    fun cancelOfflineCourse(courseID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.cancelOfflineCourse(courseID, params)
    }
}
