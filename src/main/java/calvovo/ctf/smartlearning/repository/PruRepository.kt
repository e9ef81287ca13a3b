/*
 * Exposes the app's server requests to the UI layer as LiveData, forwarding each call's headers,
 * ids and request bodies to the remote repository exactly as given. Most methods hand a suspending
 * remote call to the inherited baseEmit, whose result is a LiveData of Resource. The login, simple
 * login, manager login, forgot-password, the two dry-run logins and changePassword2 go through
 * getMyResult instead, which runs the call on the IO dispatcher and emits the MyResult it returns.
 * refreshTokenRx is the one method that hands back the remote Observable unwrapped. A companion
 * object can lazily build one shared instance with its own local and remote repositories, and no
 * response is stored in this class.
 */
package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import calvovo.ctf.smartlearning.data.ActivityResponse
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.CheckIn
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Discussion
import calvovo.ctf.smartlearning.data.Evaluation
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamPaperList
import calvovo.ctf.smartlearning.data.ExamRegPage
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.LearningLog
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.data.MockExamStats
import calvovo.ctf.smartlearning.data.Notification
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.QuizSubmitResponse
import calvovo.ctf.smartlearning.data.RankingList
import calvovo.ctf.smartlearning.data.RegistrationCount
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.data.Video
import calvovo.ctf.smartlearning.repository.local.PruLocalRepository
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody
import org.json.JSONObject

