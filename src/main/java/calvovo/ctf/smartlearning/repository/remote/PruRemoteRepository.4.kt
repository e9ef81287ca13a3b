package calvovo.ctf.smartlearning.repository.remote

import okhttp3.RequestBody

class PruRemoteRepository : RemoteRepository() {

    suspend fun trainee(id: Long) = getResult { retrofitService.trainee(id) }

    suspend fun getTraineeExam(id: Long) = getResult { retrofitService.getTraineeExam(id) }

    suspend fun getTraineeExamPass(id: Long) = getResult { retrofitService.getTraineeExamPass(id) }

    suspend fun getTraineeOfflineCourse(id: Long) = getResult { retrofitService.getTraineeOfflineCourse(id) }

    /**
     * Write calls like this one go through getResponseCode, not getResult, and take the id as a
     * String where the reads take a Long.
     */
    suspend fun extendTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.extendTrainee(id, params) }

    suspend fun acceptedTrainees() = getResult { retrofitService.acceptedTrainees() }

    suspend fun acceptTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.acceptTrainee(id, params) }

    suspend fun lockTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.lockTrainee(id, params) }

    suspend fun unlockTrainee(id: String) = getResponseCode { retrofitService.unlockTrainee(id) }


    /**
     * A null filter is passed through to retrofitService as is, and page and perPage are forwarded
     * unchecked.
     */
    suspend fun acceptedTrainees(filter: String?, page: Int, perPage: Int) = getResult {
        retrofitService.acceptedTrainees(filter, page, perPage)
    }

    suspend fun acceptedTrainees(num: Int) = getResult { retrofitService.acceptedTrainees(num) }

    suspend fun confirmTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.confirmTrainee(id, params) }
}
