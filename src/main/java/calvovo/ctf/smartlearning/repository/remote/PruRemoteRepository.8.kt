package calvovo.ctf.smartlearning.repository.remote

import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.LearningLog
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

// Suspend calls that read or change course, subject, theme, quiz and learning data
// through the remote service, each wrapped in getResult or getResponseCode.
class PruRemoteRepository : RemoteRepository() {

    /**
     * This goes through getResponseCode, like likeCourse, unlikeCourse and enrollCourse, so the
     * String it yields comes from that wrapper rather than a parsed body.
     */
    suspend fun deleteProfileCover():Resource<String>{
        return getResponseCode {
            retrofitService.deleteProfileCover()
        }
    }

    suspend fun getLearningHistory(startDay:String, endDay:String):Resource<LearningLog>{
        return getResult {
            retrofitService.getLearningHistory(startDay, endDay)
        }
    }

    suspend fun getSubject(withCourse: Boolean):Resource<List<Subject>>{
        return getResult {
            retrofitService.getSubject(withCourse)
        }
    }

    /**
     * Because of the out projection, callers can read Subjects from the list but cannot add to it.
     */
    suspend fun getPaperSubject(paper:Int,withCourse: Boolean):Resource<out List<Subject>>{
        return getResult {
            retrofitService.getPaperSubject(paper,withCourse)
        }
    }

    suspend fun getTheme(themeID:Int):Resource<Theme>{
        return getResult {
            retrofitService.getTheme(themeID)
        }
    }

    suspend fun getCourse(id: Int):Resource<Course>{
        return getResult {
            retrofitService.course(id)
        }
    }

    suspend fun getOfflineCoursePaginationList(
        options: Map<String, @JvmSuppressWildcards Any>
    ): Resource<Pagination<Course>> {
        return getResult {
            retrofitService.getOfflineCoursePaginationList(options)
        }
    }

    /**
     * Unlike the other write calls, this one uses getResult, even though it also returns
     * Resource<String>.
     */
    suspend fun submitOfflineCourseReg(courseID:Int, params:RequestBody):Resource<String>{
        return getResult {
            retrofitService.submitCourseReg(courseID,params)
        }
    }

    suspend fun likeCourse(courseID: Int, params: RequestBody):Resource<String> {
        return getResponseCode { retrofitService.likeCourse(courseID,params) }
    }

    suspend fun unlikeCourse(courseID: Int):Resource<String> {
        return getResponseCode { retrofitService.unlikeCourse(courseID) }
    }

    suspend fun enrollCourse(id: Int, params: RequestBody):Resource<String>{
        return getResponseCode {
            retrofitService.enrollCourse(id, params)
        }
    }

    suspend fun getQuiz(quizID:Int):Resource<Quiz>{
        return getResult {
            retrofitService.getQuiz(quizID)
        }
    }
}
