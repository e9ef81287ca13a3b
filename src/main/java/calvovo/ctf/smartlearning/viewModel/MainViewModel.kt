/*
 * Gives screens one entry point to the learning platform's remote operations: every public method
 * forwards to the injected PruRepository and returns the LiveData it gets back, or, for
 * refreshTokenRx, an RxJava Observable. Before forwarding, methods that carry data turn it into a
 * request body with helpers inherited from RootViewModel. JSON objects and arrays go through
 * convertEncryptString as their toString text, bitmaps through convertEncryptBitmap, raw bytes
 * through convertEncryptByteArray, and actions without a payload get convertEmpty. Login-style
 * calls add getLoginHeader, while token refresh and changePassword2 add getSecureHeader; some
 * uploads take a header map from the caller instead. The class keeps no state besides the
 * repository reference and imposes no call order once construction has finished.
 */
package calvovo.ctf.smartlearning.viewModel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData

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
import calvovo.ctf.smartlearning.inject.component.DaggerRepositoryComponent
import calvovo.ctf.smartlearning.repository.PruRepository
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource

import javax.inject.Inject

import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Extends RootViewModel, which supplies the header and body helpers used throughout. No method
 * here caches or transforms a result. The caller must observe the returned LiveData or Observable
 * to learn the outcome of each request.
 */
class MainViewModel: RootViewModel() {
    @Inject
    lateinit var repository: PruRepository

    init {
        // Runs after RootViewModel has been initialised, so nothing in the superclass's
        // initialisation can rely on the repository. Each MainViewModel instance calls create()
        // and so gets its own component.
        DaggerRepositoryComponent.create().inject(this)
    }

    /**
     * Takes no header or body. Like the other plain getters below, it returns the repository's
     * LiveData unchanged.
     */
    fun getLoginBanner(): LiveData<Resource<List<Banner>>> {
        return repository.getLoginBanner()
    }

    fun ping(): LiveData<Resource<String>> {
        return repository.ping()
    }

    /**
     * use MyResult model to handle login/change Password
     */
    fun login(jsonObject: JSONObject): LiveData<MyResult<String>> {
        // The JSONObject is serialised with toString first, so the repository receives
        // convertEncryptString's output for that text, not the object. For example, an object
        // holding a single key a with value 1 is passed in as the text {"a":1}. The header comes
        // from RootViewModel's getLoginHeader.
        return repository.login(getLoginHeader(), convertEncryptString(jsonObject.toString()))
    }

    /**
     * simple login api response is BaseResponse
     */
    fun simpleLogin(jsonObject: JSONObject): LiveData<MyResult<BaseResponse>> {
        // Body and header are prepared exactly as in login. Only the repository method and the
        // result type differ: MyResult<BaseResponse> instead of MyResult<String>.
        return repository.simpleLogin(getLoginHeader(), convertEncryptString(jsonObject.toString()))
    }

    /**
     * manager login api response is BaseResponse
     */
    fun managerLogin(jsonObject: JSONObject): LiveData<MyResult<BaseResponse>> {
        // Same preparation as simpleLogin, routed to the manager variant of the repository call.
        return repository.managerLogin(getLoginHeader(), convertEncryptString(jsonObject.toString()))
    }

    fun forgotPassword(jsonObject: JSONObject): LiveData<MyResult<String>> {
        // Uses the login header as well, even though it is not a sign-in.
        return repository.forgotPassword(getLoginHeader(), convertEncryptString(jsonObject.toString()))
    }

    fun loginDryRun(jsonObject: JSONObject): LiveData<MyResult<String>> {
        // Unlike login, no header is added here; only the prepared body reaches the repository.
        return repository.loginDryRun(convertEncryptString(jsonObject.toString()))
    }

    fun managerLoginDryRun(jsonObject: JSONObject): LiveData<MyResult<String>> {
        // Manager counterpart of loginDryRun, also sent without a header.
        return repository.managerLoginDryRun(convertEncryptString(jsonObject.toString()))
    }

    /**
     * to get current new token
     */
    fun refreshToken(): LiveData<Resource<BaseResponse>> {
        // Sends no body; the only input is the header from getSecureHeader.
        return repository.refreshToken(getSecureHeader())
    }

