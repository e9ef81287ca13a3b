/*
 * Sends each app request as one call on one of two inherited clients, publicNetworkService or
 * retrofitService, and returns the reply in a wrapper, so coroutine callers never handle the raw
 * response. Nearly every method works the same way: the caller suspends, a lambda runs one service
 * method, and an inherited helper turns the outcome into a Resource. With getResult the Resource
 * is typed after the reply body; with getResponseCode it is declared as Resource<String> wherever
 * the type is written. The login, dry-run and changePassword2 paths use MyResult.get or
 * MyResult.getResponseCode instead, and refreshTokenRx returns a bare RxJava Observable. The class
 * holds no state of its own, so it imposes no order of calls; any ordering between calls is up to
 * the callers.
 */
package calvovo.ctf.smartlearning.repository.remote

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
import calvovo.ctf.smartlearning.data.Scorm
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.data.Video
import calvovo.ctf.smartlearning.data.Vocab
import calvovo.ctf.smartlearning.data.Zoom
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Declares no fields and no init block, so any state lives in RemoteRepository; subclassing it is
 * what supplies publicNetworkService, retrofitService, getResult and getResponseCode used below.
 */
class PruRemoteRepository : RemoteRepository() {

    suspend fun getLoginBanner(): Resource<List<Banner>> {
        // Goes through publicNetworkService. getMainPageBanner further down returns the same model
        // type but asks retrofitService.banners() instead.
        return getResult { publicNetworkService.banners() }
    }

    suspend fun ping(): Resource<String> {
        // Wrapped with getResponseCode, so the caller gets the Resource<String> that helper builds
        // rather than a parsed model.
        return getResponseCode { publicNetworkService.ping() }
    }

