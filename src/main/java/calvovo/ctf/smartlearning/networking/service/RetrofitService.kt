/*
 * Declares the app's HTTP API as a Retrofit interface: each abstract method describes one request
 * (verb, relative path, path, query, header and body parameters) and the type its response is
 * parsed into, and Retrofit builds the implementation at runtime. Every method except
 * refreshTokenRx is a suspend function returning retrofit2.Response, so callers run it in a
 * coroutine and check the status code themselves before reading the body. Request bodies arrive as
 * prebuilt OkHttp RequestBody objects, so the caller decides their encoding and content type.
 * Several endpoints are declared more than once with different queries or response models, and
 * Kotlin overloading picks the variant from the arguments passed.
 */
package calvovo.ctf.smartlearning.networking.service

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

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response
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

/**
 * No path below starts with a slash, so Retrofit appends each one to the base URL's own path
 * rather than resolving it against the host root; adding a leading slash would change every
 * resulting URL.
 */
interface RetrofitService {

    /**
     * The query string is fixed in the path, so every call sends dry_run=1 alongside the body;
     * Response<Void> means the caller goes by status and headers alone.
     */
    @POST("auth/login?dry_run=1")
    suspend fun loginDryRun(@Body params: RequestBody): Response<Void>

    /**
     * Same fixed dry_run=1 query as loginDryRun, against the manager login path; success or
     * failure is read from isSuccessful or the status code.
     */
    @POST("auth/manager_login?dry_run=1")
    suspend fun managerLoginDryRun(@Body params: RequestBody): Response<Void>

    @POST("auth/logout")
    suspend fun logout(@Body params: RequestBody): Response<Void>

    /**
     * changePassword has two overloads on one endpoint; this one sends only the headers set up on
     * the client.
     */
    @POST("auth/change_password")
    suspend fun changePassword(@Body params: RequestBody): Response<Void>

    /**
     * HeaderMap entries are added to this single request only; Retrofit throws an exception for a
     * null key or value in the map.
     */
    @POST("auth/change_password")
    suspend fun changePassword(@HeaderMap header: Map<String, String>,
                               @Body params: RequestBody): Response<Void>

    /**
     * Not a suspend function: it returns an RxJava 3 Observable that sends the request only once
     * subscribed, and it needs an RxJava 3 call adapter on the Retrofit instance to be created at
     * all.
     */
    @POST("auth/refresh")
    fun refreshTokenRx(): Observable<BaseResponse>

    /**
     * The refresh endpoint is declared three times; this variant adds caller-supplied headers and
     * reads the body as a String, leaving any parsing of it to the caller.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@HeaderMap header: Map<String, String>): Response<String>

    /**
     * Same refresh endpoint again, this time carrying a request body instead of extra headers.
     */
    @POST("auth/refresh")
    suspend fun refreshTokenTest(@Body params: RequestBody): Response<String>

    @POST("register/trainee")
    suspend fun createTrainee(@Body params: RequestBody): Response<Trainee>

    /**
     * Account deletion is a PUT with no body, not a DELETE; only the status of the Response
     * matters.
     */
    @PUT("users/current/delete_account")
    suspend fun deleteAccount(): Response<Void>

    @GET("users/delete_period_length")
    suspend fun deletePeriodLength(): Response<String>

    @DELETE("users/current/cover")
    suspend fun deleteProfileCover(): Response<Void>

    @DELETE("users/current/icon")
    suspend fun deleteProfilePic(): Response<Void>

    @GET("users/current/checkIn")
    suspend fun checkInCurrentUser(): Response<CheckIn>

    @GET("users/current/checkinday")
    suspend fun currentUserCheckInDay(): Response<CheckIn>

    /**
     * Response.body() is null whenever the status is not 2xx, with the payload then in
     * errorBody(), so callers must test isSuccessful before using the User.
     */
    @GET("users/current")
    suspend fun getCurrentUser(): Response<User>

    @GET("users/current/offline_course")
    suspend fun getCurrentOfflineCourse(): Response<List<Course>>

    /**
     * Offline enrolment posts to courses/{id}/offline_enroll, a different path from enrollCourse
     * below, and the reply is read as a plain String.
     */
    @POST("courses/{id}/offline_enroll")
    suspend fun submitCourseReg(@Path("id") id: Int,
                                @Body params: RequestBody): Response<String>

