package calvovo.ctf.smartlearning.repository.remote

import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.CheckIn
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.data.RankingList
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Each method passes a single retrofitService call to a RemoteRepository helper and returns the
 * Resource that helper builds.
 */
class PruRemoteRepository : RemoteRepository() {

    /**
     * traineeID selects the trainee, and params is passed on as the request body.
     */
    suspend fun cancelTraineeOfflineCourse(traineeID: Long, params: RequestBody): Resource<JsonObject> =
            getResult { retrofitService.cancelTraineeOfflineCourse(traineeID, params) }


    /**
     * The argument 1 is fixed here, so callers cannot choose it.
     */
    suspend fun getAssignAdmins(): Resource<List<User>> =
            getResult { retrofitService.getAssignAdmins(1) }

    /**
     * Uses getResponseCode instead of getResult, so callers get a Resource<String> rather than a
     * parsed body. logout does the same.
     */
    suspend fun patchCurrentUser(params: RequestBody): Resource<String> =
            getResponseCode { retrofitService.patchCurrentUser(params) }

    suspend fun checkInCurrentUser(): Resource<CheckIn> =
            getResult { retrofitService.checkInCurrentUser() }

    suspend fun currentUserCheckInDay(): Resource<CheckIn> =
            getResult { retrofitService.currentUserCheckInDay() }

    suspend fun logout(params: RequestBody): Resource<String> =
            getResponseCode { retrofitService.logout(params) }


    suspend fun getMainPageBanner(): Resource<List<Banner>> =
            getResult { retrofitService.banners() }

    suspend fun getHighlights(): Resource<List<HighlightSection>> =
            getResult { retrofitService.highlightSections() }

    suspend fun getEnrolledCourse(): Resource<List<Course>> =
            getResult { retrofitService.getEnrolledCourse() }

    suspend fun getLatestCourse(): Resource<List<Course>> =
            getResult { retrofitService.getLatestCourse() }

    suspend fun getRecommendCourse(): Resource<List<Course>> =
            getResult { retrofitService.getRecommendCourse() }

    suspend fun getRankingCourse(): Resource<RankingList> =
            getResult { retrofitService.getRankingCourse() }

    suspend fun trainees(): Resource<List<Trainee>> =
            getResult { retrofitService.trainees() }


}