    fun refreshTokenTest(): LiveData<Resource<String>> {
        // Sends an empty body from convertEmpty and adds no header, unlike refreshToken above.
        return repository.refreshTokenTest(convertEmpty())
    }

    fun refreshTokenRx(): Observable<BaseResponse> {
        // The only method that returns an RxJava Observable rather than LiveData, so it can join
        // Rx chains. It passes neither header nor body from here.
        return repository.refreshTokenRx()
    }

    fun changePassword(json: JSONObject): LiveData<Resource<String>> {
        // This overload adds no header.
        return repository.changePassword(convertEncryptString(json.toString()))
    }

    fun changePassword(header: Map<String, String>, json: JSONObject) : LiveData<Resource<String>> {
        // Uses the header map supplied by the caller instead.
        return repository.changePassword(header, convertEncryptString(json.toString()))
    }

    /**
     * use the secure header
     */
    fun changePassword2(json: JSONObject): LiveData<MyResult<String>> {
        // Unlike changePassword, results arrive as MyResult instead of Resource, and the header
        // defaults to getSecureHeader.
        return repository.changePassword2(getSecureHeader(), convertEncryptString(json.toString()))
    }

    fun changePassword2(header: Map<String, String>, json: JSONObject) : LiveData<MyResult<String>> {
        // Overload for callers that need to supply their own header map, for example one built
        // before a token is stored.
        return repository.changePassword2(header, convertEncryptString(json.toString()))
    }

    fun getCurrentUser(): LiveData<Resource<User>> {
        return repository.getCurrentUser()
    }

    fun extendUser(id: String): LiveData<Resource<String>> {
        // The id is a String and is passed unchanged; the request carries an empty body.
        return repository.extendUser(id, convertEmpty())
    }

    /**
     * to get all future exam information for item list
     */
    fun getCurrentExam(): LiveData<Resource<List<ExamRegistrationMini>>> {
        // The three exam queries below differ only in which repository call they make. The pass
        // query returns an ExamPaperList rather than a list.
        return repository.getCurrentExam()
    }

    /**
     * to get all upcoming future exam information for exam pass
     */
    fun getCurrentExamUpComing(): LiveData<Resource<List<ExamRegistrationMini>>> {
        return repository.getCurrentExamUpComing()
    }

    /**
     * to get all pass exam information
     */
    fun getCurrentExamPass(): LiveData<Resource<ExamPaperList>> {
        return repository.getCurrentExamPass()
    }

    /**
     * to get current course offline course
     */
    fun getCurrentOfflineCourse(): LiveData<Resource<List<Course>>> {
        return repository.getCurrentOfflineCourse()
    }

    /**
     * to get current offline course theme info
     */
    fun getOfflineTheme(paper: Int): LiveData<Resource<Theme>> {
        // The paper number is forwarded unchanged, as it is in the other paper-based queries.
        return repository.getOfflineTheme(paper)
    }

    /**
     * to get current log in user can enroll offline course list
     */
    fun getOfflineCourseList(): LiveData<Resource<List<Course>>> {
        return repository.getOfflineCourseList()
    }

    /**
     * to get current offline course info
     */
    fun getOfflineCourseInfo(courseID: Int): LiveData<Resource<Course>> {
        return repository.getOfflineCourseInfo(courseID)
    }

    /**
     * to enroll offline course
     */
    fun enrollOfflineCourse(courseID: Int): LiveData<Resource<String>> {
        // Enrolment needs no payload, so an empty body is sent; cancelOfflineCourse below does the
        // same.
        return repository.enrollOfflineCourse(courseID, convertEmpty())
    }

    /**
     * to cancel offline course
     */
    fun cancelOfflineCourse(courseID: Int): LiveData<Resource<String>> {
        return repository.cancelOfflineCourse(courseID, convertEmpty())
    }