    /**
     * The header map and body are passed through untouched, so the caller must build them. The
     * reply is typed as a String, so any structured data in it must be parsed by the caller.
     */
    suspend fun login(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<String> = MyResult.get { publicNetworkService.login(header, params) }

    /**
     * simpleLogin and managerLogin have the same shape and both yield MyResult<BaseResponse>; they
     * differ only in which public service method they call.
     */
    suspend fun simpleLogin(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<BaseResponse> = MyResult.get { publicNetworkService.simpleLogin(header, params) }

    suspend fun managerLogin(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<BaseResponse> = MyResult.get { publicNetworkService.managerLogin(header, params) }

    /**
     * Unlike the other public login calls, this one uses MyResult.getResponseCode, so no parsed
     * body comes back with the result.
     */
    suspend fun forgotPassword(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<String> = MyResult.getResponseCode { publicNetworkService.forgotPassword(header, params) }

    /**
     * The dry-run variants take no header map, so they cannot pass per-request headers the way
     * login does, and they go through retrofitService rather than publicNetworkService.
     */
    suspend fun loginDryRun(params: RequestBody): MyResult<String> =
        MyResult.getResponseCode { retrofitService.loginDryRun(params) }

    suspend fun managerLoginDryRun(params: RequestBody): MyResult<String> =
        MyResult.getResponseCode { retrofitService.managerLoginDryRun(params) }

    /**
     * There are two suspending refresh paths with different clients and result shapes. This one
     * sends caller headers on publicNetworkService and parses a BaseResponse. refreshTokenTest
     * posts a body on retrofitService and reads the reply as a String.
     */
    suspend fun refreshToken(header: Map<String, String>): Resource<BaseResponse> =
        getResult { publicNetworkService.refreshToken(header) }

    suspend fun refreshTokenTest(params: RequestBody): Resource<String> =
        getResult { retrofitService.refreshTokenTest(params) }

    /**
     * Neither suspending nor wrapped: the Observable is returned exactly as the service gives it.
     * Failures are not turned into a Resource, so the subscriber must handle onError itself.
     */
    fun refreshTokenRx(): Observable<BaseResponse> = retrofitService.refreshTokenRx()

    /**
     * There are three password-change paths. This body-only overload and the header overload below
     * use retrofitService and return a Resource. changePassword2 uses publicNetworkService and
     * returns a MyResult. Choose by the client and result type the caller expects.
     */
    suspend fun changePassword(params: RequestBody): Resource<String> =
        getResponseCode { retrofitService.changePassword(params) }

    suspend fun changePassword(header: Map<String, String>, params: RequestBody): Resource<String> =
        getResponseCode { retrofitService.changePassword(header, params) }


    suspend fun changePassword2(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<String> {
        // Calls publicNetworkService.changePassword, a different service method from the
        // retrofitService.changePassword used by the overloads above, although the two share a
        // name.
        return MyResult.getResponseCode {
            publicNetworkService.changePassword(header, params)
        }
    }

    suspend fun getCurrentUser(): Resource<User> {
        return getResult { retrofitService.getCurrentUser() }
    }

    /**
     * The id is a String here and in the trainee mutations below, while the trainee lookups take a
     * Long and the offline course calls take an Int. Callers must convert ids to match.
     */
    suspend fun extendUser(id: String, params: RequestBody): Resource<String> {
        return getResponseCode { retrofitService.extendUser(id, params) }
    }

    /**
     * The out projection means callers can read the value as a list of ExamRegistrationMini but
     * cannot write a list back into the returned Resource.
     */
    suspend fun getCurrentExam(): Resource<out List<ExamRegistrationMini>> {
        return getResult { retrofitService.getCurrentExam() }
    }

    suspend fun getCurrentExamUpComing(): Resource<out List<ExamRegistrationMini>> {
        return getResult { retrofitService.getCurrentExamUpComing() }
    }

    /**
     * Unlike the two calls above, the body here is a single ExamPaperList object, not a list of
     * registrations.
     */
    suspend fun getCurrentExamPass(): Resource<ExamPaperList> {
        return getResult { retrofitService.getCurrentExamPass() }
    }

    suspend fun getCurrentOfflineCourse(): Resource<out List<Course>> {
        return getResult { retrofitService.getCurrentOfflineCourse() }
    }

    /**
     * Takes a paper number and calls the offline theme method. getTheme further down takes a theme
     * id and calls a different service method.
     */
    suspend fun getOfflineTheme(paper: Int): Resource<Theme> {
        return getResult { retrofitService.getOfflineTheme(paper) }
    }

    suspend fun getOfflineCourseList(): Resource<out List<Course>> {
        return getResult { retrofitService.getOfflineCourseList() }
    }

    suspend fun getOfflineCourseInfo(courseID: Int): Resource<Course> {
        return getResult { retrofitService.getOfflineCourseInfo(courseID) }
    }

    /**
     * Enrolling and cancelling both report through getResponseCode, so no updated Course comes
     * back. Use getOfflineCourseInfo if a view needs fresh course data afterwards.
     */
    suspend fun enrollOfflineCourse(courseID: Int, params: RequestBody): Resource<String> {
        return getResponseCode { retrofitService.enrollOfflineCourse(courseID, params) }
    }

    suspend fun cancelOfflineCourse(courseID: Int, params: RequestBody): Resource<String> {
        return getResponseCode { retrofitService.cancelOfflineCourse(courseID, params) }
    }


    /**
     * Unlike cancelOfflineCourse, this keeps the reply as a raw Gson JsonObject keyed by a Long
     * trainee id, so callers read its fields by key.
     */
    suspend fun cancelTraineeOfflineCourse(traineeID: Long, params: RequestBody): Resource<JsonObject> =
            getResult { retrofitService.cancelTraineeOfflineCourse(traineeID, params) }


    /**
     * Passes the fixed argument 1 to the service, so callers cannot choose another value through
     * this method.
     */
    suspend fun getAssignAdmins(): Resource<List<User>> =
            getResult { retrofitService.getAssignAdmins(1) }

    suspend fun patchCurrentUser(params: RequestBody): Resource<String> =
            getResponseCode { retrofitService.patchCurrentUser(params) }

    suspend fun checkInCurrentUser(): Resource<CheckIn> =
            getResult { retrofitService.checkInCurrentUser() }

    suspend fun currentUserCheckInDay(): Resource<CheckIn> =
            getResult { retrofitService.currentUserCheckInDay() }

    /**
     * Only reports the outcome of the request; nothing held locally, such as session data, is
     * cleared here.
     */
    suspend fun logout(params: RequestBody): Resource<String> =
            getResponseCode { retrofitService.logout(params) }


    suspend fun getMainPageBanner(): Resource<List<Banner>> =
            getResult { retrofitService.banners() }

    suspend fun getHighlights(): Resource<List<HighlightSection>> =
            getResult { retrofitService.highlightSections() }

    suspend fun getEnrolledCourse(): Resource<List<Course>> =
            getResult { retrofitService.getEnrolledCourse() }

    suspend fun getLatestCourse(): Resource<List<Course>> =
            getResult { retrofitService.getLatestCourse() }

    suspend fun getRecommendCourse(): Resource<List<Course>> =
            getResult { retrofitService.getRecommendCourse() }

    suspend fun getRankingCourse(): Resource<RankingList> =
            getResult { retrofitService.getRankingCourse() }

    suspend fun trainees(): Resource<List<Trainee>> =
            getResult { retrofitService.trainees() }

    /**
     * From here to extendTrainee the return types are inferred from the service methods. Changing
     * a RetrofitService signature therefore silently changes what these return and what callers
     * must handle.
     */
    suspend fun trainee(id: Long) = getResult { retrofitService.trainee(id) }

    suspend fun getTraineeExam(id: Long) = getResult { retrofitService.getTraineeExam(id) }

    suspend fun getTraineeExamPass(id: Long) = getResult { retrofitService.getTraineeExamPass(id) }

    suspend fun getTraineeOfflineCourse(id: Long) = getResult { retrofitService.getTraineeOfflineCourse(id) }

    suspend fun extendTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.extendTrainee(id, params) }

    /**
     * acceptedTrainees has three overloads: no arguments, a single Int, and a paged form with an
     * optional filter. Kotlin picks one by the argument list, so passing one Int selects the
     * single-argument form, not the paged one.
     */
    suspend fun acceptedTrainees() = getResult { retrofitService.acceptedTrainees() }

    suspend fun acceptTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.acceptTrainee(id, params) }

    suspend fun lockTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.lockTrainee(id, params) }

    suspend fun unlockTrainee(id: String) = getResponseCode { retrofitService.unlockTrainee(id) }


    /**
     * A null filter is forwarded as it is. page and perPage are not range-checked here, so zero or
     * negative values reach the service unchanged.
     */
    suspend fun acceptedTrainees(filter: String?, page: Int, perPage: Int) = getResult {
        retrofitService.acceptedTrainees(filter, page, perPage)
    }

    suspend fun acceptedTrainees(num: Int) = getResult { retrofitService.acceptedTrainees(num) }

    suspend fun confirmTrainee(id: String, params: RequestBody) = getResponseCode { retrofitService.confirmTrainee(id, params) }


    /**
     * Uses getResult with a Void body, while lockTrainee above uses getResponseCode. With Void the
     * Resource carries no model for the caller to read.
     */
    suspend fun submitLockTrainee(id: String, params: RequestBody): Resource<Void> = getResult { retrofitService.submitLockTrainee(id, params) }

    suspend fun createTrainee(params: RequestBody): Resource<Trainee> = getResult { retrofitService.createTrainee(params) }

    suspend fun submitReferrals(params: RequestBody): Resource<JsonObject> = getResult { retrofitService.submitReferrals(params) }

    /**
     * The overloads differ only in how many status values reach the service. The second form adds
     * examStatus2, and the InitiatedBy forms below also forward an initiatedBy string.
     */
    suspend fun traineesExamRegistration(hasExam: Boolean, examStatus: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistration(hasExam, examStatus) }

    suspend fun traineesExamRegistration(hasExam: Boolean, examStatus: String, examStatus2: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistration(hasExam, examStatus, examStatus2) }

    suspend fun traineesExamRegistrationInitiatedBy(hasExam: Boolean, examStatus: String, initiatedBy: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistrationInitiatedBy(hasExam, examStatus, initiatedBy) }

    suspend fun traineesExamRegistrationInitiatedBy(hasExam: Boolean, examStatus: String, examStatus2: String, initiatedBy: String): Resource<List<Trainee>> = getResult { retrofitService.traineesExamRegistrationInitiatedBy(hasExam, examStatus, examStatus2, initiatedBy) }

    /**
     * The id-only form returns the lighter ExamRegistrationMini list, while the status-taking
     * overloads return full ExamRegistration objects. Switching overloads changes the model type
     * the caller gets.
     */
    suspend fun traineeExamRegistrations(id: String): Resource<List<ExamRegistrationMini>> = getResult { retrofitService.traineeExamRegistrations(id) }

    suspend fun traineeExamRegistrations(id: String, status: String): Resource<List<ExamRegistration>> = getResult { retrofitService.traineeExamRegistrations(id, status) }

    suspend fun traineeExamRegistrations(id: String, status: String, status2: String): Resource<List<ExamRegistration>> = getResult { retrofitService.traineeExamRegistrations(id, status, status2) }

    suspend fun traineeExamRegistrationsInitiatedBy(id: String, status: String, initiatedBy: String): Resource<List<ExamRegistration>> = getResult { retrofitService.traineeExamRegistrationsInitiatedBy(id, status, initiatedBy) }


    /**
     * Only this four-argument form declares an out-projected list. Callers that just read the
     * result can treat it as a List<ExamRegistration>, like the three-argument forms.
     */
    suspend fun traineeExamRegistrationsInitiatedBy( id: String, status: String, status2: String, initiatedBy: String): Resource<out List<ExamRegistration>> {
        return getResult { retrofitService.traineeExamRegistrationsInitiatedBy(id , status, status2, initiatedBy) }
    }

    //region exam
    suspend fun getExamList(options: Map<String, Any>): Resource<out List<Exam>> {
        // options is forwarded whole. The keys and value types it may hold are set by the service
        // method and are not checked here. getExamPaginationList takes the same map but returns a
        // Pagination wrapper instead of a plain list.
        return getResult { retrofitService.getExamList(options) }
    }

    suspend fun getExamPaginationList(options: Map<String, Any>): Resource<Pagination<Exam>> {
        return getResult { retrofitService.getExamPaginationList(options) }
    }

    suspend fun getExamInfo(examID: Int): Resource<Exam> {
        return getResult { retrofitService.getExamInfo(examID) }
    }

    /**
     * Although it submits a registration, this uses getResult and reads the body as a String. The
     * trainee and manager variants below return a JsonObject instead.
     */
    suspend fun submitExamReg(examID: Int, params: RequestBody): Resource<String> {
        return getResult { retrofitService.submitExamReg(examID, params) }
    }

    suspend fun submitTraineeExamReg(examID: Int, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitTraineeExamReg(examID, params) }
    }

    //Manager
    suspend fun submitManagerExamReg(examID: Int, params: RequestBody): Resource<JsonObject> {
        // The three manager-side submissions all return raw JsonObject bodies. The first is keyed
        // on an Int exam id; the other two are keyed on a Long trainee id.
        return getResult { retrofitService.submitManagerExamReg(examID, params) }
    }

    suspend fun submitTraineeOfflineCourseRegByManager(traineeID: Long, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitTraineeOfflineCourseRegByManager(traineeID, params) }
    }