    /**
     * Paired with deleteProfileCover above: PUT uploads a new cover from the caller's body and
     * DELETE on the same path removes it; updateProfilePic and deleteProfilePic do the same for
     * the icon.
     */
    @PUT("users/current/cover")
    suspend fun updateProfileCover(@Body params: RequestBody?): Response<Void>


    @PUT("users/current/icon")
    suspend fun updateProfilePic(@Body params: RequestBody): Response<Void>

    @GET("attachments/{itemID}")
    suspend fun getAttachment(@Path("itemID") itemID: Int): Response<Attachment>

    //Banner
    @GET("banners")
    suspend fun banners(): Response<List<Banner>>

    //Course
    @GET("courses/{id}")
    suspend fun course(@Path("id") id: Int): Response<Course>

    @POST("courses/{id}/enroll")
    suspend fun enrollCourse(@Path("id") id: Int,
                             @Body params: RequestBody): Response<Void>

    @GET("courses/newest")
    suspend fun getLatestCourse(): Response<List<Course>>

    @GET("courses/enrolled")
    suspend fun getEnrolledCourse(): Response<List<Course>>

    @GET("courses/recommended")
    suspend fun getRecommendCourse(): Response<List<Course>>

    /**
     * Popular courses come back as a RankingList wrapper, unlike the neighbouring course calls
     * that return a bare List<Course>.
     */
    @GET("courses/popular")
    suspend fun getRankingCourse(): Response<RankingList>

    /**
     * Retrofit turns the Boolean into text, so true sends subjects?with_courses=true.
     */
    @GET("subjects")
    suspend fun getSubject(@Query("with_courses") withCourse: Boolean): Response<List<Subject>>

    @PUT("courses/{courseID}/like")
    suspend fun likeCourse(
            @Path("courseID") courseID: Int,
            @Body params: RequestBody): Response<Void>

    @DELETE("courses/{courseID}/like")
    suspend fun unlikeCourse(@Path("courseID") courseID: Int): Response<Void>

    //Videos
    @POST("video_questions/{contentID}/submit")
    suspend fun submitVideoQuestion(@HeaderMap header: Map<String, String>,
                                    @Path("contentID") contentID: Int,
                                    @Body params: RequestBody): Response<BaseResponse>

    /**
     * This and getVideoQuestionResponse request the same URL and differ only in the model the JSON
     * list is parsed into, Video versus ActivityResponse.
     */
    @GET("video_questions/{id}/responses")
    suspend fun submittedVideos(@Path("id") id: Int): Response<List<Video>>

    @GET("video_questions/{id}/responses")
    suspend fun getVideoQuestionResponse(@Path("id") id: Int): Response<List<ActivityResponse>>

    //Zoom
    @GET("zoom_meetings/{zoomID}")
    suspend fun getZoom(@Path("zoomID") zoomID: Int): Response<Zoom>

    //Assignment Question
    @POST("assignment_questions/{contentID}/submit")
    suspend fun submitAssignmentQuestion(@HeaderMap header: Map<String, String>,
                                         @Path("contentID") contentID: Int,
                                         @Body params: RequestBody): Response<BaseResponse>

    /**
     * Same pattern as the video calls: the submit above takes caller-supplied headers with each
     * upload, and this reads the responses back as ActivityResponse items.
     */
    @GET("assignment_questions/{id}/responses")
    suspend fun getAssignmentQuestionResponse(@Path("id") id: Int): Response<List<ActivityResponse>>


    //Audio Question
    @POST("audio_questions/{contentID}/submit")
    suspend fun submitAudioQuestion(@HeaderMap header: Map<String, String>,
                                    @Path("contentID") contentID: Int,
                                    @Body params: RequestBody): Response<BaseResponse>

    @GET("audio_questions/{id}/responses")
    suspend fun getAudioQuestionResponse(@Path("id") id: Int): Response<List<ActivityResponse>>

    //Scorm
    @POST("scorms/{id}/submit")
    suspend fun submitScorm(
            @Path("id") id: Int,
            @Body params: RequestBody): Response<BaseResponse>

