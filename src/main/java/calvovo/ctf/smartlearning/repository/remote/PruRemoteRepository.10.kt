package calvovo.ctf.smartlearning.repository.remote

import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.data.Discussion
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

// Remote repository for PRU services. It holds the calls that fetch and change mock exam
// attempts, quizzes, discussion topics, likes, replies and attachments. It relies on the
// base class for the request helpers getResult and getResponseCode, and on
// getRetrofitService for the API client.
class PruRemoteRepository : RemoteRepository() {

    suspend fun getMockExamAttemptsList(id: Int): Resource<List<Attempt>> = getResult {
        getRetrofitService().getMockExamAttemptsList(id)
    }

    suspend fun getMockExamAttemptQuiz(quizID: Int): Resource<Quiz> = getResult {
        getRetrofitService().getMockExamAttemptQuiz(quizID)
    }

    /**
     * Returns the raw JsonObject rather than a typed list, so callers read the page fields
     * themselves.
     */
    suspend fun getTopicList(id: Int, page: Int): Resource<JsonObject> = getResult {
        getRetrofitService().getTopicList(id, page)
    }

    /**
     * The discussion id comes before the topic id, as in the service call; both are Int, so
     * swapping them still compiles.
     */
    suspend fun getDiscussionTopic(did: Int, id: Int): Resource<Topic> = getResult {
        getRetrofitService().discussionTopic(did, id)
    }

    suspend fun getDiscussionTopicReplies(discussionID: Int, topicID: Int, page: Int): Resource<Pagination<Reply>> = getResult {
        getRetrofitService().getDiscussionTopicReplies(discussionID, topicID, page)
    }

    /**
     * Like and unlike go through getResponseCode, so callers get a Resource<String> rather than
     * the updated topic.
     */
    suspend fun likeDiscussionTopic(did: Int, id: Int, params: RequestBody): Resource<String> = getResponseCode {
        getRetrofitService().likeDiscussionTopic(did, id, params)
    }

    suspend fun unlikeDiscussionTopic(did: Int, id: Int): Resource<String> = getResponseCode {
        getRetrofitService().unlikeDiscussionTopic(did, id)
    }

    suspend fun addDiscussionTopic(discussionID: Int, params: RequestBody): Resource<Discussion> = getResult {
        getRetrofitService().addDiscussionTopic(discussionID, params)
    }

    /**
     * The header map goes to the service unchanged, so the caller builds any headers the upload
     * needs.
     */
    suspend fun addDiscussionTopicAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, params: RequestBody): Resource<String> = getResponseCode {
        getRetrofitService().addDiscussionTopicAttachment(header, discussionID, topicID, params)
    }

    suspend fun addDiscussionTopicReply(discussionID: Int, topicID: Int, params: RequestBody): Resource<Discussion> = getResult {
        getRetrofitService().addDiscussionTopicReply(discussionID, topicID, params)
    }

    /**
     * The reply is named by three ids, in the order discussion, topic, reply.
     */
    suspend fun addDiscussionTopicReplyAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, repliesID: Int, params: RequestBody): Resource<String> = getResponseCode {
        getRetrofitService().addDiscussionTopicReplyAttachment(header, discussionID, topicID, repliesID, params)
    }
}