    /**
     * manager to cancel trainee offline course
     */
    fun cancelTraineeOfflineCourse(traineeID: Long, json: JSONObject): LiveData<Resource<JsonObject>> {
        // Takes the trainee id as a Long, unlike the String ids used elsewhere. The input is
        // org.json, while the result is a Gson JsonObject.
        return repository.cancelTraineeOfflineCourse(traineeID, convertEncryptString(json.toString()))
    }

    /**
     * to get all assign admins list by current user
     */
    fun getAssignAdmins(): LiveData<Resource<List<User>>> {
        return repository.getAssignAdmins()
    }

    fun patchCurrentUser(json: JSONObject): LiveData<Resource<String>> {
        // The partial user update is sent as the prepared JSON text.
        return repository.patchCurrentUser(convertEncryptString(json.toString()))
    }

    fun checkInCurrentUser(): LiveData<Resource<CheckIn>> {
        return repository.checkInCurrentUser()
    }

    fun currentUserCheckInDay(): LiveData<Resource<CheckIn>> {
        return repository.currentUserCheckInDay()
    }

    fun logout(): LiveData<Resource<String>> {
        // Only sends the request with an empty body. Nothing local, such as tokens, is cleared
        // here.
        return repository.logout(convertEmpty())
    }

    fun getMainPageBanner(): LiveData<Resource<List<Banner>>> {
        return repository.getMainPageBanner()
    }

    fun getOnlineHighlight(): LiveData<Resource<List<HighlightSection>>> {
        return repository.getOnlineHighlight()
    }

    fun getEnrolledCourse(): LiveData<Resource<List<Course>>> {
        return repository.getEnrolledCourse()
    }

    fun getLatestCourse(): LiveData<Resource<List<Course>>> {
        return repository.getLatestCourse()
    }

    fun getRecommendCourse(): LiveData<Resource<List<Course>>> {
        return repository.getRecommendCourse()
    }

    fun getRankingCourse(): LiveData<Resource<RankingList>> {
        return repository.getRankingCourse()
    }

    /**
     * to get all related trainees information
     */
    fun trainees(): LiveData<Resource<List<Trainee>>> {
        return repository.trainees()
    }

    /**
     * to get trainee information
     */
    fun getTrainee(id: Long): LiveData<Resource<Trainee>> {
        // Forwards to repository.trainee rather than to a method with the same name.
        return repository.trainee(id)
    }

    fun getTraineeExam(id: Long): LiveData<Resource<List<ExamRegistrationMini>>> {
        return repository.getTraineeExam(id)
    }

    fun getTraineeExamPass(id: Long): LiveData<Resource<ExamPaperList>> {
        return repository.getTraineeExamPass(id)
    }

    fun getTraineeOfflineCourse(id: Long): LiveData<Resource<List<Course>>> {
        return repository.getTraineeOfflineCourse(id)
    }

    fun extendTrainee(id: String): LiveData<Resource<String>> {
        return repository.extendTrainee(id, convertEmpty())
    }

    fun acceptedTrainees(): LiveData<Resource<List<Trainee>>> {
        return repository.acceptedTrainees()
    }

    fun acceptedTrainees(filter: String?, page: Int, perPage: Int): LiveData<Resource<List<Trainee>>> {
        // The filter may be null and is passed as is, along with the page and perPage values.
        return repository.acceptedTrainees(filter, page, perPage)
    }

    fun acceptedTrainees(num: Int): LiveData<Resource<List<Trainee>>> {
        // Single-number overload; num is handed to the repository without checks.
        return repository.acceptedTrainees(num)
    }

    fun acceptTrainee(id: String): LiveData<Resource<String>> {
        return repository.acceptTrainee(id, convertEmpty())
    }

    fun confirmTrainee(id: String): LiveData<Resource<String>> {
        return repository.confirmTrainee(id, convertEmpty())
    }

    fun submitLockTrainee(id: String, lock: Boolean): LiveData<Resource<String>> {
        // Chooses the request from the flag. lock = true calls lockTrainee with an empty body;
        // lock = false calls unlockTrainee with no body at all.
        return if (lock) repository.lockTrainee(id, convertEmpty()) else repository.unlockTrainee(id)
    }

