package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.ExamPaperList
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Calls that read, extend, accept, confirm, lock and unlock trainees and read their
 * exams and courses, each passing its request on to the remote repository through baseEmit.
 */
class PruRepository(
    private val remote: PruRemoteRepository
) : Repository() {

    fun trainee(id: Long): LiveData<Resource<Trainee>> = baseEmit { remote.trainee(id) }

    fun getTraineeExam(id: Long): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit { remote.getTraineeExam(id) }
    fun getTraineeExamPass(id: Long): LiveData<Resource<ExamPaperList>> = baseEmit { remote.getTraineeExamPass(id) }

    fun getTraineeOfflineCourse(id: Long): LiveData<Resource<List<Course>>> = baseEmit { remote.getTraineeOfflineCourse(id) }

    /**
     * Write calls take the trainee id as a String while read calls take a Long, so callers must
     * convert between the two.
     */
    fun extendTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.extendTrainee(id, params) }

    fun acceptedTrainees(): LiveData<Resource<List<Trainee>>> = baseEmit { remote.acceptedTrainees() }
    /**
     * filter may be null and is forwarded as is; page and perPage are not range-checked here, so
     * any bounds are left to the remote call.
     */
    fun acceptedTrainees(filter: String?, page: Int, perPage: Int): LiveData<Resource<List<Trainee>>> = baseEmit { remote.acceptedTrainees(filter, page, perPage) }
    fun acceptedTrainees(num: Int): LiveData<Resource<List<Trainee>>> = baseEmit { remote.acceptedTrainees(num) }

    fun acceptTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.acceptTrainee(id, params) }

    fun confirmTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.confirmTrainee(id, params) }

    fun lockTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.lockTrainee(id, params) }
    /**
     * Unlike lockTrainee, this sends no request body, only the id.
     */
    fun unlockTrainee(id: String): LiveData<Resource<String>> = baseEmit { remote.unlockTrainee(id) }
}