    suspend fun submitTraineeExamRegByManager(traineeID: Long, params: RequestBody): Resource<JsonObject> {
        return getResult { retrofitService.submitTraineeExamRegByManager(traineeID, params) }
    }
    //endregion

    //region exam registration
    suspend fun getExamRegList(): Resource<out List<ExamRegistration>> {
        return getResult { retrofitService.getExamRegList() }
    }

    suspend fun getExamRegInfo(examRegisID: Int): Resource<ExamRegistration> {
        return getResult { retrofitService.getExamRegInfo(examRegisID) }
    }
    //endregion


    suspend fun getExamRegList(page: Int, perPage: Int, managerSelf: Boolean, status: String?): Resource<ExamRegPage> {
        // status may be null and is forwarded as it is. This overload shares its name with the
        // list-returning getExamRegList above, but it returns one ExamRegPage built from page and
        // perPage.
        return getResult {
            retrofitService.getExamRegList(page, perPage, managerSelf, status)
        }
    }

    /**
     * Accepting and cancelling return a parsed Status. acceptCancelRegistration and
     * rejectCancelRegistration below return only the Resource<String> from getResponseCode.
     */
    suspend fun acceptRegistration(examID: Int, params: RequestBody): Resource<Status> {
        return getResult {
            retrofitService.acceptRegistration(examID, params)
        }
    }

