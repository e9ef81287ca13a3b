package calvovo.ctf.smartlearning.repository.remote

import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.ExamPaperList
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Each method wraps exactly one service call, so callers receive a Resource or MyResult wrapper
 * instead of calling the service directly.
 */
class PruRemoteRepository : RemoteRepository() {

    /**
     * Unlike the rest, this call goes through publicNetworkService and returns MyResult rather
     * than Resource, with the headers supplied by the caller.
     */
    suspend fun changePassword2(
        header: MutableMap<String, String>,
        params: RequestBody
    ): MyResult<String> {
        return MyResult.getResponseCode {
            publicNetworkService.changePassword(header, params)
        }
    }

    suspend fun getCurrentUser(): Resource<User> {
        return getResult { retrofitService.getCurrentUser() }
    }

    /**
     * Calls that send a RequestBody here go through getResponseCode and yield Resource<String>,
     * while reads go through getResult and yield the typed body.
     */
    suspend fun extendUser(id: String, params: RequestBody): Resource<String> {
        return getResponseCode { retrofitService.extendUser(id, params) }
    }

    suspend fun getCurrentExam(): Resource<out List<ExamRegistrationMini>> {
        return getResult { retrofitService.getCurrentExam() }
    }

    suspend fun getCurrentExamUpComing(): Resource<out List<ExamRegistrationMini>> {
        return getResult { retrofitService.getCurrentExamUpComing() }
    }

    suspend fun getCurrentExamPass(): Resource<ExamPaperList> {
        return getResult { retrofitService.getCurrentExamPass() }
    }

    suspend fun getCurrentOfflineCourse(): Resource<out List<Course>> {
        return getResult { retrofitService.getCurrentOfflineCourse() }
    }

    suspend fun getOfflineTheme(paper: Int): Resource<Theme> {
        return getResult { retrofitService.getOfflineTheme(paper) }
    }

    suspend fun getOfflineCourseList(): Resource<out List<Course>> {
        return getResult { retrofitService.getOfflineCourseList() }
    }

    suspend fun getOfflineCourseInfo(courseID: Int): Resource<Course> {
        return getResult { retrofitService.getOfflineCourseInfo(courseID) }
    }

    suspend fun enrollOfflineCourse(courseID: Int, params: RequestBody): Resource<String> {
        return getResponseCode { retrofitService.enrollOfflineCourse(courseID, params) }
    }

    suspend fun cancelOfflineCourse(courseID: Int, params: RequestBody): Resource<String> {
        return getResponseCode { retrofitService.cancelOfflineCourse(courseID, params) }
    }
}
