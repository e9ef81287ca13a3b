/*
 * Describes the app's HTTP API as one Retrofit interface, covering sign-in and two-factor steps,
 * users and profiles, courses and lessons, quizzes and evaluations, exams and exam registrations,
 * trainees, discussions, banners and vocabulary. Retrofit turns each annotated method into a
 * request. The annotation gives the verb and the path, @Path values fill the braces, @Query and
 * @QueryMap add URL parameters, @HeaderMap adds headers, and @Body becomes the request body. Most
 * methods return a Call that the caller executes or enqueues; four return RxJava 3 Observables,
 * which need an RxJava call adapter on the Retrofit instance. Most responses are decoded into
 * BaseResponse by the converter configured on that instance.
 */
package calvovo.ctf.smartlearning.networking.service

import android.graphics.Bitmap

import io.reactivex.rxjava3.core.Observable

import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.QuizSubmitResponse
import calvovo.ctf.smartlearning.data.Version

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NetworkService {

    /**
     * Takes no headers and no parameters, so it can be sent before any sign-in data or token
     * exists. It is a plain GET whose only output is the decoded BaseResponse. The nullable Call
     * type is only a Kotlin declaration on this interface. Callers still have to deal with the "?"
     * through a safe call or an assertion before they execute or enqueue it. The same applies to
     * every other method here that declares Call<...>? as its result.
     */
    @GET("ping")
    fun Ping(): Call<BaseResponse>?

    @GET("vocabs")
    fun Vocabs(
        @HeaderMap headers: Map<String, String>): Call<BaseResponse>?

    @PUT("vocabs/bookmarks/{id}")
    fun AddVocabsBookmark(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int,
        @Body params: RequestBody?): Call<BaseResponse>?

    @DELETE("vocabs/bookmarks/{id}")
    fun DeleteVocabsBookmark(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int): Call<BaseResponse>?

    @GET("vocabs/bookmarks")
    fun VocabsBookmark(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("subjects")
    fun Subjects(
        @HeaderMap headers: Map<String, String>,
        @Query("with_courses") wc: Boolean?
    ): Call<BaseResponse>?

    @GET("vocabs/last_update")
    fun VocabsLast(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("mock_exams/stats")
    fun MockExamStats(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("mock_exams/{id}/attempts")
    fun MockExamAttempts(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int
    ): Call<BaseResponse>?

    @GET("mock_exams/{id}")
    fun MockExamDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int
    ): Call<BaseResponse>?

    @GET("mock_exams/attempts/{id}")
    fun MockExamAttempt(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int
    ): Call<BaseResponse>?

    @GET("mock_exams/{id}/quiz")
    fun MockExam(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int
    ): Call<BaseResponse>?

    @GET("mock_exams")
    fun MockExamListing(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("/storage/versions.json")
    fun version(): Call<Version>

    @GET("banners/{id}")
    fun Banner(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<Bitmap>?

    @GET("banners")
    fun Banners(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("banners/random")
    fun RandomBanner(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("banners")
    fun BannersPage(
        @HeaderMap headers: Map<String, String>,
        @Query("screen") page: String?
    ): Call<List<Banner>>?

    @GET("auth/2fa/info")
    fun TwoFAInfo(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @POST("auth/login")
    fun Login(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/login?dry_run=1")
    fun LoginDryRun(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/simple_login")
    fun SimpleLogin(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/2fa/verify")
    fun Verify2FA(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/2fa/complete")
    fun Complete2FA(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/2fa/activate")
    fun TwoFAActivate(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @DELETE("auth/2fa/deactivate")
    fun Deactivate2FA(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @PATCH("users/current")
    fun CurrentUser(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("users/find")
    fun FindUser(
        @HeaderMap headers: Map<String, String>,
        @Query("name") name: String?,
        @Query("page") page: Int): Call<BaseResponse>

    /**
     * This second FindUser overload sends the same GET users/find without a page parameter, so the
     * server's default page applies. If name is null, Retrofit drops the "name" parameter and the
     * request goes out as bare users/find. Example: name "ann" gives users/find?name=ann, whereas
     * the other overload with page 2 gives users/find?name=ann&page=2. The trailing comma after
     * the last parameter is legal Kotlin. The two overloads also differ in nullability: this one
     * returns Call<BaseResponse>?, the paged one a non-null Call.
     */
    @GET("users/find")
    fun FindUser(
        @HeaderMap headers: Map<String, String>,
        @Query("name") name: String?,
    ): Call<BaseResponse>?


    @GET("users/current")
    fun CurrentUser(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @DELETE("users/current/icon")
    fun DeleteProfilePic(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @PUT("users/current/icon")
    fun UpdateProfilePic(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("users/current/checkinday")
    fun CurrentUserCheckInDay(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("users/current/checkIn")
    fun CheckInCurrentUser(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @PUT("users/current/delete_account")
    fun DeleteAccount(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("users/delete_period_length")
    fun DeletePeriodLength(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("users/{id}/icon")
    fun ProfilePic(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?
    ): Call<BaseResponse>?

    @DELETE("users/current/cover")
    fun DeleteProfileCover(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @PUT("users/current/cover")
    fun UpdateProfileCover(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("users")
    fun AssignAdmins(
        @HeaderMap headers: Map<String, String>,
        @Query("has_admin_assignments") param: Int
    ): Call<BaseResponse>?

    @POST("auth/logout")
    fun Logout(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/change_password")
    fun ChangePassword(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/forget_password")
    fun ForgotPassword(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/manager_login")
    fun ManagerLogin(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/manager_login?dry_run=1")
    fun ManagerLoginDryRun(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("auth/refresh")
    fun RefreshTokenRx(
        @HeaderMap headers: Map<String, String>
    ): Observable<BaseResponse>

    @POST("auth/refresh")
    fun RefreshToken(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @POST("register/trainee")
    fun createTrainee(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("lessons/{id}")
    fun Lesson(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>

    /**
     * Hits the same lessons/{id} endpoint as Lesson, but returns an Observable instead of a Call.
     * With Retrofit's RxJava 3 adapter, the request is made only on subscription, and each new
     * subscriber triggers another request. The Observable emits the decoded BaseResponse once and
     * then completes. A non-2xx status or a network failure arrives as onError, so subscribers
     * need an error handler. A null id throws while the request is built, before anything is sent.
     */
    @GET("lessons/{id}")
    fun LessonRx(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Observable<BaseResponse>

    @POST("evaluations/{id}/submit")
    fun SubmitEval(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("evaluations/{id}")
    fun Eval(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("quizzes/{id}")
    fun Quiz(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @POST("quizzes/{id}/submit")
    fun SubmitQuiz(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Query("save_answers") save_answers: Boolean,
        @Body params: RequestBody?
    ): Call<QuizSubmitResponse>

    /**
     * Submits one question's answer to quiz_questions/{id}/submit, whereas SubmitQuiz posts to
     * quizzes/{id}/submit for a whole quiz. Both decode into QuizSubmitResponse instead of
     * BaseResponse. save_answers is a non-null Boolean, so it is always present and rendered
     * through toString. For example, id 9 with false gives
     * quiz_questions/9/submit?save_answers=false. SubmitQuiz returns a non-null Call, while this
     * method's Call is declared nullable.
     */
    @POST("quiz_questions/{id}/submit")
    fun SubmitMCQ(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Query("save_answers") save_answers: Boolean,
        @Body params: RequestBody?
    ): Call<QuizSubmitResponse>?

    @POST("video_questions/{question}/submit")
    fun SubmitVideo(
        @HeaderMap headers: Map<String, String>,
        @Path("question") id: Int,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("video_questions/{id}/responses")
    fun SubmittedVideos(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("highlight_sections")
    fun Highlight(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("highlights/{id}/cover")
    fun HighlightCover(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("courses/enrolled")
    fun CourseEnrolled(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("courses/recommended")
    fun RecommendCourse(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("courses/popular")
    fun RankingCourse(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("courses/newest")
    fun LatestCourse(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("courses/{type}")
    fun Courses(
        @Path("type") type: String?,
        @HeaderMap headers: Map<String, String>
    ): Observable<BaseResponse>

    /**
     * Shares the courses/{id} template with CourseRx, and it overlaps with Courses'
     * courses/{type}. A numeric id fetches one course, for example 12 gives GET courses/12. A type
     * string such as "enrolled" gives courses/enrolled, the same URL as CourseEnrolled. Path
     * values are URL-encoded, so a "/" inside type is escaped rather than adding a path segment.
     * The result is a nullable Call. CourseRx returns a non-null Observable instead; pick
     * whichever fits the caller's threading model.
     */
    @GET("courses/{id}")
    fun Course(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("courses/{id}")
    fun CourseRx(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Observable<BaseResponse>

    /**
     * Fills two path segments. For example, courseID 5 and userID "u7" give PUT
     * courses/5/recommend/u7 for one user. RecommendUsers instead POSTs to courses/{id}/recommend,
     * so the set of users travels in its body rather than the path. A null courseID or userID
     * makes Retrofit throw before sending. userID is a String while courseID is an Int, the same
     * split used by the trainee and exam-registration methods, whose ids are Strings.
     */
    @PUT("courses/{id}/recommend/{user_id}")
    fun RecommendUser(
        @HeaderMap headers: Map<String, String>,
        @Path("id") courseID: Int?,
        @Path("user_id") userID: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("courses/{id}/recommend")
    fun RecommendUsers(
        @HeaderMap headers: Map<String, String>,
        @Path("id") courseID: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>

    @PUT("courses/{id}/like")
    fun LikeCourse(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @DELETE("courses/{id}/like")
    fun UnlikeCourse(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
    ): Call<BaseResponse>?

    @GET("courses/{id}/cover")
    fun CourseCover(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("scorm/{id}")
    fun ScormPlayer(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int
    ): Call<BaseResponse>?

    @POST("scorms/{id}/submit")
    fun SubmitScormPlayer(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("on_screen_log/{id}")
    fun PutOnScreenDuration(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int,
        @Body params: RequestBody
    ): Call<BaseResponse>?

    @GET("notifications")
    fun Notifications(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("notifications/{id}")
    fun ReadNotification(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("exam_registrations/count_statuses")
    fun RegistrationCount(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("learning_history/all")
    fun LearningHistory(
        @HeaderMap headers: Map<String, String>,
        @Query("from_date") startDay: String?,
        @Query("to_date") endDay: String?
    ): Call<BaseResponse>?

    @GET("trainees/accepted")
    fun AcceptedTrainees(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("trainees/accepted")
    fun AcceptedTrainees(
        @HeaderMap headers: Map<String, String>,
        @Query("only_current") onlyCurrent: String?
    ): Call<BaseResponse>?

    @GET("trainees/{id}")
    fun Trainee(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?
    ): Call<BaseResponse>?

    @GET("trainees")
    fun Trainees(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @PUT("trainees/{id}/accept")
    fun AcceptTrainee(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("exam_registrations/{id}/accept")
    fun AcceptRegistration(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("exam_registrations/{id}/accept_cancel")
    fun AcceptCancelRegistration(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("exam_registrations/{id}/reject_cancel")
    fun RejectCancelRegistration(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("exam_registrations/{id}/cancel")
    fun CancelRegistration(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("trainees/{id}/confirm")
    fun ConfirmTrainee(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("users/{id}/locked")
    fun LockTrainee(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @DELETE("users/{id}/locked")
    fun UnlockTrainee(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?
    ): Call<BaseResponse>?

    @POST("trainees/{id}/extend")
    fun ExtendTrainee(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("trainees/{id}/exam_registrations")
    fun TraineeExamRegistrations(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Query("status") status: String?
    ): Call<BaseResponse>?

    @GET("trainees/{id}/exam_registrations")
    fun TraineeExamRegistrationsInitiatedBy(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Query("status") status: String?,
        @Query("initiated_by") initiatedBy: String?
    ): Call<BaseResponse>?

    @GET("trainees/{id}/exam_registrations")
    fun TraineeExamRegistrations(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Query("status[]") status: String?,
        @Query("status[]") status2: String?
    ): Call<BaseResponse>?

    @GET("trainees/{id}/exam_registrations")
    fun TraineeExamRegistrationsInitiatedBy(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String?,
        @Query("status[]") status: String?,
        @Query("status[]") status2: String?,
        @Query("initiated_by") initiatedBy: String?
    ): Call<BaseResponse>?

    @GET("trainees")
    fun TraineesExamRegistration(
        @HeaderMap headers: Map<String, String>,
        @Query("has_exam_registrations") hasExamRegistrations: Boolean,
        @Query("exam_registration_status") examRegistrationStatus: String?
    ): Call<BaseResponse>?

    @GET("trainees")
    fun TraineesExamRegistrationInitiatedBy(
        @HeaderMap headers: Map<String, String>,
        @Query("has_exam_registrations") hasExamRegistrations: Boolean,
        @Query("exam_registration_status") examRegistrationStatus: String?,
        @Query("initiated_by") initiatedBy: String?
    ): Call<BaseResponse>?

    @GET("trainees")
    fun TraineesExamRegistration(
        @HeaderMap headers: Map<String, String>,
        @Query("has_exam_registrations") hasExamRegistrations: Boolean,
        @Query("exam_registration_status[]") examRegistrationStatus: String?,
        @Query("exam_registration_status[]") examRegistrationStatus2: String?
    ): Call<BaseResponse>?

    @GET("trainees")
    fun TraineesExamRegistrationInitiatedBy(
        @HeaderMap headers: Map<String, String>,
        @Query("has_exam_registrations") hasExamRegistrations: Boolean,
        @Query("exam_registration_status[]") examRegistrationStatus: String?,
        @Query("exam_registration_status[]") examRegistrationStatus2: String?,
        @Query("initiated_by") initiatedBy: String?
    ): Call<BaseResponse>?

    @GET("exams/{exam}")
    fun ExamInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("exam") id: Int?
    ): Call<BaseResponse>?

    @GET("exams")
    fun ExamList(
        @HeaderMap headers: Map<String, String>,
        @Query("register_expiry_min") minExpiry: String?,
        @Query("register_start_max") maxStart: String?
    ): Call<BaseResponse>?

    @GET("exams")
    fun ExamList(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("exams")
    fun ExamList(
        @HeaderMap headers: Map<String, String>,
        @Query("has_admin_assignments_with_admin_id") managerID: String?
    ): Call<BaseResponse>?

    @GET("exams")
    fun ExamList(
        @HeaderMap headers: Map<String, String>,
        @QueryMap options: Map<String, Any?>?
    ): Call<BaseResponse>?

    @GET("exam_registrations")
    fun ExamRegList(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("manager_self") managerSelf: Boolean
    ): Call<BaseResponse>?

    @GET("exam_registrations")
    fun ExamRegList(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("manager_self") managerSelf: Boolean,
        @Query("status") status: String?
    ): Call<BaseResponse>?

    @GET("exam_registrations")
    fun ExamRegList(
        @HeaderMap headers: Map<String, String>
    ): Call<BaseResponse>?

    @GET("exam_registrations")
    fun ExamRegList(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<BaseResponse>?

    @POST("exams/{exam}/registrations")
    fun ExamReg(
        @HeaderMap headers: Map<String, String>,
        @Path("exam") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("referrals")
    fun Referrals(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @PUT("exam_registrations/{registration}/cancel")
    fun ExamCancel(
        @HeaderMap headers: Map<String, String>,
        @Path("registration") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("courses/{id}/enroll")
    fun EnrollCourse(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("lessons/{id}/check_in")
    fun EnrollLesson(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    ///Discussion
    @GET("discussions/{discussion_id}/topics")
    fun DiscussionTopics(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") id: Int?
    ): Call<BaseResponse>?

    @GET("discussions/{discussion_id}/topics")
    fun DiscussionTopics(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") id: Int?,
        @Query("page") page: Int?
    ): Call<BaseResponse>?

    @GET("discussions/{discussion_id}/topics/{id}")
    fun DiscussionTopic(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @PUT("discussions/{discussion_id}/topics/{id}/like")
    fun LikeDiscussionTopic(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @DELETE("discussions/{discussion_id}/topics/{id}/like")
    fun UnlikeDiscussionTopic(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @GET("discussions/{discussion_id}/topics/{topic_id}/replies")
    fun DiscussionTopicReplies(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("topic_id") id: Int?,
        @Query("page") page: Int?
    ): Call<BaseResponse>?

    @GET("discussions/{discussion_id}/topics/{topic_id}/replies")
    fun DiscussionTopicReplies(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("topic_id") id: Int?
    ): Call<BaseResponse>?

    @POST("discussions/{discussion_id}/topics")
    fun AddDiscussionTopic(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @GET("attachments/{id}/")
    fun Attachment(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @PUT("attachments/{id}/like")
    fun LikeAttachment(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @DELETE("attachments/{id}/like")
    fun UnlikeAttachment(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?
    ): Call<BaseResponse>?

    @POST("discussions/{discussion_id}/topics/{id}/attachments")
    fun AddDiscussionTopicAttachment(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("discussions/{discussion_id}/topics/{topic_id}/replies")
    fun AddDiscussionTopicReply(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("topic_id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("discussions/{discussion_id}/topics/{topic_id}/replies/{id}/attachments")
    fun AddDiscussionTopicReplyAttachment(
        @HeaderMap headers: Map<String, String>,
        @Path("discussion_id") did: Int?,
        @Path("topic_id") tid: Int?,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("courses/{id}/offline_enroll")
    fun offlineCourseReg(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: Int?,
        @Body params: RequestBody?
    ): Call<BaseResponse>?

    @POST("trainees/{traineeID}/offline_enroll")
    fun submitTraineeOfflineCourseRegByManager(
        @HeaderMap headers: Map<String, String>,
        @Path("traineeID") id: Long,
        @Body params: RequestBody
    ): Call<BaseResponse>?

    @POST("exam_registrations/{traineeID}/registrations")
    fun submitTraineeExamRegByManager(
        @HeaderMap headers: Map<String, String>,
        @Path("traineeID") id: Long,
        @Body params: RequestBody
    ): Call<BaseResponse>?

    @POST("courses/{courseID}/cancel")
    fun cancelOfflineCourse(
        @HeaderMap headers: Map<String, String>,
        @Path("courseID") courseID: Int,
        @Body params: RequestBody
    ): Call<BaseResponse>?

    @POST("trainees/{traineeID}/offline_cancel")
    fun cancelTraineeOfflineCourse(
        @HeaderMap headers: Map<String, String>,
        @Path("traineeID") traineeID: Long,
        @Body params: RequestBody
    ): Call<BaseResponse>?
}