    suspend fun cancelRegistration(examID: Int, params: RequestBody): Resource<Status> {
        return getResult {
            retrofitService.cancelRegistration(examID, params)
        }
    }

    suspend fun acceptCancelRegistration(examID: Int, params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.acceptCancelRegistration(examID, params)
        }
    }

    suspend fun rejectCancelRegistration(examID: Int, params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.rejectCancelRegistration(examID, params)
        }
    }

    suspend fun registrationCount(): Resource<RegistrationCount> {
        return getResult {
            retrofitService.registrationCount()
        }
    }

    //region Notifications
    suspend fun getNotifications(): Resource<List<Notification>> {
        // There are three notification overloads: an unpaged list, a paged form returning
        // Pagination, and a header-taking form on publicNetworkService. The last returns the
        // generic BaseResponse, not Notification models.
        return getResult {
            retrofitService.getNotifications()
        }
    }

    suspend fun getNotifications(page: Int, perPage: Int): Resource<Pagination<Notification>> {
        return getResult {
            retrofitService.getNotifications(page, perPage)
        }
    }

    suspend fun getNotifications(header: Map<String, String>, page: Int, perPage: Int): Resource<BaseResponse> {
        return getResult {
            publicNetworkService.getNotifications(header, page, perPage)
        }
    }
    //endregion

    suspend fun updateProfilePic(params: RequestBody): Resource<String> {
        // Uploading and deleting the picture or the cover all go through getResponseCode, so none
        // of them returns an updated User. Fetch with getCurrentUser if the new state is needed.
        return getResponseCode {
            retrofitService.updateProfilePic(params)
        }
    }

    suspend fun deleteProfilePic(): Resource<String> {
        return getResponseCode {
            retrofitService.deleteProfilePic()
        }
    }

    suspend fun updateProfileCover(params: RequestBody): Resource<String> {
        return getResponseCode {
            retrofitService.updateProfileCover(params)
        }
    }

    // Suspend calls that read or change course, subject, theme, quiz and learning data
    // through the remote service, each wrapped in getResult or getResponseCode.

    suspend fun deleteProfileCover():Resource<String>{
        return getResponseCode {
            retrofitService.deleteProfileCover()
        }
    }

    suspend fun getLearningHistory(startDay:String, endDay:String):Resource<LearningLog>{
        // startDay and endDay are plain Strings passed on without parsing or validation, so both
        // their format and their order must already suit the service.
        return getResult {
            retrofitService.getLearningHistory(startDay, endDay)
        }
    }

    suspend fun getSubject(withCourse: Boolean):Resource<List<Subject>>{
        return getResult {
            retrofitService.getSubject(withCourse)
        }
    }

    /**
     * withCourse is forwarded unchanged as in getSubject. This form also narrows the result by
     * paper and declares an out-projected list.
     */
    suspend fun getPaperSubject(paper:Int,withCourse: Boolean):Resource<out List<Subject>>{
        return getResult {
            retrofitService.getPaperSubject(paper,withCourse)
        }
    }

    suspend fun getTheme(themeID:Int):Resource<Theme>{
        return getResult {
            retrofitService.getTheme(themeID)
        }
    }

    suspend fun getCourse(id: Int):Resource<Course>{
        return getResult {
            retrofitService.course(id)
        }
    }

    /**
     * The annotation changes only this method's own JVM signature, making the parameter
     * Map<String, Object> rather than a wildcard map type. It does not alter the service method it
     * forwards to.
     */
    suspend fun getOfflineCoursePaginationList(
        options: Map<String, @JvmSuppressWildcards Any>
    ): Resource<Pagination<Course>> {
        return getResult {
            retrofitService.getOfflineCoursePaginationList(options)
        }
    }

    /**
     * Forwards to retrofitService.submitCourseReg, not to the method behind enrollOfflineCourse
     * above. It reads the reply body as a String through getResult rather than using
     * getResponseCode.
     */
    suspend fun submitOfflineCourseReg(courseID:Int, params:RequestBody):Resource<String>{
        return getResult {
            retrofitService.submitCourseReg(courseID,params)
        }
    }

    suspend fun likeCourse(courseID: Int, params: RequestBody):Resource<String> {
        // Liking sends a body, while unlikeCourse takes only the id. Both return getResponseCode's
        // string, so any changed like state must be fetched again.
        return getResponseCode { retrofitService.likeCourse(courseID,params) }
    }

    suspend fun unlikeCourse(courseID: Int):Resource<String> {
        return getResponseCode { retrofitService.unlikeCourse(courseID) }
    }

    suspend fun enrollCourse(id: Int, params: RequestBody):Resource<String>{
        return getResponseCode {
            retrofitService.enrollCourse(id, params)
        }
    }

    suspend fun getQuiz(quizID:Int):Resource<Quiz>{
        return getResult {
            retrofitService.getQuiz(quizID)
        }
    }

    /**
     * Suspend calls that fetch and submit quizzes, evaluations, lessons and mock exams
     * through the Retrofit service.
     */

    suspend fun submitMockExamQuiz(quizID: Int, save: Boolean, params: RequestBody) = getResponseCode { retrofitService.submitQuiz(quizID, save, params) }
    /**
     * Calls the same retrofitService.submitQuiz with the same arguments as submitMockExamQuiz
     * above. The only difference is the wrapper: this one keeps the parsed body via getResult,
     * while that one keeps getResponseCode's result. The save flag is forwarded unchanged.
     */
    suspend fun submitQuiz(quizID: Int, save: Boolean, params: RequestBody) = getResult { retrofitService.submitQuiz(quizID, save, params) }
    suspend fun getEval(evalID: Int) = getResult { retrofitService.getEval(evalID) }
    suspend fun submitEval(evalID: Int, params: RequestBody) = getResponseCode { retrofitService.submitEval(evalID, params) }

    /**
     * Passes a named argument to lessonInfo, so the value lands on the parameter named id whatever
     * its position in the service method.
     */
    suspend fun getLesson(id: Int) = getResult { retrofitService.lessonInfo(id = id) }
    suspend fun lessonCheckIn(lessonID: Int, params: RequestBody) = getResponseCode { retrofitService.lessonCheckIn(lessonID, params) }

    suspend fun getMockExamList() = getResult { retrofitService.getMockExamList() }
    suspend fun getMockExamList(paper: Int) = getResult { retrofitService.getMockExamList(paper) }
    /**
     * Sends the fixed value 1 as the second argument after paper, so callers cannot change it
     * through this method.
     */
    suspend fun getExerciseList(paper: Int) = getResult { retrofitService.getExerciseList(paper, 1) }
    suspend fun getMockExamStats() = getResult { retrofitService.getMockExamStats() }
    suspend fun getMockExamDetail(id: Int) = getResult { retrofitService.getMockExamDetail(id) }
    /**
     * getMockExamAttemptQuiz below also takes a quiz id and returns a Quiz, but it calls a
     * separate service method. Pick the one that matches the endpoint the screen needs.
     */
    suspend fun getMockExamQuiz(quizID: Int) = getResult { retrofitService.getMockExamQuiz(quizID) }

    // Remote repository for PRU services. It holds the calls that fetch and change mock exam
    // attempts, quizzes, discussion topics, likes, replies and attachments. It relies on the
    // base class for the request helpers getResult and getResponseCode, and on
    // getRetrofitService for the API client.

    suspend fun getMockExamAttemptsList(id: Int): Resource<List<Attempt>> = getResult {
        retrofitService.getMockExamAttemptsList(id)
    }

    suspend fun getMockExamAttemptQuiz(quizID: Int): Resource<Quiz> = getResult {
        retrofitService.getMockExamAttemptQuiz(quizID)
    }

    /**
     * The page is forwarded and the reply is kept as a raw Gson JsonObject, so callers read fields
     * by key. This differs from getDiscussionTopicReplies, which returns a typed
     * Pagination<Reply>.
     */
    suspend fun getTopicList(id: Int, page: Int): Resource<JsonObject> = getResult {
        retrofitService.getTopicList(id, page)
    }

    suspend fun getDiscussionTopic(did: Int, id: Int): Resource<Topic> = getResult {
        // Both ids are forwarded in the order given, and likeDiscussionTopic and
        // unlikeDiscussionTopic below take them in the same order.
        retrofitService.discussionTopic(did, id)
    }

    suspend fun getDiscussionTopicReplies(discussionID: Int, topicID: Int, page: Int): Resource<Pagination<Reply>> = getResult {
        retrofitService.getDiscussionTopicReplies(discussionID, topicID, page)
    }

    suspend fun likeDiscussionTopic(did: Int, id: Int, params: RequestBody): Resource<String> = getResponseCode {
        retrofitService.likeDiscussionTopic(did, id, params)
    }

    suspend fun unlikeDiscussionTopic(did: Int, id: Int): Resource<String> = getResponseCode {
        retrofitService.unlikeDiscussionTopic(did, id)
    }

    /**
     * Adding a topic or a reply returns a Discussion. Attachments for either are sent in separate
     * calls that need the topic id, and for replies also the reply id. So an attachment can be
     * sent only once the caller holds those ids.
     */
    suspend fun addDiscussionTopic(discussionID: Int, params: RequestBody): Resource<Discussion> = getResult {
        retrofitService.addDiscussionTopic(discussionID, params)
    }

    suspend fun addDiscussionTopicAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, params: RequestBody): Resource<String> = getResponseCode {
        // The header map is passed through with the upload body; any headers the upload needs must
        // be built by the caller.
        retrofitService.addDiscussionTopicAttachment(header, discussionID, topicID, params)
    }

    suspend fun addDiscussionTopicReply(discussionID: Int, topicID: Int, params: RequestBody): Resource<Discussion> = getResult {
        retrofitService.addDiscussionTopicReply(discussionID, topicID, params)
    }

    suspend fun addDiscussionTopicReplyAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, repliesID: Int, params: RequestBody): Resource<String> = getResponseCode {
        retrofitService.addDiscussionTopicReplyAttachment(header, discussionID, topicID, repliesID, params)
    }


    suspend fun getItem(itemID: Int): Resource<Item> = getResult { retrofitService.getItem(itemID) }

    /**
     * Takes an item id, the same kind of id that getItem takes, while likeAttachment and
     * unlikeAttachment below take a parameter named id.
     */
    suspend fun getAttachment(itemID: Int): Resource<Attachment> = getResult { retrofitService.getAttachment(itemID) }

    suspend fun likeAttachment(id: Int, params: okhttp3.RequestBody): Resource<String> = getResponseCode { retrofitService.likeAttachment(id, params) }

    suspend fun unlikeAttachment(id: Int): Resource<String> = getResponseCode { retrofitService.unlikeAttachment(id) }

    /**
     * The body type is org.json's JSONObject, not the Gson JsonObject used elsewhere in this
     * class, so callers must use the org.json API to read it.
     */
    suspend fun getScormPlayer(id: Int): Resource<JSONObject> = getResult { retrofitService.getScormPlayer(id) }

    suspend fun submittedVideos(id: Int): Resource<List<Video>> = getResult { retrofitService.submittedVideos(id) }

    /**
     * Assignment, video and audio questions follow one pattern. A submission sends a header map
     * and content id through getResponseCode, and the matching get call reads back responses for
     * that content id as a list of ActivityResponse.
     */
    suspend fun submitAssignmentQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): Resource<String> = getResponseCode { retrofitService.submitAssignmentQuestion(header, contentID, params) }

    suspend fun getAssignmentQuestionResponse(contentID: Int): Resource<List<ActivityResponse>> = getResult { retrofitService.getAssignmentQuestionResponse(contentID) }

    suspend fun submitVideoQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): Resource<String> = getResponseCode { retrofitService.submitVideoQuestion(header, contentID, params) }

    suspend fun getVideoQuestionResponse(contentID: Int): Resource<List<ActivityResponse>> = getResult { retrofitService.getVideoQuestionResponse(contentID) }

    suspend fun submitAudioQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): Resource<String> = getResponseCode { retrofitService.submitAudioQuestion(header, contentID, params) }

    suspend fun getAudioQuestionResponse(contentID: Int): Resource<List<ActivityResponse>> = getResult { retrofitService.getAudioQuestionResponse(contentID) }

    // Suspending calls that send and fetch scorm, zoom, vocabulary, bookmark and
    // account data through the retrofit service, each wrapped in the base class's
    // response helpers.

    suspend fun putOnScreenDuration(
        itemID: Int,
        params: RequestBody
    ): Resource<String> {
        // Sends the body for the given item id and returns only getResponseCode's
        // Resource<String>; nothing about the recorded duration is parsed back.
        return getResponseCode { retrofitService.putOnScreenDuration(itemID, params) }
    }

    suspend fun submitScorm(
        scormID: Int,
        params: RequestBody
    ): Resource<String> {
        // Submitting returns only getResponseCode's string. getScorm below must be called to read
        // the Scorm model again.
        return getResponseCode {
            retrofitService.submitScorm(
                scormID, params
            )
        }
    }

    suspend fun getScorm(
        scormID: Int
    ): Resource<Scorm> {
        return getResult { retrofitService.getScorm(scormID) }
    }

    suspend fun getZoom(
        zoomID: Int
    ): Resource<Zoom> {
        return getResult {
            retrofitService.getZoom(
                zoomID
            )
        }
    }

    /**
     * Data Vocabs
     */

    suspend fun getVocabs(): Resource<List<Vocab>> {
        // Returns the whole vocabulary list; the overload below narrows it by paper.
        // getVocabsLastUpdateDate returns its value as an unparsed String, so any comparison with
        // a stored value is left to the caller.
        return getResult { retrofitService.getVocabs() }
    }

    suspend fun getVocabs(paper: Int): Resource<List<Vocab>> {
        return getResult { retrofitService.getVocabs(paper) }
    }

    suspend fun getVocabsLastUpdateDate(): Resource<String> {
        return getResult { retrofitService.getVocabsLastUpdateDate() }
    }

    suspend fun getVocabsBookmark(): Resource<List<Vocab>> {
        return getResult { retrofitService.getVocabsBookmark() }
    }

    suspend fun addVocabsBookmark(
        contentID: Int,
        params: RequestBody
    ): Resource<String> {
        // A bookmark is added with a body and removed by content id alone. Both calls return
        // getResponseCode's string, so call getVocabsBookmark to see the updated list.
        return getResponseCode { retrofitService.addVocabsBookmark(contentID, params) }
    }

    suspend fun deleteVocabsBookmark(
        contentID: Int
    ): Resource<String> {
        return getResponseCode { retrofitService.deleteVocabsBookmark(contentID) }
    }

    suspend fun deletePeriodLength(): Resource<String> {
        // Reads the reply body as a String through getResult, while deleteAccount below uses
        // getResponseCode.
        return getResult { retrofitService.deletePeriodLength() }
    }

    suspend fun deleteAccount(): Resource<String> {
        // Only reports the outcome of the request; no locally held user data is cleared here.
        return getResponseCode { retrofitService.deleteAccount() }
    }
}
