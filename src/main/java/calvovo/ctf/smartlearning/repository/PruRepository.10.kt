package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.data.Discussion
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Every method forwards its arguments unchanged to one remote call wrapped in baseEmit; this class
 * adds no checks, caching or retry of its own.
 */
class PruRepository(private val remote: PruRemoteRepository) : Repository() {
    // Get list of Mock Exam Attempts
    fun getMockExamAttemptsList(id: Int): LiveData<Resource<List<Attempt>>> {
        return baseEmit {
            remote.getMockExamAttemptsList(id)
        }
    }

    // Get Mock Exam Attempt Quiz
    fun getMockExamAttemptQuiz(quizID: Int): LiveData<Resource<Quiz>> {
        return baseEmit {
            remote.getMockExamAttemptQuiz(quizID)
        }
    }

    // Get Discussion Topic List
    fun getTopicList(id: Int, page: Int): LiveData<Resource<JsonObject>> {
        // The result stays a raw JsonObject, unlike replies, which arrive as Pagination<Reply>, so
        // callers parse its contents themselves.
        return baseEmit {
            remote.getTopicList(id, page)
        }
    }

    // Get Discussion Topic
    fun getDiscussionTopic(did: Int, id: Int): LiveData<Resource<Topic>> {
        return baseEmit {
            remote.getDiscussionTopic(did, id)
        }
    }

    // Get Replies from Topic
    fun getDiscussionTopicReplies(discussionID: Int, topicID: Int, page: Int): LiveData<Resource<Pagination<Reply>>> {
        return baseEmit {
            remote.getDiscussionTopicReplies(discussionID, topicID, page)
        }
    }

    // Like topic
    fun likeDiscussionTopic(did: Int, id: Int, params: RequestBody): LiveData<Resource<String>> {
        // Liking sends a request body while unliking sends none; both return only a String.
        return baseEmit {
            remote.likeDiscussionTopic(did, id, params)
        }
    }

    // Unlike topic
    fun unlikeDiscussionTopic(did: Int, id: Int): LiveData<Resource<String>> {
        return baseEmit {
            remote.unlikeDiscussionTopic(did, id)
        }
    }

    // Add Topic
    fun addDiscussionTopic(discussionID: Int, params: RequestBody): LiveData<Resource<Discussion>> {
        return baseEmit {
            remote.addDiscussionTopic(discussionID, params)
        }
    }

    // Add Topic Attachment
    fun addDiscussionTopicAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, params: RequestBody): LiveData<Resource<String>> {
        // The header map is forwarded as given and none are added here, so the caller must supply
        // every header the upload needs.
        return baseEmit {
            remote.addDiscussionTopicAttachment(header, discussionID, topicID, params)
        }
    }

    // Add Topic Reply
    fun addDiscussionTopicReply(discussionID: Int, topicID: Int, params: RequestBody): LiveData<Resource<Discussion>> {
        return baseEmit {
            remote.addDiscussionTopicReply(discussionID, topicID, params)
        }
    }

    // Add Topic Reply Attachment
    fun addDiscussionTopicReplyAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, repliesID: Int, params: RequestBody): LiveData<Resource<String>> {
        // This takes the same header map as the topic attachment call, plus the reply id.
        return baseEmit {
            remote.addDiscussionTopicReplyAttachment(header, discussionID, topicID, repliesID, params)
        }
    }
}
