package calvovo.ctf.smartlearning.repository.remote

import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.ExamRegPage
import calvovo.ctf.smartlearning.data.Notification
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.RegistrationCount
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Each method forwards one service call, wrapped by getResult for typed bodies or by
 * getResponseCode where a String result is returned.
 */
class PruRemoteRepository : RemoteRepository() {

    /**
     * status is nullable and is passed through unchanged.
     */
    suspend fun getExamRegList(page: Int, perPage: Int, managerSelf: Boolean, status: String?): Resource<ExamRegPage> {
        return getResult {
            retrofitService.getExamRegList(page, perPage, managerSelf, status)
        }
    }

    suspend fun acceptRegistration(examID: Int, params: RequestBody): Resource<Status> {
        return getResult {
            retrofitService.acceptRegistration(examID, params)
        }
    }

    suspend fun cancelRegistration(examID: Int, params: RequestBody): Resource<Status> {
        return getResult {
            retrofitService.cancelRegistration(examID, params)
        }
    }

    /**
     * Wrapped in getResponseCode rather than getResult, so the Resource holds a String, not a
     * Status as accept and cancel return.
     */
    suspend fun acceptCancelRegistration(examID: Int, params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.acceptCancelRegistration(examID, params)
        }
    }

    suspend fun rejectCancelRegistration(examID: Int, params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.rejectCancelRegistration(examID, params)
        }
    }

    suspend fun registrationCount(): Resource<RegistrationCount> {
        return getResult {
            retrofitService.registrationCount()
        }
    }

    //region Notifications
    suspend fun getNotifications(): Resource<List<Notification>> {
        return getResult {
            retrofitService.getNotifications()
        }
    }

    /**
     * This is the paged variant; the no-argument overload returns a plain List without Pagination.
     */
    suspend fun getNotifications(page: Int, perPage: Int): Resource<Pagination<Notification>> {
        return getResult {
            retrofitService.getNotifications(page, perPage)
        }
    }

    /**
     * Unlike the other overloads, this goes through publicNetworkService with caller-supplied
     * headers and yields a BaseResponse, not a typed page.
     */
    suspend fun getNotifications(header: Map<String, String>, page: Int, perPage: Int): Resource<BaseResponse> {
        return getResult {
            publicNetworkService.getNotifications(header, page, perPage)
        }
    }
    //endregion

    suspend fun updateProfilePic(params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.updateProfilePic(params)
        }
    }

    suspend fun deleteProfilePic(): Resource<String> {
        return getResponseCode {
            retrofitService.deleteProfilePic()
        }
    }

    suspend fun updateProfileCover(params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.updateProfileCover(params)
        }
    }

}
