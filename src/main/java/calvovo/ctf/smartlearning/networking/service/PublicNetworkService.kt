/*
 * Declares the Retrofit endpoints for authentication, course enrollment, quiz submission, banners
 * and notifications. Each is a suspend function that returns the raw Response, so callers can
 * check status codes themselves. Paths are relative to the base URL of the Retrofit instance that
 * creates this service. Most calls take their request headers from the caller as a map, while ping
 * and banners send none of their own.
 */
package calvovo.ctf.smartlearning.networking.service

import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.BaseResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicNetworkService {
    @POST("auth/forget_password")
    suspend fun forgotPassword(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<Void>

    @POST("auth/manager_login")
    suspend fun managerLogin(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<BaseResponse>

    /**
     * Same endpoint as managerLogin but with dry_run=1 fixed in the path; the Void body means only
     * the status code is used.
     */
    @POST("auth/manager_login?dry_run=1")
    suspend fun managerLoginDryRun(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<Void>

    @GET("ping")
    suspend fun ping(): Response<Void>

    /**
     * Dry-run form of login; like managerLoginDryRun, it gives only a status code.
     */
    @POST("auth/login?dry_run=1")
    suspend fun loginDryRun(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<Void>

    /**
     * Unlike the other login calls, this one reads the body as a plain String rather than a
     * BaseResponse.
     */
    @POST("auth/login")
    suspend fun login(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<String>

    @POST("auth/logout")
    suspend fun logout(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<Void>

    @POST("auth/refresh")
    suspend fun refreshToken(
        @HeaderMap header: Map<String, String>,
    ): Response<BaseResponse>

    @POST("auth/simple_login")
    suspend fun simpleLogin(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<BaseResponse>

    @POST("auth/change_password")
    suspend fun changePassword(
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<Void>

    /**
     * The course id fills the {id} segment, e.g. id 5 posts to courses/5/enroll.
     */
    @POST("courses/{id}/enroll")
    suspend fun enrollCourse(
        @Path("id") id: Int,
        @HeaderMap header: Map<String, String>,
        @Body params: RequestBody
    ): Response<Void>

    /**
     * save_answers goes into the query string, e.g. quizID 3 with save true posts to
     * quizzes/3/submit?save_answers=true.
     */
    @POST("quizzes/{quizID}/submit")
    suspend fun submitQuiz(
        @HeaderMap header: Map<String, String>,
        @Path("quizID") quizID: Int,
        @Query("save_answers") save: Boolean,
        @Body params: RequestBody
    ): Response<Void>

    @GET("banners")
    suspend fun banners(
    ): Response<List<Banner>>

    /**
     * Paged call in which page and per_page are added to the query, e.g. page 2 with perPage 20
     * requests notifications?page=2&per_page=20.
     */
    @GET("notifications")
    suspend fun getNotifications(
        @HeaderMap header: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<BaseResponse>

}
