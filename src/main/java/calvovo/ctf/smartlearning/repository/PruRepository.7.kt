package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.ExamRegPage
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Notification
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.RegistrationCount
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Every method forwards its arguments unchanged to the same-named call on remote inside baseEmit,
 * so callers get a LiveData of Resource, never the raw result.
 */
class PruRepository : Repository() {
    /**
     * Resolved once at construction; every call on this instance shares it.
     */
    private val remote: PruRemoteRepository = getRemoteRepository()

    // Exam
    fun getExamRegInfo(examRegisID: Int): LiveData<Resource<ExamRegistration>> = baseEmit { remote.getExamRegInfo(examRegisID) }
    /**
     * A null status is passed through as is; no filtering happens here.
     */
    fun getExamRegList(page: Int, perPage: Int, managerSelf: Boolean, status: String?): LiveData<Resource<ExamRegPage>> = baseEmit { remote.getExamRegList(page, perPage, managerSelf, status) }
    fun acceptRegistration(examID: Int, params: RequestBody): LiveData<Resource<Status>> = baseEmit { remote.acceptRegistration(examID, params) }
    fun cancelRegistration(examID: Int, params: RequestBody): LiveData<Resource<Status>> = baseEmit { remote.cancelRegistration(examID, params) }
    /**
     * Unlike acceptRegistration, both cancel-decision calls yield a String, not Status.
     */
    fun acceptCancelRegistration(examID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.acceptCancelRegistration(examID, params) }
    fun rejectCancelRegistration(examID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.rejectCancelRegistration(examID, params) }
    fun registrationCount(): LiveData<Resource<RegistrationCount>> = baseEmit { remote.registrationCount() }

    // Notification
    fun getNotifications(): LiveData<Resource<List<Notification>>> = baseEmit { remote.getNotifications() }
    fun getNotifications(page: Int, perPage: Int): LiveData<Resource<Pagination<Notification>>> = baseEmit { remote.getNotifications(page, perPage) }
    /**
     * Takes extra headers and yields the untyped BaseResponse instead of Pagination<Notification>.
     */
    fun getNotifications(header: Map<String, String>, page: Int, perPage: Int): LiveData<Resource<BaseResponse>> = baseEmit { remote.getNotifications(header, page, perPage) }

    // My Profile
    fun updateProfilePic(params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.updateProfilePic(params) }
    fun deleteProfilePic(): LiveData<Resource<String>> = baseEmit { remote.deleteProfilePic() }

}
