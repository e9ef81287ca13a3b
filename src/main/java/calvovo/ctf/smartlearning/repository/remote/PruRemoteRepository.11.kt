package calvovo.ctf.smartlearning.repository.remote

import calvovo.ctf.smartlearning.data.ActivityResponse
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.Video
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Each method is one suspend call on getRetrofitService(), wrapped in a Resource. Calls that read
 * data go through getResult; like, unlike and submit calls go through getResponseCode and yield
 * Resource<String>.
 */
class PruRemoteRepository : RemoteRepository() {

    suspend fun getItem(itemID: Int): Resource<Item> = getResult { getRetrofitService().getItem(itemID) }

    suspend fun getAttachment(itemID: Int): Resource<Attachment> = getResult { getRetrofitService().getAttachment(itemID) }

    suspend fun likeAttachment(id: Int, params: okhttp3.RequestBody): Resource<String> = getResponseCode { getRetrofitService().likeAttachment(id, params) }

    suspend fun unlikeAttachment(id: Int): Resource<String> = getResponseCode { getRetrofitService().unlikeAttachment(id) }

    /**
     * The player arrives as a raw JSONObject rather than a typed model, so callers read its fields
     * themselves.
     */
    suspend fun getScormPlayer(id: Int): Resource<JSONObject> = getResult { getRetrofitService().getScormPlayer(id) }

    suspend fun submittedVideos(id: Int): Resource<List<Video>> = getResult { getRetrofitService().submittedVideos(id) }

    /**
     * The header map is passed through on each call and not kept here.
     */
    suspend fun submitAssignmentQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): Resource<String> = getResponseCode { getRetrofitService().submitAssignmentQuestion(header, contentID, params) }

    suspend fun getAssignmentQuestionResponse(contentID: Int): Resource<List<ActivityResponse>> = getResult { getRetrofitService().getAssignmentQuestionResponse(contentID) }

    suspend fun submitVideoQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): Resource<String> = getResponseCode { getRetrofitService().submitVideoQuestion(header, contentID, params) }

    suspend fun getVideoQuestionResponse(contentID: Int): Resource<List<ActivityResponse>> = getResult { getRetrofitService().getVideoQuestionResponse(contentID) }

    suspend fun submitAudioQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): Resource<String> = getResponseCode { getRetrofitService().submitAudioQuestion(header, contentID, params) }

    suspend fun getAudioQuestionResponse(contentID: Int): Resource<List<ActivityResponse>> = getResult { getRetrofitService().getAudioQuestionResponse(contentID) }

}
