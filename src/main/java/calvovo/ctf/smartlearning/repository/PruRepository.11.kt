package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import calvovo.ctf.smartlearning.data.ActivityResponse
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.Video
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody
import org.json.JSONObject

// Repository functions that wrap calls to the remote repository for items,
// attachments, likes, scorm players, and assignment, video and audio question
// submissions and responses. Each function returns its result as LiveData
// through the inherited baseEmit helper.
class PruRepository(private val remote: PruRemoteRepository
): Repository() {

    fun getItem(itemID:Int): LiveData<Resource<Item>> = baseEmit {
        remote.getItem(itemID)
    }

    /**
     * This is keyed by the item id, not by an attachment id.
     */
    fun getAttachment(itemID:Int): LiveData<Resource<Attachment>> = baseEmit {
        remote.getAttachment(itemID)
    }

    /**
     * Liking needs a caller-built request body, while unlikeAttachment sends only the id.
     */
    fun likeAttachment(id:Int, params:RequestBody): LiveData<Resource<String>> = baseEmit{
        remote.likeAttachment(id, params)
    }

    fun unlikeAttachment(id:Int): LiveData<Resource<String>> = baseEmit{
        remote.unlikeAttachment(id)
    }

    /**
     * The result stays a raw JSONObject, so callers read its fields themselves.
     */
    fun getScormPlayer(id:Int): LiveData<Resource<JSONObject>> = baseEmit{
        remote.getScormPlayer(id)
    }

    fun submittedVideos(id:Int): LiveData<Resource<List<Video>>> = baseEmit{
        remote.submittedVideos(id)
    }

    /**
     * The header map and request body go to the remote call unchanged, so callers must build any
     * headers and the body themselves. The video and audio submit functions below follow the same
     * shape.
     */
    fun submitAssignmentQuestion(header:Map<String, String>, contentID:Int, params:RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.submitAssignmentQuestion(header, contentID, params)
    }

    /**
     * Responses are looked up by the same contentID that was used to submit them.
     */
    fun getAssignmentQuestionResponse(contentID:Int): LiveData<Resource<List<ActivityResponse>>> = baseEmit {
        remote.getAssignmentQuestionResponse(contentID)
    }

    fun submitVideoQuestion(header:Map<String, String>, contentID:Int, params:RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.submitVideoQuestion(header, contentID, params)
    }

    fun getVideoQuestionResponse(contentID:Int): LiveData<Resource<List<ActivityResponse>>> = baseEmit {
        remote.getVideoQuestionResponse(contentID)
    }

    fun submitAudioQuestion(header:Map<String, String>, contentID:Int, params:RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.submitAudioQuestion(header, contentID, params)
    }

    fun getAudioQuestionResponse(contentID:Int): LiveData<Resource<List<ActivityResponse>>> = baseEmit {
        remote.getAudioQuestionResponse(contentID)
    }

}