    /**
     * Uses the plural scorms path; getScormPlayer further down requests the singular scorm/{id}, a
     * different URL.
     */
    @GET("scorms/{scormID}")
    suspend fun getScorm(@Path("scormID") scormID: Int): Response<Scorm>

    //Quiz/Exam
    @GET("quizzes/{quiz}")
    suspend fun getQuiz(@Path("quiz") quiz: Int): Response<Quiz>

    /**
     * save_answers is sent as true or false, e.g. submitQuiz(5, true, body) posts to
     * quizzes/5/submit?save_answers=true; the reply is parsed as QuizSubmitResponse.
     */
    @POST("quizzes/{quizID}/submit")
    suspend fun submitQuiz(@Path("quizID") quizID: Int,
                           @Query("save_answers") save: Boolean,
                           @Body params: RequestBody): Response<QuizSubmitResponse>

    //Exam
    @GET("exams/{examID}")
    suspend fun getExamInfo(@Path("examID") id: Int): Response<Exam>

    /**
     * getExamList is overloaded four times on GET exams and Kotlin picks by argument types and
     * count: getExamList(2, 1) lands here and sends exams?paper=2&register_available=1, while a
     * single String argument lands on the has_admin_assignments_with_admin_id variant.
     */
    @GET("exams")
    suspend fun getExamList(@Query("paper") paper: Int,
                            @Query("register_available") register: Int)
            : Response<List<Exam>>

    /**
     * Both bounds are passed as Strings exactly as the caller formats them; Retrofit only
     * URL-encodes them.
     */
    @GET("exams")
    suspend fun getExamList(@Query("register_expiry_min") expiryMin: String,
                            @Query("register_start_max") startMax: String)
            : Response<List<Exam>>

