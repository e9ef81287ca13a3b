package calvovo.ctf.smartlearning.repository

import android.content.Context
import androidx.lifecycle.LiveData
import calvovo.ctf.smartlearning.data.Evaluation
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.data.MockExamStats
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.QuizSubmitResponse
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

// Wraps remote quiz, evaluation, lesson and mock exam requests as LiveData.
class PruRepository(private val context: Context) : Repository() {

    /**
     * One remote client is built per repository from the same context; every method below
     * delegates to it and this class keeps no other state.
     */
    private val remote: PruRemoteRepository = PruRemoteRepository(context)


    fun getQuiz(quizID: Int): LiveData<Resource<Quiz>> = baseEmit {
        remote.getQuiz(quizID)
    }

    /**
     * Unlike submitQuiz, this yields a plain String rather than a QuizSubmitResponse, so callers
     * get no parsed response object.
     */
    fun submitMockExamQuiz(
        quizID: Int,
        save: Boolean,
        params: RequestBody
    ): LiveData<Resource<String>> {
        return baseEmit {
            remote.submitMockExamQuiz(quizID, save, params)
        }
    }

    /**
     * The save flag and body are passed through as given; no check or default is applied here.
     */
    fun submitQuiz(
        quizID: Int,
        save: Boolean,
        params: RequestBody
    ): LiveData<Resource<QuizSubmitResponse>> {
        return baseEmit {
            remote.submitQuiz(quizID, save, params)
        }
    }

    fun getEval(evalID: Int): LiveData<Resource<Evaluation>> = baseEmit {
        remote.getEval(evalID)
    }

    fun submitEval(evalID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.submitEval(evalID, params)
    }

    fun getOnlineLesson(id: Int): LiveData<Resource<Lesson>> {
        return baseEmit {
            remote.getLesson(id)
        }
    }


    fun lessonCheckIn(lessonID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.lessonCheckIn(lessonID, params)
    }

    fun getMockExamList(): LiveData<Resource<List<MockExam>>> = baseEmit {
        remote.getMockExamList()
    }

    /**
     * The paper argument is forwarded to the remote call; the no-argument overload above sends
     * none.
     */
    fun getMockExamList(paper:Int): LiveData<Resource<List<MockExam>>> = baseEmit {
        remote.getMockExamList(paper)
    }
    /**
     * Exercises come back as MockExam items, the same type as mock exams.
     */
    fun getExerciseList(paper:Int): LiveData<Resource<List<MockExam>>> = baseEmit {
        remote.getExerciseList(paper)
    }

    fun getMockExamStats(): LiveData<Resource<MockExamStats>> {
        return baseEmit() { remote.getMockExamStats() }
    }

    fun getMockExamDetail(id: Int): LiveData<Resource<MockExam>> {
        return baseEmit {
            remote.getMockExamDetail(id)
        }
    }

    /**
     * Goes through the mock exam request rather than getQuiz, though both yield a Quiz.
     */
    fun getMockExamQuiz(quizID: Int): LiveData<Resource<Quiz>> {
        return baseEmit() {
            remote.getMockExamQuiz(quizID)
        }
    }

}
