package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.LearningLog
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Each method hands a lambda to baseEmit, so the remote call runs only when baseEmit invokes it,
 * not when the method is called. Arguments pass through unchanged, with no validation here.
 */
class PruRepository(private val remote: PruRemoteRepository) : Repository() {
    fun updateProfileCover(params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.updateProfileCover(params) }
    }

    fun deleteProfileCover(): LiveData<Resource<String>> {
        return baseEmit { remote.deleteProfileCover() }
    }

    /**
     * startDay and endDay are forwarded as raw strings. Nothing here parses them or checks that
     * start precedes end.
     */
    fun getLearningHistory(startDay: String, endDay: String): LiveData<Resource<LearningLog>> {
        return baseEmit { remote.getLearningHistory(startDay, endDay) }
    }

    fun getSubject(withCourse: Boolean): LiveData<Resource<List<Subject>>> {
        return baseEmit { remote.getSubject(withCourse) }
    }

    fun getPaperSubject(
        paper: Int,
        withCourse: Boolean
    ): LiveData<Resource<List<Subject>>> {
        return baseEmit { remote.getPaperSubject(paper, withCourse) }
    }

    fun getTheme(themeID: Int): LiveData<Resource<Theme>> {
        return baseEmit { remote.getTheme(themeID) }
    }

    /**
     * Delegates to remote.getCourse; there is no online-specific remote call.
     */
    fun getOnlineCourse(id: Int): LiveData<Resource<Course>> {
        return baseEmit { remote.getCourse(id) }
    }

    /**
     * Null values in options are forwarded; this method does not drop them.
     */
    fun getOfflineCoursePaginationList(options: Map<String, Any?>): LiveData<Resource<Pagination<Course>>> {
        return baseEmit { remote.getOfflineCoursePaginationList(options) }
    }

    fun submitOfflineCourseReg(courseID: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.submitOfflineCourseReg(courseID, params) }
    }

    fun likeCourse(courseID: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.likeCourse(courseID, params) }
    }

    fun unlikeCourse(courseID: Int): LiveData<Resource<String>> {
        return baseEmit { remote.unlikeCourse(courseID) }
    }

    fun enrollCourse(id: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.enrollCourse(id, params) }
    }
}