    fun submitLockTrainee(id: String, json: JSONObject): LiveData<Resource<Void>> {
        // Kotlin picks this overload when the second argument is a JSONObject rather than a
        // Boolean. It returns Resource<Void>, so only the status is meaningful.
        return repository.submitLockTrainee(id, convertEncryptString(json.toString()))
    }

    fun createTrainee(json: JSONObject): LiveData<Resource<Trainee>> {
        return repository.createTrainee(convertEncryptString(json.toString()))
    }

    fun submitReferrals(json: JSONObject): LiveData<Resource<JsonObject>> {
        return repository.submitReferrals(convertEncryptString(json.toString()))
    }

    /**
     * query by a single status
     */
    fun traineesExamRegistration(hasExamRegistrations: Boolean, examRegistrationStatus: String): LiveData<Resource<List<Trainee>>> {
        // Filter values are passed as given; how statuses are matched is decided by the
        // repository.
        return repository.traineesExamRegistration(hasExamRegistrations, examRegistrationStatus)
    }

    /**
     * query by one more other status
     */
    fun traineesExamRegistration(hasExamRegistrations: Boolean, examRegistrationStatus: String, examRegistrationStatus2: String): LiveData<Resource<List<Trainee>>> {
        // The second status is an additional filter value; both are forwarded as given.
        return repository.traineesExamRegistration(hasExamRegistrations, examRegistrationStatus, examRegistrationStatus2)
    }

    /**
     * query by a single status
     */
    fun traineesExamRegistrationInitiatedBy(hasExamRegistrations: Boolean, examRegistrationStatus: String, initiatedBy: String): LiveData<Resource<List<Trainee>>> {
        // Adds initiatedBy to the single-status query.
        return repository.traineesExamRegistrationInitiatedBy(hasExamRegistrations, examRegistrationStatus, initiatedBy)
    }

    /**
     * query by one more other status
     */
    fun traineesExamRegistrationInitiatedBy(hasExamRegistrations: Boolean, examRegistrationStatus: String, examRegistrationStatus2: String, initiatedBy: String): LiveData<Resource<List<Trainee>>> {
        return repository.traineesExamRegistrationInitiatedBy(hasExamRegistrations, examRegistrationStatus, examRegistrationStatus2, initiatedBy)
    }

    /**
     * to get trainee exam registration list
     */
    fun traineeExamRegistrations(id: String): LiveData<Resource<List<ExamRegistrationMini>>> {
        // With only an id, this returns the ExamRegistrationMini form. The status overloads below
        // return full ExamRegistration objects.
        return repository.traineeExamRegistrations(id)
    }

    /**
     * query by a single status
     */
    fun traineeExamRegistrations(id: String, status: String): LiveData<Resource<List<ExamRegistration>>> {
        return repository.traineeExamRegistrations(id, status)
    }

    /**
     * query by one more other status
     */
    fun traineeExamRegistrations(id: String, status: String, status2: String): LiveData<Resource<List<ExamRegistration>>> {
        return repository.traineeExamRegistrations(id, status, status2)
    }

    /**
     * query by a single status
     */
    fun traineeExamRegistrationsInitiatedBy(id: String, status: String, initiatedBy: String): LiveData<Resource<List<ExamRegistration>>> {
        return repository.traineeExamRegistrationsInitiatedBy(id, status, initiatedBy)
    }

    /**
     * query by one more other status
     */
    fun traineeExamRegistrationsInitiatedBy(id: String, status: String, status2: String, initiatedBy: String): LiveData<Resource<List<ExamRegistration>>> {
        return repository.traineeExamRegistrationsInitiatedBy(id, status, status2, initiatedBy)
    }

    /**
     * to get the exam information
     */
    fun getExamList(options: Map<String, Any>): LiveData<Resource<List<Exam>>> {
        // The options map is forwarded untouched, so its keys and value types must match what the
        // repository expects.
        return repository.getExamList(options)
    }

    fun getExamPaginationList(options: Map<String, Any>): LiveData<Resource<Pagination<Exam>>> {
        // Takes the same options map but returns a Pagination wrapper instead of a plain list.
        return repository.getExamPaginationList(options)
    }