    @GET("exams")
    suspend fun getExamList(
       @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Response<List<Exam>>

    /**
     * Same GET exams and the same QueryMap rules as above, but the body is parsed into a
     * Pagination<Exam> wrapper instead of a bare list.
     */
    @GET("exams")
    suspend fun getExamPaginationList(
            @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Response<Pagination<Exam>>

    @GET("exams")
    suspend fun getExamList(
            @Query("has_admin_assignments_with_admin_id") id: String
    ): Response<List<Exam>>

    @GET("exam_registrations/{examRegisID}")
    suspend fun getExamRegInfo(@Path("examRegisID") id: Int): Response<ExamRegistration>

    @GET("exam_registrations")
    suspend fun getExamRegList(): Response<List<ExamRegistration>>

    @GET("exam_registrations")
    suspend fun getExamRegList(
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
            @Query("manager_self") managerSelf: Boolean,
            @Query("status") status: String?
    ): Response<ExamRegPage>

    @GET("exam_registrations/count_statuses")
    suspend fun registrationCount(): Response<RegistrationCount>

    @GET("exam_registrations/current/pass")
    suspend fun getCurrentExamPass(): Response<ExamPaperList>

    /**
     * The filter value is fixed in the path string, so this call always sends it and takes no
     * parameters; getCurrentExam below requests the same path without it.
     */
    @GET("users/current/exams?filter=upcomming")
    suspend fun getCurrentExamUpComing(): Response<List<ExamRegistrationMini>>

    @GET("users/current/exams")
    suspend fun getCurrentExam(): Response<List<ExamRegistrationMini>>

    /**
     * These trainee calls take a Long id while the trainee management calls further down take a
     * String; either way the value ends up as text in the path.
     */
    @GET("trainees/{id}/pass")
    suspend fun getTraineeExamPass(@Path("id") id: Long): Response<ExamPaperList>

    @GET("trainees/{id}/exams")
    suspend fun getTraineeExam(@Path("id") id: Long): Response<List<ExamRegistrationMini>>

    @GET("trainees/{id}/offline_course")
    suspend fun getTraineeOfflineCourse(@Path("id") id: Long): Response<List<Course>>

    /**
     * Three methods post to exams/{examID}/registrations and build the same request; they differ
     * only in reading the reply as a String here or as a Gson JsonObject in the next two.
     */
    @POST("exams/{examID}/registrations")
    suspend fun submitExamReg(@Path("examID") id: Int,
                              @Body params: RequestBody): Response<String>

    @POST("exams/{examID}/registrations")
    suspend fun submitTraineeExamReg(@Path("examID") id: Int,
                              @Body params: RequestBody): Response<JsonObject>

    @POST("exams/{examID}/registrations")
    suspend fun submitManagerExamReg(@Path("examID") id: Int,
                                     @Body params: RequestBody): Response<JsonObject>

    /**
     * POST trainees/{id}/extend, a separate endpoint from extendUser's PUT users/{id}/extend near
     * the end.
     */
    @POST("trainees/{id}/extend")
    suspend fun extendTrainee(@Path("id") id: String,
                              @Body params: RequestBody): Response<Void>

    @POST("exam_registrations/{traineeID}/registrations")
    suspend fun submitTraineeExamRegByManager(@Path("traineeID") id: Long,
                                     @Body params: RequestBody): Response<JsonObject>

    @GET("trainees/{id}/exam_registrations")
    suspend fun traineeExamRegistrations(@Path("id") id: String,
                                         @Query("status[]") status: String,
                                         @Query("status[]") status2: String) : Response<List<ExamRegistration>>

    /**
     * The single-status form uses the plain name status rather than status[].
     */
    @GET("trainees/{id}/exam_registrations")
    suspend fun traineeExamRegistrations(@Path("id") id: String,
                                         @Query("status") status: String) : Response<List<ExamRegistration>>

    /**
     * With no filter the list is parsed into ExamRegistrationMini, unlike the two overloads above
     * that use ExamRegistration.
     */
    @GET("trainees/{id}/exam_registrations")
    suspend fun traineeExamRegistrations(@Path("id") id: String) : Response<List<ExamRegistrationMini>>


    /**
     * Adds initiated_by to the two-status query; all four arguments are non-null, so every
     * parameter is always sent.
     */
    @GET("trainees/{id}/exam_registrations")
    suspend fun traineeExamRegistrationsInitiatedBy(
        @Path("id") id: String,
        @Query("status[]") status: String,
        @Query("status[]") status2: String,
        @Query("initiated_by") initiatedBy: String): Response<List<ExamRegistration>>
    @GET("trainees/{id}/exam_registrations")
    suspend fun traineeExamRegistrationsInitiatedBy(
        @Path("id") id: String,
        @Query("status") status: String,
        @Query("initiated_by") initiatedBy: String): Response<List<ExamRegistration>>



    /**
     * cancel and accept parse the reply into a Status, while accept_cancel and reject_cancel below
     * return Void.
     */
    @PUT("exam_registrations/{id}/cancel")
    suspend fun cancelRegistration(@Path("id") id: Int,
                                   @Body params: RequestBody): Response<Status>

    @PUT("exam_registrations/{id}/accept")
    suspend fun acceptRegistration(@Path("id") id: Int,
                                   @Body params: RequestBody): Response<Status>

    @PUT("exam_registrations/{id}/accept_cancel")
    suspend fun acceptCancelRegistration(@Path("id") id: Int,
                                         @Body params: RequestBody): Response<Void>

    @PUT("exam_registrations/{id}/reject_cancel")
    suspend fun rejectCancelRegistration(@Path("id") id: Int,
                                         @Body params: RequestBody): Response<Void>

    @PUT("trainees/{id}/accept")
    suspend fun acceptTrainee(@Path("id") id: String,
                              @Body params: RequestBody): Response<Void>

    @PUT("trainees/{id}/confirm")
    suspend fun confirmTrainee(@Path("id") id: String,
                               @Body params: RequestBody): Response<Void>

    @POST("offline_course/{traineeID}/{courseID}")
    suspend fun cancelTraineeOfflineCourse(@Path("traineeID") traineeID: Long,
                                  @Body params: RequestBody) : Response<JsonObject>

    @POST("trainees/{traineeID}/offline_enroll")
    suspend fun submitTraineeOfflineCourseRegByManager(@Path("traineeID") id: Long,
                                                       @Body params: RequestBody) : Response<JsonObject>


    /**
     * has_admin_assignments is an Int rather than a Boolean, so it goes out as a number, e.g.
     * users?has_admin_assignments=1.
     */
    @GET("users")
    suspend fun getAssignAdmins(@Query("has_admin_assignments") hasAdminAssignments: Int): Response<List<User>>

    @GET("highlight_sections")
    suspend fun highlightSections(): Response<List<HighlightSection>>

    @GET("items/{itemID}")
    suspend fun getItem(@Path("itemID") itemID: Int): Response<Item>

    @PUT("on_screen_log/{itemID}")
    suspend fun putOnScreenDuration(
            @Path("itemID") itemID: Int,
            @Body params: RequestBody?
    ): Response<BaseResponse>

    //Discussions
    @GET("discussions/{id}/topics")
    suspend fun getTopicList(@Path("id") id: Int,
                             @Query("page") page: Int): Response<JsonObject>

    /**
     * Topics take two path values, did filling {discussion} and id filling {id}, so (3, 12)
     * requests discussions/3/topics/12.
     */
    @GET("discussions/{discussion}/topics/{id}")
    suspend fun discussionTopic(@Path("discussion") did: Int,
                  @Path("id") id: Int): Response<Topic>

    @PUT("discussions/{discussion}/topics/{id}/like")
    suspend fun likeDiscussionTopic(
            @Path("discussion") did: Int,
            @Path("id") id: Int,
            @Body params: RequestBody): Response<Void>

    @DELETE("discussions/{discussion}/topics/{id}/like")
    suspend fun unlikeDiscussionTopic(
            @Path("discussion") did: Int,
            @Path("id") id: Int): Response<Void>

    /**
     * Replies are paged by the page query and come back in a Pagination<Reply> wrapper, unlike
     * getTopicList above, which returns a raw JsonObject.
     */
    @GET("discussions/{discussionID}/topics/{topicID}/replies")
    suspend fun getDiscussionTopicReplies(@Path("discussionID") did: Int,
                                          @Path("topicID") id: Int,
                                          @Query("page") page: Int): Response<Pagination<Reply>>

    /**
     * Attachment uploads pair caller headers with a prebuilt body; OkHttp takes the request's
     * content type, such as a multipart boundary, from the RequestBody itself.
     */
    @POST("discussions/{discussionID}/topics/{topicID}/attachments")
    suspend fun addDiscussionTopicAttachment(@HeaderMap header: Map<String, String>,
                                             @Path("discussionID") discussionID: Int,
                                             @Path("topicID") topicID: Int,
                                             @Body params: RequestBody): Response<BaseResponse>

    @POST("discussions/{discussionID}/topics/{topicID}/replies/{repliesID}/attachments")
    suspend fun addDiscussionTopicReplyAttachment(@HeaderMap header: Map<String, String>,
                                                  @Path("discussionID") discussionID: Int,
                                                  @Path("topicID") topicID: Int,
                                                  @Path("repliesID") repliesID: Int,
                                                  @Body params: RequestBody?): Response<BaseResponse>

    /**
     * Creating a topic here and a reply below both parse the server's answer as a Discussion.
     */
    @POST("discussions/{discussionID}/topics")
    suspend fun addDiscussionTopic(@Path("discussionID") discussionID: Int,
                                   @Body params: RequestBody): Response<Discussion>

    @POST("discussions/{discussionID}/topics/{topicID}/replies")
    suspend fun addDiscussionTopicReply(@Path("discussionID") discussionID: Int,
                                        @Path("topicID") topicID: Int,
                                        @Body params: RequestBody): Response<Discussion>

    /**
     * Same pairing as courses and topics: PUT with a body to like, bodyless DELETE on the same
     * path to unlike.
     */
    @PUT("attachments/{id}/like")
    suspend fun likeAttachment(@Path("id") id: Int,
                       @Body params: RequestBody): Response<Void>

    @DELETE("attachments/{id}/like")
    suspend fun unlikeAttachment(@Path("id") id: Int): Response<Void>

    /**
     * GET courses with no filters, read as a bare list; the paginated variant below adds a
     * QueryMap and expects a Pagination wrapper.
     */
    @GET("courses")
    suspend fun getOfflineCourseList(): Response<List<Course>>

    @GET("courses")
    suspend fun getOfflineCoursePaginationList(
            @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Response<Pagination<Course>>

    /**
     * The path offline_course/{courseID} serves GET for details here and POST for both cancelling
     * and enrolling below.
     */
    @GET("offline_course/{courseID}")
    suspend fun getOfflineCourseInfo(@Path("courseID") courseID: Int):Response<Course>

    /**
     * cancelOfflineCourse and enrollOfflineCourse build identical requests apart from the body, so
     * the body the caller supplies is all that separates the two actions.
     */
    @POST("offline_course/{courseID}")
    suspend fun cancelOfflineCourse(
            @Path("courseID") courseID: Int,
            @Body params: RequestBody
    ): Response<Void>

    @POST("offline_course/{courseID}")
    suspend fun enrollOfflineCourse(
            @Path("courseID") courseID: Int,
            @Body params: RequestBody
    ): Response<Void>

    //Learning History
    @GET("learning_history/all")
    suspend fun getLearningHistory(@Query("from_date") startDay: String,
                                   @Query("to_date") endDay: String): Response<LearningLog>

    @POST("lessons/{lessonID}/check_in")
    suspend fun lessonCheckIn(
            @Path("lessonID") lessonID: Int,
            @Body params: RequestBody): Response<Void>

    @GET("lessons/{id}")
    suspend fun lessonInfo(@Path("id") id: Int): Response<Lesson>

    //Evaluation
    @GET("evaluations/{evalID}")
    suspend fun getEval(@Path("evalID") evalID: Int): Response<Evaluation>

    @POST("evaluations/{evalID}/submit")
    suspend fun submitEval(
            @Path("evalID") evalID: Int,
            @Body params: RequestBody
    ): Response<Void>

    //Mock Exam
    @GET("mock_exams")
    suspend fun getMockExamList(@Query("paper") paper: Int): Response<List<MockExam>>

    /**
     * Without arguments no paper query is added to mock_exams.
     */
    @GET("mock_exams")
    suspend fun getMockExamList(): Response<List<MockExam>>

    @GET("mock_exams/stats")
    suspend fun getMockExamStats(): Response<MockExamStats>

    @GET("mock_exams/{id}")
    suspend fun getMockExamDetail(@Path("id") id: Int): Response<MockExam>

    /**
     * Exercises use the mock_exams endpoint with an extra exercise query, so (2, 1) requests
     * mock_exams?paper=2&exercise=1.
     */
    @GET("mock_exams")
    suspend fun getExerciseList(@Query("paper") paper: Int,
                                @Query("exercise") exercise: Int): Response<List<MockExam>>

    @GET("mock_exams/{id}/attempts")
    suspend fun getMockExamAttemptsList(@Path("id") id: Int): Response<List<Attempt>>

    /**
     * A Quiz can be loaded by mock exam id through mock_exams/{id}/quiz or by attempt id through
     * mock_exams/attempts/{id}; both parse into the same Quiz model as getQuiz.
     */
    @GET("mock_exams/{quiz}/quiz")
    suspend fun getMockExamQuiz(@Path("quiz") quiz: Int): Response<Quiz>

    @GET("mock_exams/attempts/{quiz}")
    suspend fun getMockExamAttemptQuiz(@Path("quiz") quiz: Int): Response<Quiz>

    //Vocabs
    @GET("vocabs")
    suspend fun getVocabs(@Query("paper") paper: Int): Response<List<Vocab>>

    @GET("vocabs")
    suspend fun getVocabs(): Response<List<Vocab>>

    /**
     * Bookmarking is a PUT with a body and unbookmarking a bodyless DELETE on the same
     * vocabs/bookmarks/{id} path.
     */
    @PUT("vocabs/bookmarks/{id}")
    suspend fun addVocabsBookmark(
            @Path("id") id: Int,
            @Body params: RequestBody): Response<Void>

    @DELETE("vocabs/bookmarks/{id}")
    suspend fun deleteVocabsBookmark(@Path("id") id: Int): Response<Void>

    @GET("vocabs/bookmarks")
    suspend fun getVocabsBookmark(): Response<List<Vocab>>

    @GET("vocabs/last_update")
    suspend fun getVocabsLastUpdateDate(): Response<String>

    /**
     * Unlike every other untyped reply here, this one declares org.json's JSONObject rather than
     * Gson's JsonObject.
     */
    @GET("scorm/{id}")
    suspend fun getScormPlayer(@Path("id") id: Int):Response<JSONObject>

    /**
     * Two getNotifications overloads: with page and per_page the body is a
     * Pagination<Notification>, without them a bare list.
     */
    @GET("notifications")
    suspend fun getNotifications(@Query("page") page: Int,
                                 @Query("per_page") perPage: Int): Response<Pagination<Notification>>

    @GET("notifications")
    suspend fun getNotifications(): Response<List<Notification>>

    //offline
    @GET("subjects")
    suspend fun getPaperSubject(@Query("paper") paper: Int,
                                @Query("with_courses") withCourse: Boolean): Response<List<Subject>>
    @GET("themes/offline")
    suspend fun getOfflineTheme(@Query("paper") paper: Int): Response<Theme>

    @GET("themes/{id}")
    suspend fun getTheme(@Path("id") themeID: Int): Response<Theme>

    @PATCH("users/current")
    suspend fun patchCurrentUser(@Body params: RequestBody): Response<Void>

    @POST("referrals")
    suspend fun submitReferrals(@Body params: RequestBody): Response<JsonObject>

    @PUT("users/{id}/extend")
    suspend fun extendUser(
        @Path("id") id: String,
        @Body params: RequestBody): Response<Void>

    /**
     * Locking is a PUT with a body on users/{id}/locked and unlocking a DELETE on the same path;
     * the unlock call declares Response<Unit> where its neighbours use Void, and neither is parsed
     * into a model.
     */
    @PUT("users/{id}/locked")
    suspend fun lockTrainee(
        @Path("id") id: String,
        @Body params: RequestBody): Response<Void>

    @DELETE("users/{id}/locked")
    suspend fun unlockTrainee(@Path("id") id: String): Response<Unit>

    @PATCH("users/{id}")
    suspend fun submitLockTrainee(
        @Path("id") id: String,
        @Body params: RequestBody): Response<Void>

    /**
     * One trainee by Long id; the list calls below all use GET trainees and differ only in their
     * queries.
     */
    @GET("trainees/{id}")
    suspend fun trainee(@Path("id") id: Long): Response<Trainee>

    @GET("trainees")
    suspend fun trainees(): Response<List<Trainee>>

    @GET("trainees")
    suspend fun traineesExamRegistration(@Query("has_exam_registrations") hasExamRegistrations: Boolean,
                                         @Query("exam_registration_status") examRegistrationStatus: String): Response<List<Trainee>>
    /**
     * examRegistrationStatus2 is nullable, so passing null drops the second
     * exam_registration_status[] pair and only one is sent.
     */
    @GET("trainees")
    suspend fun traineesExamRegistration(@Query("has_exam_registrations") hasExamRegistrations: Boolean,
                                         @Query("exam_registration_status[]") examRegistrationStatus: String,
                                         @Query("exam_registration_status[]") examRegistrationStatus2: String?): Response<List<Trainee>>

    @GET("trainees")
    suspend fun traineesExamRegistrationInitiatedBy(@Query("has_exam_registrations") hasExamRegistrations: Boolean,
                                         @Query("exam_registration_status") examRegistrationStatus: String,
                                                    @Query("initiated_by") initiatedBy: String): Response<List<Trainee>>
    /**
     * Both the second status and initiatedBy are nullable here; whichever is null is left out of
     * the URL.
     */
    @GET("trainees")
    suspend fun traineesExamRegistrationInitiatedBy(@Query("has_exam_registrations") hasExamRegistrations: Boolean,
                                                    @Query("exam_registration_status[]") examRegistrationStatus: String,
                                                    @Query("exam_registration_status[]") examRegistrationStatus2: String?,
                                                    @Query("initiated_by") initiatedBy: String?): Response<List<Trainee>>

    @GET("trainees/accepted")
    suspend fun acceptedTrainees(): Response<List<Trainee>>
    /**
     * only_current is an Int flag, e.g. 1 requests trainees/accepted?only_current=1.
     */
    @GET("trainees/accepted")
    suspend fun acceptedTrainees(@Query("only_current") num: Int): Response<List<Trainee>>

    /**
     * filter may be null and is then omitted, leaving only page and per_page; the body is still
     * parsed as a bare list, not a Pagination wrapper.
     */
    @GET("trainees/accepted")
    suspend fun acceptedTrainees(@Query("filter") filter: String?,
                                 @Query("page") page: Int,
                                 @Query("per_page") perPage: Int): Response<List<Trainee>>

}
