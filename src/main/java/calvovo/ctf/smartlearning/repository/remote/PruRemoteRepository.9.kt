package calvovo.ctf.smartlearning.repository.remote

import calvovo.ctf.smartlearning.data.Evaluation
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.data.MockExamStats
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.QuizSubmitResponse
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Suspend calls that fetch and submit quizzes, evaluations, lessons and mock exams
 * through the Retrofit service.
 */
class PruRemoteRepository : RemoteRepository() {
    /**
     * Calls the same submitQuiz endpoint as submitQuiz below and differs only in using the
     * getResponseCode wrapper instead of getResult, so keep the two in step if the endpoint's
     * parameters change.
     */
    suspend fun submitMockExamQuiz(quizID: Int, save: Boolean, params: RequestBody) = getResponseCode { retrofitService.submitQuiz(quizID, save, params) }
    suspend fun submitQuiz(quizID: Int, save: Boolean, params: RequestBody) = getResult { retrofitService.submitQuiz(quizID, save, params) }
    suspend fun getEval(evalID: Int) = getResult { retrofitService.getEval(evalID) }
    suspend fun submitEval(evalID: Int, params: RequestBody) = getResponseCode { retrofitService.submitEval(evalID, params) }

    suspend fun getLesson(id: Int) = getResult { retrofitService.lessonInfo(id = id) }
    suspend fun lessonCheckIn(lessonID: Int, params: RequestBody) = getResponseCode { retrofitService.lessonCheckIn(lessonID, params) }

    /**
     * This overload sends no paper, while the next one passes the given paper through.
     */
    suspend fun getMockExamList() = getResult { retrofitService.getMockExamList() }
    suspend fun getMockExamList(paper: Int) = getResult { retrofitService.getMockExamList(paper) }
    /**
     * Unlike getMockExamList(paper), this always passes a fixed 1 as the service's second
     * argument, and callers cannot choose it.
     */
    suspend fun getExerciseList(paper: Int) = getResult { retrofitService.getExerciseList(paper, 1) }
    suspend fun getMockExamStats() = getResult { retrofitService.getMockExamStats() }
    suspend fun getMockExamDetail(id: Int) = getResult { retrofitService.getMockExamDetail(id) }
    suspend fun getMockExamQuiz(quizID: Int) = getResult { retrofitService.getMockExamQuiz(quizID) }
}