    fun getExamInfo(examID: Int): LiveData<Resource<Exam>> {
        return repository.getExamInfo(examID)
    }

    fun submitExamReg(examID: Int, json: JSONArray): LiveData<Resource<String>> {
        // Takes a JSONArray, so the body is the array's text, such as [1,2], rather than an
        // object.
        return repository.submitExamReg(examID, convertEncryptString(json.toString()))
    }

    fun submitTraineeExamReg(examID: Int): LiveData<Resource<JsonObject>> {
        // A trainee registers with an empty body, while the manager variant below sends a JSON
        // object.
        return repository.submitTraineeExamReg(examID, convertEmpty())
    }

    fun submitManagerExamReg(examID: Int, json: JSONObject): LiveData<Resource<JsonObject>> {
        return repository.submitManagerExamReg(examID, convertEncryptString(json.toString()))
    }

    fun submitTraineeOfflineCourseRegByManager(traineeID: Long, json: JSONObject): LiveData<Resource<JsonObject>> {
        // Takes a Long trainee id and a JSON object body, and returns a Gson JsonObject.
        return repository.submitTraineeOfflineCourseRegByManager(traineeID, convertEncryptString(json.toString()))
    }

    fun submitTraineeExamRegByManager(traineeID: Long, json: JSONArray): LiveData<Resource<JsonObject>> {
        // Also takes a JSONArray, so several entries can be sent in one request.
        return repository.submitTraineeExamRegByManager(traineeID, convertEncryptString(json.toString()))
    }

    fun getExamRegList(): LiveData<Resource<List<ExamRegistration>>> {
        return repository.getExamRegList()
    }

    fun getExamRegInfo(examRegisID: Int): LiveData<Resource<ExamRegistration>> {
        return repository.getExamRegInfo(examRegisID)
    }

    /**
     * to get manager/trainee self status
     * @param managerSelf true means query exam reg for manager self
     * @param status to query by given status
     */
    fun getExamRegList(page: Int, perPage: Int, managerSelf: Boolean, status: String?): LiveData<Resource<ExamRegPage>> {
        // The status may be null, and it is forwarded as is together with the paging values.
        return repository.getExamRegList(page, perPage, managerSelf, status)
    }

    fun acceptRegistration(examID: Int): LiveData<Resource<Status>> {
        // Although the parameter is named examID, it is passed straight through. The result is a
        // Status object, not a String.
        return repository.acceptRegistration(examID, convertEmpty())
    }

    fun cancelRegistration(examID: Int): LiveData<Resource<Status>> {
        // Same shape as acceptRegistration: an empty body and a Status result.
        return repository.cancelRegistration(examID, convertEmpty())
    }

    /**
     * manager to accept trainee cancel registration
     */
    fun acceptCancelRegistration(examID: Int): LiveData<Resource<String>> {
        // Sends an empty body and returns a String result, unlike the Status results above.
        return repository.acceptCancelRegistration(examID, convertEmpty())
    }

    /**
     * manager to reject trainee cancel registration
     */
    fun rejectCancelRegistration(examID: Int): LiveData<Resource<String>> {
        return repository.rejectCancelRegistration(examID, convertEmpty())
    }

    /**
     * count for registration status
     */
    fun registrationCount(): LiveData<Resource<RegistrationCount>> {
        // Takes no input; the repository's result is returned unchanged.
        return repository.registrationCount()
    }

    fun getNotifications(): LiveData<Resource<List<Notification>>> {
        return repository.getNotifications()
    }

    fun getNotifications(page: Int, perPage: Int): LiveData<Resource<Pagination<Notification>>> {
        // Paged variant; it returns Pagination<Notification> instead of a plain list.
        return repository.getNotifications(page, perPage)
    }

    fun updateProfilePic(bitmap: Bitmap?): LiveData<Resource<String>> {
        // The bitmap may be null and is handed to convertEncryptBitmap anyway, so what a null
        // produces depends on that helper.
        return repository.updateProfilePic(convertEncryptBitmap(bitmap))
    }

    fun deleteProfilePic(): LiveData<Resource<String>> {
        // Deletion sends no body; deleteProfileCover below follows the same pattern.
        return repository.deleteProfilePic()
    }

