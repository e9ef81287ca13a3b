package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

// Repository for trainee, referral and exam registration data. Each method passes
// its request on to the remote repository and emits the result as a Resource.
class PruRepository(

        private val remote: PruRemoteRepository
): Repository() {

    // -- Mutations

    fun submitLockTrainee(id: String, params: RequestBody): LiveData<Resource<Void>> = baseEmit { remote.submitLockTrainee(id, params) }

    /**
     * Unlike submitLockTrainee, which returns no body, this returns the created Trainee.
     */
    fun createTrainee(params: RequestBody): LiveData<Resource<Trainee>> = baseEmit { remote.createTrainee(params) }

    /**
     * The result is an untyped JsonObject, so callers read its fields by name.
     */
    fun submitReferrals(params: RequestBody): LiveData<Resource<JsonObject>> = baseEmit { remote.submitReferrals(params) }

    // -- Queries

    fun traineesExamRegistration(hasExamRegistrations: Boolean, examRegistrationStatus: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistration(hasExamRegistrations, examRegistrationStatus) }

    /**
     * Both statuses go to the remote call in the given order.
     */
    fun traineesExamRegistration(hasExamRegistrations: Boolean, examRegistrationStatus: String, examRegistrationStatus2: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistration(hasExamRegistrations, examRegistrationStatus, examRegistrationStatus2) }

    fun traineesExamRegistrationInitiatedBy(hasExamRegistrations: Boolean, examRegistrationStatus: String, initiatedBy: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistrationInitiatedBy(hasExamRegistrations, examRegistrationStatus, initiatedBy) }

    /**
     * All three filters are Strings, so swapping them still compiles; initiatedBy must stay last,
     * after both statuses.
     */
    fun traineesExamRegistrationInitiatedBy(hasExamRegistrations: Boolean, examRegistrationStatus: String, examRegistrationStatus2: String, initiatedBy: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistrationInitiatedBy(hasExamRegistrations, examRegistrationStatus, examRegistrationStatus2, initiatedBy) }

    /**
     * Without a status this overload yields ExamRegistrationMini items, while the status overloads
     * below yield full ExamRegistration items, so changing arguments changes the element type.
     */
    fun traineeExamRegistrations(id: String): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit { remote.traineeExamRegistrations(id) }

    fun traineeExamRegistrations(id: String, status: String): LiveData<Resource<List<ExamRegistration>>> = baseEmit { remote.traineeExamRegistrations(id, status) }

    /**
     * Same as the single-status form, with a second status passed after the first.
     */
    fun traineeExamRegistrations(id: String, status: String, status2: String): LiveData<Resource<List<ExamRegistration>>> = baseEmit { remote.traineeExamRegistrations(id, status, status2) }
}