class PruRepository @Inject constructor(
    private val local: PruLocalRepository,
    private val remote: PruRemoteRepository
) : Repository() {

    /**
     * The explicit return type states what callers observe; methods further down that omit it,
     * such as ping, take whatever type Kotlin infers from baseEmit and their remote call.
     */
    fun getLoginBanner(): LiveData<Resource<List<Banner>>> =
        baseEmit { remote.getLoginBanner() }
    
    /**
     * With no declared return type, the public type follows from baseEmit and remote.ping, so
     * changing the remote signature silently changes what callers receive.
     */
    fun ping() = baseEmit { remote.ping() }

    /**
     * Goes through getMyResult rather than baseEmit, so observers receive a MyResult instead of a
     * Resource. The request only starts once the returned LiveData gains an active observer,
     * because a liveData builder block runs on activation.
     */
    fun login(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.login(header, params) }

    /**
     * Same getMyResult path as login, with the same header and body pass-through; only the remote
     * endpoint differs.
     */
    fun simpleLogin(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.simpleLogin(header, params) }

    fun managerLogin(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.managerLogin(header, params) }

    /**
     * Errors arrive only as whatever MyResult value remote.forgotPassword returns; an exception
     * thrown by that call is not caught in this class.
     */
    fun forgotPassword(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.forgotPassword(header, params) }

    /**
     * The dry-run variants take no header map, unlike the other logins, yet still use getMyResult
     * and emit a MyResult.
     */
    fun loginDryRun(params: RequestBody) =
        getMyResult { remote.loginDryRun(params) }

    fun managerLoginDryRun(params: RequestBody) =
        getMyResult { remote.managerLoginDryRun(params) }

    /**
     * Token refresh exists in three forms: this header-based LiveData call, the body-based test
     * call below and an Rx Observable. They share no state here, so each is its own request.
     */
    fun refreshToken(header: Map<String, String>) =
        baseEmit { remote.refreshToken(header) }

    fun refreshTokenTest(params: RequestBody) =
        baseEmit { remote.refreshTokenTest(params) }

    /**
     * Returns the remote Observable directly with no LiveData wrapping, so the subscriber chooses
     * its schedulers and handles disposal.
     */
    fun refreshTokenRx(): Observable<BaseResponse> =
        remote.refreshTokenRx()

    /**
     * Overload without headers; the one below adds a header map. Both use baseEmit, whereas
     * changePassword2 uses getMyResult.
     */
    fun changePassword(params: RequestBody) =
        baseEmit { remote.changePassword(params) }
    
    fun changePassword(header: Map<String, String>, params: RequestBody) =
        baseEmit { remote.changePassword(header, params) }

    /**
     * Wraps calls to the remote PRU repository and exposes their results as LiveData.
     */

    fun changePassword2(header: Map<String, String>, params: RequestBody): LiveData<MyResult<String>> = getMyResult {
        // The result here is MyResult<String> rather than a Resource, so code that observes both
        // changePassword and changePassword2 must handle two different wrappers.
        remote.changePassword2(header, params)
    }

    fun getCurrentUser(): LiveData<Resource<User>> = baseEmit {
        remote.getCurrentUser()
    }

    /**
     * The user id is a String here, while course and exam ids elsewhere in this class are Int.
     */
    fun extendUser(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.extendUser(id, params)
    }

    /**
     * Current and upcoming exams come as lists of ExamRegistrationMini, while the passed view
     * below comes as one ExamPaperList object.
     */
    fun getCurrentExam(): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit {
        remote.getCurrentExam()
    }

    fun getCurrentExamUpComing(): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit {
        remote.getCurrentExamUpComing()
    }

    fun getCurrentExamPass(): LiveData<Resource<ExamPaperList>> = baseEmit {
        remote.getCurrentExamPass()
    }

    fun getCurrentOfflineCourse(): LiveData<Resource<List<Course>>> = baseEmit {
        remote.getCurrentOfflineCourse()
    }

    /**
     * paper selects which paper's offline theme is loaded; the same Int paper argument appears in
     * getPaperSubject, getMockExamList, getExerciseList and getVocabs.
     */
    fun getOfflineTheme(paper: Int): LiveData<Resource<Theme>> = baseEmit {
        remote.getOfflineTheme(paper)
    }

    //Offline Course
    fun getOfflineCourseList(): LiveData<Resource<List<Course>>> = baseEmit {
        // Takes no paging arguments; getOfflineCoursePaginationList further down is the variant
        // that takes an options map and returns a Pagination.
        remote.getOfflineCourseList()
    }

    fun getOfflineCourseInfo(courseID: Int): LiveData<Resource<Course>> = baseEmit {
        remote.getOfflineCourseInfo(courseID)
    }

    /**
     * Enrolling and cancelling take the same course id and body arguments, and both emit a plain
     * String.
     */
    fun enrollOfflineCourse(courseID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.enrollOfflineCourse(courseID, params)
    }

    fun cancelOfflineCourse(courseID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.cancelOfflineCourse(courseID, params)
    }

    /*
     * Wraps requests to the remote repository in live data through baseEmit.
     */

    //main

    fun getMainPageBanner(): LiveData<Resource<List<Banner>>> {
        // These block-bodied methods behave the same as the expression-bodied ones above; only the
        // style differs.
        return baseEmit {
            remote.getMainPageBanner()
        }
    }

    /**
     * The public and remote names differ: getOnlineHighlight forwards to remote.getHighlights, so
     * search for both when tracing this request.
     */
    fun getOnlineHighlight(): LiveData<Resource<List<HighlightSection>>> {
        return baseEmit {
            remote.getHighlights()
        }
    }

    fun getEnrolledCourse(): LiveData<Resource<List<Course>>> {
        return baseEmit {
            remote.getEnrolledCourse()
        }
    }

    fun getLatestCourse(): LiveData<Resource<List<Course>>> {
        return baseEmit {
            remote.getLatestCourse()
        }
    }

    fun getRecommendCourse(): LiveData<Resource<List<Course>>> {
        return baseEmit {
            remote.getRecommendCourse()
        }
    }

    fun getRankingCourse(): LiveData<Resource<RankingList>> {
        return baseEmit {
            remote.getRankingCourse()
        }
    }

    //trainees

    fun trainees(): LiveData<Resource<List<Trainee>>> {
        // Unfiltered list; acceptedTrainees and traineesExamRegistration below return the same
        // List<Trainee> type for narrower queries.
        return baseEmit {
            remote.trainees()
        }
    }

    /**
     * The trainee id is a Long here, while extendTrainee, acceptTrainee and the other trainee
     * mutations take it as a String, so callers must convert between the two.
     */
    fun cancelTraineeOfflineCourse(traineeID: Long, params: RequestBody): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.cancelTraineeOfflineCourse(traineeID, params)
        }
    }

    //users

    fun logout(params: RequestBody): LiveData<Resource<String>> {
        // The body is forwarded as given; no stored user or token state is cleared in this class
        // on logout.
        return baseEmit {
            remote.logout(params)
        }
    }

    fun patchCurrentUser(params: RequestBody): LiveData<Resource<String>> {
        return baseEmit {
            remote.patchCurrentUser(params)
        }
    }

    fun getAssignAdmins(): LiveData<Resource<List<User>>> {
        return baseEmit {
            remote.getAssignAdmins()
        }
    }

    /**
     * Both check-in calls take no arguments and emit a CheckIn; they differ only in the remote
     * call made.
     */
    fun checkInCurrentUser(): LiveData<Resource<CheckIn>> {
        return baseEmit {
            remote.checkInCurrentUser()
        }
    }

    fun currentUserCheckInDay(): LiveData<Resource<CheckIn>> {
        return baseEmit {
            remote.currentUserCheckInDay()
        }
    }

    /**
     * Lazily builds one shared repository for code that does not receive this class through
     * injection.
     */
    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: PruRepository? = null

        fun getInstance(): PruRepository =
                instance ?: synchronized(this) {
                    // also stores the instance before it is returned, so the stored and the
                    // returned object are the same. Instances made through the injected
                    // constructor never set this field, so getInstance never returns one of them.
                    instance ?: PruRepository(
                            PruLocalRepository(), PruRemoteRepository()
                    ).also { instance = it }
                }
    }

    /**
     * Calls that read, extend, accept, confirm, lock and unlock trainees and read their
     * exams and courses, each passing its request on to the remote repository through baseEmit.
     */

    fun trainee(id: Long): LiveData<Resource<Trainee>> = baseEmit { remote.trainee(id) }

    /**
     * Per-trainee counterparts of getCurrentExam and getCurrentExamPass, keyed by a Long trainee
     * id.
     */
    fun getTraineeExam(id: Long): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit { remote.getTraineeExam(id) }
    fun getTraineeExamPass(id: Long): LiveData<Resource<ExamPaperList>> = baseEmit { remote.getTraineeExamPass(id) }

    fun getTraineeOfflineCourse(id: Long): LiveData<Resource<List<Course>>> = baseEmit { remote.getTraineeOfflineCourse(id) }

    /**
     * These trainee mutations take a String id and a request body; unlockTrainee is the only one
     * in this group without a body.
     */
    fun extendTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.extendTrainee(id, params) }

    fun acceptedTrainees(): LiveData<Resource<List<Trainee>>> = baseEmit { remote.acceptedTrainees() }
    /**
     * Overloads are chosen by argument list: none, a nullable filter with page and perPage, or a
     * single Int num. The paged form still returns a plain list, unlike getNotifications(page,
     * perPage), which returns a Pagination.
     */
    fun acceptedTrainees(filter: String?, page: Int, perPage: Int): LiveData<Resource<List<Trainee>>> = baseEmit { remote.acceptedTrainees(filter, page, perPage) }
    fun acceptedTrainees(num: Int): LiveData<Resource<List<Trainee>>> = baseEmit { remote.acceptedTrainees(num) }

    fun acceptTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.acceptTrainee(id, params) }

    fun confirmTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.confirmTrainee(id, params) }

    fun lockTrainee(id: String, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.lockTrainee(id, params) }
    fun unlockTrainee(id: String): LiveData<Resource<String>> = baseEmit { remote.unlockTrainee(id) }

    // Repository for trainee, referral and exam registration data. Each method passes
    // its request on to the remote repository and emits the result as a Resource.

    // -- Mutations

    fun submitLockTrainee(id: String, params: RequestBody): LiveData<Resource<Void>> = baseEmit { remote.submitLockTrainee(id, params) }

    /**
     * Emits the created Trainee, unlike submitLockTrainee above, which emits Void, and
     * submitReferrals below, which emits a JsonObject.
     */
    fun createTrainee(params: RequestBody): LiveData<Resource<Trainee>> = baseEmit { remote.createTrainee(params) }

    /**
     * The payload is an untyped Gson JsonObject, so callers must read its fields by name.
     */
    fun submitReferrals(params: RequestBody): LiveData<Resource<JsonObject>> = baseEmit { remote.submitReferrals(params) }

    // -- Queries

    fun traineesExamRegistration(hasExamRegistrations: Boolean, examRegistrationStatus: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistration(hasExamRegistrations, examRegistrationStatus) }

    /**
     * traineesExamRegistration(Boolean, String, String) and
     * traineesExamRegistrationInitiatedBy(Boolean, String, String) have the same parameter types,
     * so only the method name decides whether the third String is a second status or the
     * initiator; a mix-up still compiles.
     */
    fun traineesExamRegistration(hasExamRegistrations: Boolean, examRegistrationStatus: String, examRegistrationStatus2: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistration(hasExamRegistrations, examRegistrationStatus, examRegistrationStatus2) }

    fun traineesExamRegistrationInitiatedBy(hasExamRegistrations: Boolean, examRegistrationStatus: String, initiatedBy: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistrationInitiatedBy(hasExamRegistrations, examRegistrationStatus, initiatedBy) }

    fun traineesExamRegistrationInitiatedBy(hasExamRegistrations: Boolean, examRegistrationStatus: String, examRegistrationStatus2: String, initiatedBy: String): LiveData<Resource<List<Trainee>>> = baseEmit { remote.traineesExamRegistrationInitiatedBy(hasExamRegistrations, examRegistrationStatus, examRegistrationStatus2, initiatedBy) }

    /**
     * With only an id the payload is ExamRegistrationMini; the overloads that add a status switch
     * to full ExamRegistration objects, so they differ in payload type as well as filter.
     */
    fun traineeExamRegistrations(id: String): LiveData<Resource<List<ExamRegistrationMini>>> = baseEmit { remote.traineeExamRegistrations(id) }

    fun traineeExamRegistrations(id: String, status: String): LiveData<Resource<List<ExamRegistration>>> = baseEmit { remote.traineeExamRegistrations(id, status) }

    fun traineeExamRegistrations(id: String, status: String, status2: String): LiveData<Resource<List<ExamRegistration>>> = baseEmit { remote.traineeExamRegistrations(id, status, status2) }

    // Each call forwards to the remote repository and is wrapped in baseEmit.

    fun traineeExamRegistrationsInitiatedBy(
        id: String,
        status: String,
        initiatedBy: String
    ): LiveData<Resource<List<ExamRegistration>>> {
        // As with the trainee list queries, the three-String form here and the status-only form
        // with two statuses share a shape only by count, so keep argument order exactly as
        // declared.
        return baseEmit {
            remote.traineeExamRegistrationsInitiatedBy(id, status, initiatedBy)
        }
    }

    fun traineeExamRegistrationsInitiatedBy(
        id: String,
        status: String,
        status2: String,
        initiatedBy: String
    ): LiveData<Resource<List<ExamRegistration>>> {
        return baseEmit {
            remote.traineeExamRegistrationsInitiatedBy(id, status, status2, initiatedBy)
        }
    }

    /**
     * The options map is passed straight through with no key checks; the paginated variant below
     * wraps the same Exam type in a Pagination.
     */
    fun getExamList(options: Map<String, Any>): LiveData<Resource<List<Exam>>> {
        return baseEmit {
            remote.getExamList(options)
        }
    }

    fun getExamPaginationList(options: Map<String, Any>): LiveData<Resource<Pagination<Exam>>> {
        return baseEmit {
            remote.getExamPaginationList(options)
        }
    }

    fun getExamInfo(examID: Int): LiveData<Resource<Exam>> {
        return baseEmit {
            remote.getExamInfo(examID)
        }
    }

    /**
     * submitExamReg emits a String, while the trainee and manager variants below emit a JsonObject
     * for the same exam id and body arguments.
     */
    fun submitExamReg(examID: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit {
            remote.submitExamReg(examID, params)
        }
    }

    fun submitTraineeExamReg(examID: Int, params: RequestBody): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitTraineeExamReg(examID, params)
        }
    }

    fun submitManagerExamReg(examID: Int, params: RequestBody): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitManagerExamReg(examID, params)
        }
    }

    /**
     * The manager-side submissions take the trainee's Long id, unlike submitTraineeExamReg above,
     * which takes an exam id.
     */
    fun submitTraineeOfflineCourseRegByManager(
        traineeID: Long,
        params: RequestBody
    ): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitTraineeOfflineCourseRegByManager(traineeID, params)
        }
    }

    fun submitTraineeExamRegByManager(
        traineeID: Long,
        params: RequestBody
    ): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.submitTraineeExamRegByManager(traineeID, params)
        }
    }

    /**
     * Same name as the paged getExamRegList below: with no arguments it emits a plain list, while
     * page, perPage, managerSelf and a nullable status give an ExamRegPage.
     */
    fun getExamRegList(): LiveData<Resource<List<ExamRegistration>>> {
        return baseEmit {
            remote.getExamRegList()
        }
    }


    // Exam
    fun getExamRegInfo(examRegisID: Int): LiveData<Resource<ExamRegistration>> = baseEmit { remote.getExamRegInfo(examRegisID) }
    fun getExamRegList(page: Int, perPage: Int, managerSelf: Boolean, status: String?): LiveData<Resource<ExamRegPage>> = baseEmit { remote.getExamRegList(page, perPage, managerSelf, status) }
    /**
     * Accepting and cancelling emit a Status, while acceptCancelRegistration and
     * rejectCancelRegistration emit a String, so their callers read different payloads.
     */
    fun acceptRegistration(examID: Int, params: RequestBody): LiveData<Resource<Status>> = baseEmit { remote.acceptRegistration(examID, params) }
    fun cancelRegistration(examID: Int, params: RequestBody): LiveData<Resource<Status>> = baseEmit { remote.cancelRegistration(examID, params) }
    fun acceptCancelRegistration(examID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.acceptCancelRegistration(examID, params) }
    fun rejectCancelRegistration(examID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.rejectCancelRegistration(examID, params) }
    fun registrationCount(): LiveData<Resource<RegistrationCount>> = baseEmit { remote.registrationCount() }

    // Notification
    fun getNotifications(): LiveData<Resource<List<Notification>>> = baseEmit { remote.getNotifications() }
    /**
     * Three overloads: a plain list, a typed Pagination for page and perPage, and a header-taking
     * variant that returns the raw BaseResponse for the caller to unpack.
     */
    fun getNotifications(page: Int, perPage: Int): LiveData<Resource<Pagination<Notification>>> = baseEmit { remote.getNotifications(page, perPage) }
    fun getNotifications(header: Map<String, String>, page: Int, perPage: Int): LiveData<Resource<BaseResponse>> = baseEmit { remote.getNotifications(header, page, perPage) }

    // My Profile
    fun updateProfilePic(params: RequestBody): LiveData<Resource<String>> = baseEmit { remote.updateProfilePic(params) }
    /**
     * Picture and cover each have an update that takes a body and a delete that takes none; all
     * four emit a String.
     */
    fun deleteProfilePic(): LiveData<Resource<String>> = baseEmit { remote.deleteProfilePic() }


    fun updateProfileCover(params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.updateProfileCover(params) }
    }

    fun deleteProfileCover(): LiveData<Resource<String>> {
        return baseEmit { remote.deleteProfileCover() }
    }

    /**
     * startDay and endDay are forwarded as Strings with no parsing or order check here.
     */
    fun getLearningHistory(startDay: String, endDay: String): LiveData<Resource<LearningLog>> {
        return baseEmit { remote.getLearningHistory(startDay, endDay) }
    }

    fun getSubject(withCourse: Boolean): LiveData<Resource<List<Subject>>> {
        return baseEmit { remote.getSubject(withCourse) }
    }

    /**
     * Adds a paper filter to the same withCourse request that getSubject makes.
     */
    fun getPaperSubject(
        paper: Int,
        withCourse: Boolean
    ): LiveData<Resource<List<Subject>>> {
        return baseEmit { remote.getPaperSubject(paper, withCourse) }
    }

    fun getTheme(themeID: Int): LiveData<Resource<Theme>> {
        return baseEmit { remote.getTheme(themeID) }
    }

    /**
     * Forwards to remote.getCourse; the Online prefix exists only on this side, as with
     * getOnlineLesson and remote.getLesson.
     */
    fun getOnlineCourse(id: Int): LiveData<Resource<Course>> {
        return baseEmit { remote.getCourse(id) }
    }

    fun getOfflineCoursePaginationList(options: Map<String, Any>): LiveData<Resource<Pagination<Course>>> {
        return baseEmit { remote.getOfflineCoursePaginationList(options) }
    }

    /**
     * A second offline-course submission besides enrollOfflineCourse above; both take a course id
     * and a body and emit a String.
     */
    fun submitOfflineCourseReg(courseID: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.submitOfflineCourseReg(courseID, params) }
    }

    fun likeCourse(courseID: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.likeCourse(courseID, params) }
    }

    /**
     * The like call sends a body, the unlike call only the course id.
     */
    fun unlikeCourse(courseID: Int): LiveData<Resource<String>> {
        return baseEmit { remote.unlikeCourse(courseID) }
    }

    fun enrollCourse(id: Int, params: RequestBody): LiveData<Resource<String>> {
        return baseEmit { remote.enrollCourse(id, params) }
    }

    // Wraps remote quiz, evaluation, lesson and mock exam requests as LiveData.

    fun getQuiz(quizID: Int): LiveData<Resource<Quiz>> = baseEmit {
        // getQuiz, getMockExamQuiz and getMockExamAttemptQuiz all emit a Quiz, each from a
        // different remote call.
        remote.getQuiz(quizID)
    }

    /**
     * save is forwarded with the body. This call emits a String while submitQuiz below emits a
     * QuizSubmitResponse, so their callers cannot be swapped.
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

    /**
     * The evaluation id and body are forwarded unchanged; the result is a String, not an
     * Evaluation.
     */
    fun submitEval(evalID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.submitEval(evalID, params)
    }

    fun getOnlineLesson(id: Int): LiveData<Resource<Lesson>> {
        return baseEmit {
            remote.getLesson(id)
        }
    }


    /**
     * Takes a body and emits a String, unlike checkInCurrentUser, which takes none and emits a
     * CheckIn.
     */
    fun lessonCheckIn(lessonID: Int, params: RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.lessonCheckIn(lessonID, params)
    }

    fun getMockExamList(): LiveData<Resource<List<MockExam>>> = baseEmit {
        remote.getMockExamList()
    }

    /**
     * Adds a paper filter to the list above; getExerciseList below emits the same MockExam type
     * for a paper.
     */
    fun getMockExamList(paper:Int): LiveData<Resource<List<MockExam>>> = baseEmit {
        remote.getMockExamList(paper)
    }
    fun getExerciseList(paper:Int): LiveData<Resource<List<MockExam>>> = baseEmit {
        remote.getExerciseList(paper)
    }

    fun getMockExamStats(): LiveData<Resource<MockExamStats>> {
        // baseEmit() with empty parentheses before the trailing lambda is the same call as
        // baseEmit { }.
        return baseEmit() { remote.getMockExamStats() }
    }

    fun getMockExamDetail(id: Int): LiveData<Resource<MockExam>> {
        return baseEmit {
            remote.getMockExamDetail(id)
        }
    }

    fun getMockExamQuiz(quizID: Int): LiveData<Resource<Quiz>> {
        return baseEmit() {
            remote.getMockExamQuiz(quizID)
        }
    }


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
        // Topics come back as a raw JsonObject, while replies below come typed as
        // Pagination<Reply>; page is forwarded without a range check.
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
        // Like sends a body; unlike below sends only the two ids.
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
        // Adding a topic or a reply both emit a Discussion.
        return baseEmit {
            remote.addDiscussionTopic(discussionID, params)
        }
    }

    // Add Topic Attachment
    fun addDiscussionTopicAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, params: RequestBody): LiveData<Resource<String>> {
        // Attachment uploads take a header map first, like the assignment, video and audio
        // submissions further down; the reply variant also needs the reply's id.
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
        return baseEmit {
            remote.addDiscussionTopicReplyAttachment(header, discussionID, topicID, repliesID, params)
        }
    }

    // Repository functions that wrap calls to the remote repository for items,
    // attachments, likes, scorm players, and assignment, video and audio question
    // submissions and responses. Each function returns its result as LiveData
    // through the inherited baseEmit helper.

    fun getItem(itemID:Int): LiveData<Resource<Item>> = baseEmit {
        remote.getItem(itemID)
    }

    /**
     * Uses the same itemID argument as getItem but emits an Attachment.
     */
    fun getAttachment(itemID:Int): LiveData<Resource<Attachment>> = baseEmit {
        remote.getAttachment(itemID)
    }

    fun likeAttachment(id:Int, params:RequestBody): LiveData<Resource<String>> = baseEmit{
        remote.likeAttachment(id, params)
    }

    fun unlikeAttachment(id:Int): LiveData<Resource<String>> = baseEmit{
        remote.unlikeAttachment(id)
    }

    /**
     * The payload is an org.json JSONObject, not the Gson JsonObject used elsewhere in this class;
     * the two types do not convert into each other.
     */
    fun getScormPlayer(id:Int): LiveData<Resource<JSONObject>> = baseEmit{
        remote.getScormPlayer(id)
    }

    fun submittedVideos(id:Int): LiveData<Resource<List<Video>>> = baseEmit{
        remote.submittedVideos(id)
    }

    /**
     * Each question kind pairs a header-taking submit with a response read that returns
     * List<ActivityResponse> for the same contentID.
     */
    fun submitAssignmentQuestion(header:Map<String, String>, contentID:Int, params:RequestBody): LiveData<Resource<String>> = baseEmit {
        remote.submitAssignmentQuestion(header, contentID, params)
    }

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


    /* Media On Screen Time
   ******************************************************************************************/
    fun putOnScreenDuration(itemID: Int, params: RequestBody) =
        baseEmit { remote.putOnScreenDuration(itemID, params) }

    /* Scorm
    ******************************************************************************************/
    fun submitScorm(scormID: Int, params: RequestBody) =
        baseEmit { remote.submitScorm(scormID, params) }

    /**
     * getScorm and getScormPlayer above are separate remote calls; the return types of this method
     * and submitScorm are inferred.
     */
    fun getScorm(scormID : Int) =
        baseEmit { remote.getScorm(scormID) }

    /* Zoom
  ******************************************************************************************/
    fun getZoom(zoomID : Int) =
        baseEmit { remote.getZoom(zoomID) }

    /* Vocabs
   ******************************************************************************************/
    fun getVocabs() =
        baseEmit { remote.getVocabs() }

    /**
     * getVocabs has a no-argument overload and this paper one; getVocabsLastUpdateDate is a
     * separate request, and no dates are compared or vocabulary cached here.
     */
    fun getVocabs(paper: Int) =
        baseEmit { remote.getVocabs(paper) }

    fun getVocabsLastUpdateDate() =
        baseEmit { remote.getVocabsLastUpdateDate() }

    /* Vocabs Bookmark
   ******************************************************************************************/
    fun getVocabsBookmark() =
        baseEmit { remote.getVocabsBookmark() }

    /**
     * Adding a bookmark sends a body; deleting sends only the content id.
     */
    fun addVocabsBookmark(contentID : Int, params: RequestBody) =
        baseEmit { remote.addVocabsBookmark(contentID, params) }

    fun deleteVocabsBookmark(contentID: Int) =
        baseEmit { remote.deleteVocabsBookmark(contentID) }

    /* Other
   ******************************************************************************************/
    fun deletePeriodLength() = baseEmit { remote.deletePeriodLength() }
    /**
     * Like logout, no local state is cleared in this class here.
     */
    fun deleteAccount() = baseEmit { remote.deleteAccount() }

    // Runs the suspending call on the IO dispatcher and publishes its result.
    fun <T> getMyResult(call: suspend () -> MyResult<T>) = liveData(Dispatchers.IO) {
        // call() runs once and its result is emitted once. The builder restarts the block only if
        // it was cancelled before finishing, so an observer that reattaches after completion gets
        // the kept value with no new request. Each getMyResult call creates a new LiveData, so
        // every login invocation is its own request.
        emit(call())
    }
}