    fun updateProfileCover(bitmap: Bitmap?): LiveData<Resource<String>> {
        // Prepared the same way as updateProfilePic, including when the bitmap is null.
        return repository.updateProfileCover(convertEncryptBitmap(bitmap))
    }

    fun deleteProfileCover(): LiveData<Resource<String>> {
        return repository.deleteProfileCover()
    }

    fun getLearningHistory(startDay: String, endDay: String): LiveData<Resource<LearningLog>> {
        // The start and end days are plain strings passed unchanged, so their format must already
        // suit the repository.
        return repository.getLearningHistory(startDay, endDay)
    }

    fun getSubject(withCourse: Boolean): LiveData<Resource<List<Subject>>> {
        // The withCourse flag is forwarded unchanged.
        return repository.getSubject(withCourse)
    }

    fun getPaperSubject(paper: Int, withCourse: Boolean): LiveData<Resource<List<Subject>>> {
        return repository.getPaperSubject(paper, withCourse)
    }

    fun getTheme(themeID: Int): LiveData<Resource<Theme>> {
        return repository.getTheme(themeID)
    }

    fun getOnlineCourse(id: Int): LiveData<Resource<Course>> {
        return repository.getOnlineCourse(id)
    }

    /**
     * to get offline course page list
     */
    fun getOfflineCoursePaginationList(options: Map<String, Any>): LiveData<Resource<Pagination<Course>>> {
        // Like getExamPaginationList, the options map is forwarded without changes.
        return repository.getOfflineCoursePaginationList(options)
    }

    fun submitOfflineCourseReg(courseID: Int, json: JSONObject): LiveData<Resource<String>> {
        // Sends the registration details as prepared JSON text for the given course.
        return repository.submitOfflineCourseReg(courseID, convertEncryptString(json.toString()))
    }

    fun submitCourseLike(courseID: Int, liked: Boolean): LiveData<Resource<String>> {
        // liked = true calls likeCourse with an empty body; liked = false calls unlikeCourse with
        // no body.
        return if (liked) repository.likeCourse(courseID, convertEmpty()) else repository.unlikeCourse(courseID)
    }

    fun enrollCourse(id: Int): LiveData<Resource<String>> {
        // Online enrolment also sends only an empty body.
        return repository.enrollCourse(id, convertEmpty())
    }

    fun getQuiz(quizID: Int): LiveData<Resource<Quiz>> {
        return repository.getQuiz(quizID)
    }

    fun submitMockExamQuiz(quizID: Int, save: Boolean, jsonObject: JSONObject): LiveData<Resource<String>> {
        // The save flag is forwarded unchanged alongside the prepared answers. The result is a
        // String, whereas submitQuiz returns a QuizSubmitResponse.
        return repository.submitMockExamQuiz(quizID, save, convertEncryptString(jsonObject.toString()))
    }

    fun submitQuiz(quizID: Int, save: Boolean, jsonObject: JSONObject): LiveData<Resource<QuizSubmitResponse>> {
        // Prepared in the same way as the mock exam submission, but with a typed result.
        return repository.submitQuiz(quizID, save, convertEncryptString(jsonObject.toString()))
    }

    fun getEval(evalID: Int): LiveData<Resource<Evaluation>> {
        return repository.getEval(evalID)
    }

    fun submitEval(evalID: Int, jsonObject: JSONObject): LiveData<Resource<String>> {
        // The evaluation answers go through convertEncryptString like the other JSON bodies.
        return repository.submitEval(evalID, convertEncryptString(jsonObject.toString()))
    }

    fun getOnlineLesson(id: Int): LiveData<Resource<Lesson>> {
        return repository.getOnlineLesson(id)
    }

    fun lessonCheckIn(lessonID: Int): LiveData<Resource<String>> {
        // The check-in carries only an empty body.
        return repository.lessonCheckIn(lessonID, convertEmpty())
    }

    fun getMockExamList(): LiveData<Resource<List<MockExam>>> {
        return repository.getMockExamList()
    }

    /**
     * mock exam list for the given paper
     */
    fun getMockExamList(paper: Int): LiveData<Resource<List<MockExam>>> {
        // Paper overload of the unfiltered list above.
        return repository.getMockExamList(paper)
    }

    /**
     * exercise list for the given paper
     */
    fun getExerciseList(paper: Int = 0): LiveData<Resource<List<MockExam>>> {
        // Calling it without an argument forwards paper 0; there is no separate overload without a
        // paper.
        return repository.getExerciseList(paper)
    }

    fun getMockExamStats(): LiveData<Resource<MockExamStats>> {
        return repository.getMockExamStats()
    }

    fun getMockExamDetail(id: Int): LiveData<Resource<MockExam>> {
        return repository.getMockExamDetail(id)
    }

    fun getMockExamQuiz(quizID: Int): LiveData<Resource<Quiz>> {
        return repository.getMockExamQuiz(quizID)
    }

    fun getMockExamAttemptsList(id: Int): LiveData<Resource<List<Attempt>>> {
        // Returns the list of attempts for the given mock exam id.
        return repository.getMockExamAttemptsList(id)
    }

    fun getMockExamAttemptQuiz(quizID: Int): LiveData<Resource<Quiz>> {
        return repository.getMockExamAttemptQuiz(quizID)
    }

    fun getTopicList(id: Int, page: Int): LiveData<Resource<JsonObject>> {
        // Returns the page as a raw Gson JsonObject, so the caller has to parse the topic fields
        // itself.
        return repository.getTopicList(id, page)
    }

    fun getDiscussionTopic(did: Int, id: Int): LiveData<Resource<Topic>> {
        return repository.getDiscussionTopic(did, id)
    }

    fun getDiscussionTopicReplies(discussionID: Int, topicID: Int, page: Int): LiveData<Resource<Pagination<Reply>>> {
        // Takes the discussion, the topic and the page number as separate arguments.
        return repository.getDiscussionTopicReplies(discussionID, topicID, page)
    }

    fun submitLikeDiscussionTopic(did: Int, id: Int, liked: Boolean): LiveData<Resource<String>> {
        // Same toggle as the other like methods. Liking sends an empty body, while unliking sends
        // none.
        return if (liked) repository.likeDiscussionTopic(did, id, convertEmpty()) else repository.unlikeDiscussionTopic(did, id)
    }

    fun addDiscussionTopic(discussionID: Int, jsonObject: JSONObject): LiveData<Resource<Discussion>> {
        // The new topic's fields are sent as prepared JSON text, and the response is typed
        // Discussion.
        return repository.addDiscussionTopic(discussionID, convertEncryptString(jsonObject.toString()))
    }

    fun addDiscussionTopicAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, bytes: ByteArray): LiveData<Resource<String>> {
        // The header comes from the caller, not from RootViewModel. The raw bytes go through
        // convertEncryptByteArray.
        return repository.addDiscussionTopicAttachment(header, discussionID, topicID, convertEncryptByteArray(bytes))
    }

    fun addDiscussionTopicReply(discussionID: Int, topicID: Int, jsonObject: JSONObject): LiveData<Resource<Discussion>> {
        // The reply body is prepared like the topic body, and this call also returns Discussion.
        return repository.addDiscussionTopicReply(discussionID, topicID, convertEncryptString(jsonObject.toString()))
    }

    fun addDiscussionTopicReplyAttachment(header: Map<String, String>, discussionID: Int, topicID: Int, repliesID: Int, bytes: ByteArray): LiveData<Resource<String>> {
        // Same as the topic attachment, addressed one level deeper by repliesID.
        return repository.addDiscussionTopicReplyAttachment(header, discussionID, topicID, repliesID, convertEncryptByteArray(bytes))
    }

    fun getItem(itemID: Int): LiveData<Resource<Item>> {
        return repository.getItem(itemID)
    }

    fun getAttachment(itemID: Int): LiveData<Resource<Attachment>> {
        return repository.getAttachment(itemID)
    }

    fun submitLikeAttachment(id: Int, liked: Boolean): LiveData<Resource<String>> {
        // liked = true calls likeAttachment with an empty body; liked = false calls
        // unlikeAttachment.
        return if (liked) repository.likeAttachment(id, convertEmpty()) else repository.unlikeAttachment(id)
    }

    fun getScormPlayer(id: Int): LiveData<Resource<JSONObject>> {
        // The only result typed as an org.json JSONObject rather than a Gson or model type.
        return repository.getScormPlayer(id)
    }

    fun submittedVideos(id: Int): LiveData<Resource<List<Video>>> {
        return repository.submittedVideos(id)
    }

    fun submitAssignmentQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): LiveData<Resource<String>> {
        // The RequestBody is passed through untouched, unlike the video upload below, whose bytes
        // go through convertEncryptByteArray.
        return repository.submitAssignmentQuestion(header, contentID, params)
    }

    fun getAssignmentQuestionResponse(contentID: Int): LiveData<Resource<List<ActivityResponse>>> {
        // The response readers here take only the content id.
        return repository.getAssignmentQuestionResponse(contentID)
    }

    fun submitVideoQuestion(header: Map<String, String>, contentID: Int, data: ByteArray): LiveData<Resource<String>> {
        // Raw video bytes are converted with convertEncryptByteArray before the call, and the
        // header comes from the caller.
        return repository.submitVideoQuestion(header, contentID, convertEncryptByteArray(data))
    }

    fun getVideoQuestionResponse(contentID: Int): LiveData<Resource<List<ActivityResponse>>> {
        return repository.getVideoQuestionResponse(contentID)
    }

    fun submitAudioQuestion(header: Map<String, String>, contentID: Int, params: RequestBody): LiveData<Resource<String>> {
        // Like the assignment upload, the prepared RequestBody goes through unchanged.
        return repository.submitAudioQuestion(header, contentID, params)
    }

    fun getAudioQuestionResponse(contentID: Int): LiveData<Resource<List<ActivityResponse>>> {
        return repository.getAudioQuestionResponse(contentID)
    }

    fun putOnScreenDuration(itemID: Int, jsonObject: JSONObject): LiveData<Resource<String>> {
        // The duration payload is sent as prepared JSON text for the item.
        return repository.putOnScreenDuration(itemID, convertEncryptString(jsonObject.toString()))
    }

    fun submitScorm(scormID: Int, params: RequestBody): LiveData<Resource<String>> {
        // The RequestBody is forwarded as is, and no header is added, unlike the question uploads.
        return repository.submitScorm(scormID, params)
    }

    fun getScorm(scormID: Int): LiveData<Resource<Scorm>> {
        // Fetches the Scorm record by id with no body.
        return repository.getScorm(scormID)
    }

    fun getZoom(zoomID: Int): LiveData<Resource<Zoom>> {
        return repository.getZoom(zoomID)
    }

    /**
     * get all words data for this user
     */
    fun getVocabs(): LiveData<Resource<List<Vocab>>> {
        return repository.getVocabs()
    }

    fun getVocabs(paper: Int): LiveData<Resource<List<Vocab>>> {
        // Paper-filtered overload of getVocabs.
        return repository.getVocabs(paper)
    }

    /**
     * last update date of the words data
     */
    fun getVocabsLastUpdateDate(): LiveData<Resource<String>> {
        // The date comes back as a String; any parsing is left to the caller.
        return repository.getVocabsLastUpdateDate()
    }

    fun getVocabsBookmark(): LiveData<Resource<List<Vocab>>> {
        return repository.getVocabsBookmark()
    }

    fun addVocabsBookmark(contentID: Int): LiveData<Resource<String>> {
        // Adding a bookmark sends an empty body, while deleting one below sends none.
        return repository.addVocabsBookmark(contentID, convertEmpty())
    }

    fun deleteVocabsBookmark(contentID: Int): LiveData<Resource<String>> {
        return repository.deleteVocabsBookmark(contentID)
    }

    fun deletePeriodLength(): LiveData<Resource<String>> {
        // Sends no header or body from here.
        return repository.deletePeriodLength()
    }

    fun deleteAccount(): LiveData<Resource<String>> {
        // Account deletion takes no arguments and is sent without a body.
        return repository.deleteAccount()
    }
}
